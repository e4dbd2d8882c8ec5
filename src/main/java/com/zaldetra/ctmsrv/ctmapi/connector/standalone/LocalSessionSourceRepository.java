/*
 * Builds a fixed table from host name to StandaloneSessionSource, taken either from a config file
 * read by JibxConfigFilesReader or from a CtmClientConfig the caller has already built.
 * Construction validates the whole config first. It rejects a host in the defaults entry,
 * duplicate host names, and any entry lacking a host, a positive port, or positive timeouts and
 * retry values. It then creates one session source per server entry. Later, locateSessionSource
 * looks a source up by host name and destroyLocator calls destroy on each one. Both of these lock
 * on the instance.
 */
package com.zaldetra.ctmsrv.ctmapi.connector.standalone;

import com.zaldetra.ctmsrv.ctmapi.SessionSource;
import com.zaldetra.ctmsrv.ctmapi.SessionSourceLocator;
import com.zaldetra.ctmsrv.ctmapi.config.CtmClientConfig;
import com.zaldetra.ctmsrv.ctmapi.config.JibxConfigFilesReader;
import com.zaldetra.ctmsrv.ctmapi.config.KeyStoreConfig;
import com.zaldetra.ctmsrv.ctmapi.config.ServerEntry;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitDataNotValidException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitFileNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerNameNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.util.Resource;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;
import com.zaldetra.ctmsrv.ctmapi.util.ValidationUtils;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation for the servers list repository, that
 * gets its config information from jibx populated data structure
 */
public class LocalSessionSourceRepository implements SessionSourceLocator
{

    /**
     * Filled only by init during construction; after that the code only reads this map and
     * iterates over it.
     */
    private HashMap map;

    // organization of map is - String->SessionSource
    private static final Log LOG = LogFactory.getLog(LocalSessionSourceRepository.class);

    private JibxConfigFilesReader jibxFileReader;

    /**
     * File-based constructor: reads the file, applies defaults, then validates and builds through
     * init. The file name is included in every failure it reports.
     */
    public LocalSessionSourceRepository(Resource fileLocator) throws
            BmcCtmServerInitFileNotFoundException, BmcCtmServerInitDataNotValidException
    {
        jibxFileReader = new JibxConfigFilesReader();
        map = new HashMap();

        if (LOG.isDebugEnabled())
        {
            LOG.debug("Initializing stand-alone sessionSource repository from file:" + fileLocator);
        }

        CtmClientConfig fullConfig = null;

        try
        {
            fullConfig = (CtmClientConfig) jibxFileReader.read(CtmClientConfig.class, fileLocator);
            // Runs before init, so the per-entry checks and the session sources both work on the
            // config as this call leaves it.
            fullConfig.calcualteWithDefaults();
            init(fullConfig);
        }
        catch (FileNotFoundException ex)
        {
            // Caught ahead of the general handler below, so a missing file maps to this exception
            // type rather than the data-invalid one.
            throw new BmcCtmServerInitFileNotFoundException("Failed to locate init file: " + fileLocator.toString());
        }
        catch (Exception ex)
        {
            // Every other failure is rewrapped here with the file location. That includes the
            // IllegalArgumentException from verityParams and the data-invalid exception thrown by
            // init itself, so no runtime exception from validation escapes this constructor
            // unwrapped.
            throw new BmcCtmServerInitDataNotValidException("Error reading file:" + fileLocator, ex);
        }
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Completed initialization for stand-alone sessionSource repository from file:" + fileLocator);
        }
    }

    /**
     * Config-based constructor: it neither calls calcualteWithDefaults nor wraps exceptions. The
     * entries must therefore already hold every required value, and an IllegalArgumentException
     * for a default host or a duplicate host reaches the caller unchanged.
     */
    public LocalSessionSourceRepository(CtmClientConfig config) throws
            BmcCtmServerInitDataNotValidException
    {
        jibxFileReader = new JibxConfigFilesReader();
        map = new HashMap();
        init(config);
    }

    // after the info is read, create session sources (but do NOT connect them)
    private void init(CtmClientConfig config) throws BmcCtmServerInitDataNotValidException
    {
        // build initial list of name->SessionSource
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Initializing stand-alone session locator:" + config);
        }

        // All entries are checked before any session source is created, so a bad entry aborts
        // construction without adding anything to the map.
        verityParams(config);

        // take each session source and create an object
        for (int i = 0; i < config.sizeServerEntryList(); ++i)
        {
            ServerEntry serverConfig = config.getServerEntry(i);
            SessionSource sessionSource = createSessionSource(serverConfig);
            // Duplicates were rejected above, so each put adds a new key; entries for hosts "a"
            // and "b" give a map of size 2.
            map.put(serverConfig.getHostname(), sessionSource);
        }
    }

    /**
     * Copies one ServerEntry into a new StandaloneSessionSource. Only the connection and
     * pool-block timeouts are converted; every other value is passed through as it stands.
     */
    private SessionSource createSessionSource(ServerEntry serverConfig)
    {
        StandaloneSessionSource sessionSource = new StandaloneSessionSource();
        sessionSource.setCtmName(serverConfig.getHostname());
        sessionSource.setPort(serverConfig.getPort());

        sessionSource.setValidityChecks(serverConfig.getValidityChecks());
        sessionSource.setMaxConnections(serverConfig.getMaximumConnections());
        sessionSource.setMinConnections(serverConfig.getMinimumConnections());

        // The config holds whole seconds, so a value of 30 becomes TimeScalar(30, SECONDS).
        Integer connectionTimeout = serverConfig.getConnectionTimeout();
        if (connectionTimeout != null)
            sessionSource.setConnectTimeout(new TimeScalar(connectionTimeout, TimeScalar.SECONDS));

        Integer poolBlockTimeout = serverConfig.getPoolBlockTimeout();
        if (poolBlockTimeout != null)
            sessionSource.setPoolBlockTimeout(new TimeScalar(poolBlockTimeout, TimeScalar.SECONDS));

        sessionSource.setRequestTimeout(serverConfig.getRequestTimeout());

        sessionSource.setRetryInterval(serverConfig.getRetryInterval());
        sessionSource.setMaxRetry(serverConfig.getMaxRetry());

        sessionSource.setSecure(serverConfig.getSecured());

        // Keystore settings are copied only when the entry has an sslKeyStore element; the secure
        // flag above is set whether or not this block runs.
        KeyStoreConfig keyStoreConfig = serverConfig.getSslKeyStore();
        if (keyStoreConfig != null)
        {
            sessionSource.setKeyStoreLocation(keyStoreConfig.getKeyStoreLocation());
            sessionSource.setKeyStorePassword(keyStoreConfig.getKeyStorePassword());
            sessionSource.setKeyStoreEncryptionFileLocation(keyStoreConfig.getKeyStoreEncryptionFileLocation());
        }

        if (LOG.isDebugEnabled())
        {
            String msg = "Server:"+sessionSource.getCtmName() + ":" + sessionSource.getPort();
            msg += " Pool size:" +sessionSource.getMinConnections()+"-"+sessionSource.getMaxConnections();
            msg += " Timeouts:poolBlock="+sessionSource.getPoolBlockTimeout() +",read:"+sessionSource.getRequestTimeout();
            msg += " Retry:"+sessionSource.getMaxRetry()+"X" + sessionSource.getRetryInterval();
            Boolean secure = sessionSource.getSecure();
            // getSecure returns a Boolean that may be null, and the null test comes first so that
            // the comparison never unboxes null. A null or false flag logs " plain"; only true
            // logs the keystore location.
            msg += (secure != null && secure == true) ? " Keystore:"+sessionSource.getKeyStoreLocation() : " plain";

            LOG.debug("Initialzed stand-alone session source:" + msg);
        }

        return sessionSource;
    }

    /**
     * Matching is an exact, case-sensitive string lookup on the configured host name. Each call
     * for a name returns the same shared instance, and a null or unknown name throws.
     */
    public synchronized SessionSource locateSessionSource(String serverLogicalName) throws
            BmcCtmServerNameNotFoundException
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Looking up stand-alone session source for server:" + serverLogicalName);
        }

        SessionSource result = (SessionSource) map.get(serverLogicalName);
        if (result == null)
            throw new BmcCtmServerNameNotFoundException("Unknown server: " + serverLogicalName);

        return result;
    }

    public synchronized void destroyLocator()
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Destroying j2se session locator");
        }

        // Each value is cast to StandaloneSessionSource, which holds because createSessionSource
        // builds only that type. Entries stay in the map after destroy, so later lookups still
        // return these sources.
        Iterator it = map.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry mapEntry = (Map.Entry) it.next();
            StandaloneSessionSource sessionSource = (StandaloneSessionSource) mapEntry.getValue();
            sessionSource.destroy();
        }
    }


    /**
     * Checks run in a fixed order: no host in the defaults entry, a non-empty server list, unique
     * host names, then each entry on its own. The first failure stops the check, so a duplicate is
     * reported before any per-entry error.
     */
    private static void verityParams(CtmClientConfig config) throws
            BmcCtmServerInitDataNotValidException
    {
        int serversCount = config.sizeServerEntryList();

        ServerEntry defaults = config.getDefaults();
        if (defaults != null)
        {
            if (defaults.getHostname() != null)
            {
                throw new IllegalArgumentException("Invalid DEFAULTS entry: cannot have a default HOST");
            }
        }

        ValidationUtils.verityNonEmptyCollection(config.getServerEntriesAsList(), "ControlM hosts list");

        // host names are the map keys, so they must be unique
        for (int i = 0; i < serversCount; ++i)
        {
            ServerEntry entry1 = config.getServerEntry(i);
            String host1 = entry1.getHostname();
            // Starting at i + 1 compares each pair once; with three hosts the pairs are (0,1),
            // (0,2) and (1,2). Equality is exact, so "HostA" and "hosta" count as different hosts.
            for (int j = i + 1; j < serversCount; ++j)
            {
                ServerEntry entry2 = config.getServerEntry(j);
                String host2 = entry2.getHostname();
                if (host1.equals(host2))
                {
                    throw new IllegalArgumentException("Duplicate server host :" + host1);
                }
            }
        }

        // check each entry in itself
        for (int i = 0; i < serversCount; ++i)
        {
            ServerEntry entry = config.getServerEntry(i);
            veritySingleEntry(entry);
        }
    }

    /**
     * Requires a host name, a port and five integer settings, and each integer setting must be
     * present and at least 1. The first setting that fails produces the exception, and its message
     * names the host.
     */
    private static void veritySingleEntry(ServerEntry entry) throws
            BmcCtmServerInitDataNotValidException
    {
        String host = entry.getHostname();

        ValidationUtils.verityNonEmptyString(host, "host name");

        Integer port = entry.getPort();
        ValidationUtils.verifyPositive(port, "port");

        // verity timeouts are positive
        if (entry.getConnectionTimeout() == null)
            throw new BmcCtmServerInitDataNotValidException("The connectionTimeout property was not specified," +
                    "for host:" + host);
        // The null test must come first, because the < 1 comparison unboxes the Integer and would
        // throw NullPointerException on a missing value; a value of 0 fails here.
        if (entry.getConnectionTimeout() < 1)
            throw new BmcCtmServerInitDataNotValidException("The connectionTimeout property must be positive," +
                    "for host:" + host);

        if (entry.getRequestTimeout() == null)
            throw new BmcCtmServerInitDataNotValidException("The requestTimeout property was not specified," +
                    "for host:" + host);
        if (entry.getRequestTimeout() < 1)
            throw new BmcCtmServerInitDataNotValidException("The requestTimeout property must be positive," +
                    "for host:" + host);

        if (entry.getPoolBlockTimeout() == null)
            throw new BmcCtmServerInitDataNotValidException("The poolBlockTimeout property was not specified," +
                    "for host:" + host);
        if (entry.getPoolBlockTimeout() < 1)
            throw new BmcCtmServerInitDataNotValidException("The poolBlockTimeout property must be positive," +
                    "for host:" + host);

        // verity retry ranges
        if (entry.getMaxRetry() == null)
            throw new BmcCtmServerInitDataNotValidException("The maxRetry property was not specified," +
                    "for host:" + host);
        // At least one retry is required; a value of 0 is rejected as not positive.
        if (entry.getMaxRetry() < 1)
            throw new BmcCtmServerInitDataNotValidException("The maxRetry property must be positive," +
                    "for host:" + host);

        if (entry.getRetryInterval() == null)
            throw new BmcCtmServerInitDataNotValidException("The retryInterval property was not specified," +
                    "for host:" + host);
        if (entry.getRetryInterval() < 1)
            throw new BmcCtmServerInitDataNotValidException("The retryInterval property must be positive," +
                    "for host:" + host);
    }

}
