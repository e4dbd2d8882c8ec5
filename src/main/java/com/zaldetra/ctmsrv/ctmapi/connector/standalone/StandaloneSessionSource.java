package com.zaldetra.ctmsrv.ctmapi.connector.standalone;

import com.zaldetra.ctmsrv.ctmapi.Session;
import com.zaldetra.ctmsrv.ctmapi.SessionSource;
import com.zaldetra.ctmsrv.ctmapi.connector.j2c.JcaCtmSessionSource;
import com.zaldetra.ctmsrv.ctmapi.connector.j2c.ManagedConnectionFactoryImpl;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectFailedException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectRejectedException;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

/**
 * Before using a session source, it has to be properly configured. Following is sample code:
 * <pre>
 * StandaloneSessionSource samp = new StandaloneSessionSource();
 * samp.setCtmName(&quot;myCtmServer&quot;);
 * samp.setPort(new Integer(8080));
 * </pre>
 */
public class StandaloneSessionSource implements SessionSource {
    /**
     * Read only once, when the first getSession call builds the connection manager; later changes
     * have no effect until destroy is called.
     */
    private Integer minConnections;
    private Integer maxConnections;

    /**
     * Starts at zero, so unless it is changed a session request fails at once when no pool permit
     * is free.
     */
    private TimeScalar poolBlockTimeout = TimeScalar.ZERO;

    private StandaloneConnectionManager conManager;
    /**
     * Host, port, security and timeout settings go straight to this factory, so they can be
     * changed at any time, unlike the pool sizes kept in fields.
     */
    private final ManagedConnectionFactoryImpl managedConnectionFactory = new ManagedConnectionFactoryImpl();
    private JcaCtmSessionSource jcaSessionSource;
    private boolean initialized = false;

    /**
     * Marks the source uninitialized, so the next getSession builds a new connection manager and
     * pool from the current field values.
     */
    public synchronized void destroy() {
        if (conManager != null) conManager.destroyPool();
        initialized = false;
    }

    /**
     * Synchronized so that concurrent first calls build only one connection manager. Null sizes or
     * timeout are skipped, leaving the manager's own defaults.
     */
    private synchronized void ensureInitialized() {
        if (initialized) return;
        this.conManager = new StandaloneConnectionManager();
        conManager.setManagedConFact(managedConnectionFactory);

        // The maximum is set before the minimum, following the order the manager takes them in.
        if (maxConnections != null) conManager.setMaxConnections(maxConnections.intValue());
        if (minConnections != null) conManager.setMinConnections(minConnections.intValue());
        if (poolBlockTimeout != null) conManager.setPoolBlockTimeout(poolBlockTimeout);

        jcaSessionSource = new JcaCtmSessionSource(managedConnectionFactory, conManager);

        initialized = true;
    }

    public Session getSession() throws BmcCtmServerConnectRejectedException,
            BmcCtmServerConnectFailedException {
        // Initialization happens on first use, so the pool settings must be set before the first
        // session is requested.
        ensureInitialized();
        return jcaSessionSource.getSession();
    }

    public String getCtmName() {
        return managedConnectionFactory.getHostname();
    }

    public void setCtmName(String serverName) {
        this.managedConnectionFactory.setHostname(serverName);
    }

    public Integer getPort() {
        return managedConnectionFactory.getPort();
    }

    public void setPort(Integer port) {
        managedConnectionFactory.setPort(port);
    }

    public Boolean getValidityChecks() {
        return managedConnectionFactory.getValidityChecks();
    }

    public void setValidityChecks(Boolean validate) {
        managedConnectionFactory.setValidityChecks(validate);
    }

    public Integer getMinConnections() {
        return minConnections;
    }

    /**
     * Specifies the minimum number of connections kept by the pool. Applied when the session
     * source is first used.
     */
    public void setMinConnections(Integer minConnections) {
        this.minConnections = minConnections;
    }

    public Integer getMaxConnections() {
        return maxConnections;
    }

    /**
     * Specifies the maximum number of connections that the pool may open (persistent + ad-hoc).
     * Applied when the session source is first used.
     */
    public void setMaxConnections(Integer maxConnections) {
        this.maxConnections = maxConnections;
    }

    public Boolean getSecure() {
        return managedConnectionFactory.getSecured();
    }

    /**
     * Determines if the connection will be secured by https.
     * 
     * @param secure
     */
    public void setSecure(Boolean secure) {
        managedConnectionFactory.setSecured(secure);
    }

    public String getKeyStoreLocation() {
        return managedConnectionFactory.getKeyStoreLocation();
    }

    public void setKeyStoreLocation(String keyStoreLocation) {
        managedConnectionFactory.setKeyStoreLocation(keyStoreLocation);
    }

    public String getKeyStorePassword() {
        return managedConnectionFactory.getKeyStorePassword();
    }

    public void setKeyStorePassword(String keyStorePassword) {
        managedConnectionFactory.setKeyStorePassword(keyStorePassword);
    }

    public String getKeyStoreEncryptionFileLocation() {
        return managedConnectionFactory.getKeyStoreEncryptionFileLocation();
    }

    /**
     * The key file under which the keystore password was encrypted (see CipherBean).
     */
    public void setKeyStoreEncryptionFileLocation(String keyStoreEncryptionFileLocation) {
        managedConnectionFactory.setKeyStoreEncryptionFileLocation(keyStoreEncryptionFileLocation);
    }

    public TimeScalar getPoolBlockTimeout() {
        return poolBlockTimeout;
    }

    /**
     * Time the client would wait for the pool to provide a new session. If the pool has run out
     * of sessions and this timespan has been exhausted, the connection request will expire.
     */
    public void setPoolBlockTimeout(TimeScalar poolBlockTimeout) {
        this.poolBlockTimeout = poolBlockTimeout;
    }

    public Integer getConnectTimeout() {
        return managedConnectionFactory.getConnectionTimeout();
    }

    /**
     * Takes a TimeScalar while the getter returns an Integer, so the value read back is converted
     * by the factory.
     */
    public void setConnectTimeout(TimeScalar connectTimeout) {
        managedConnectionFactory.setConnectionTimeoutAsTimeOut(connectTimeout);
    }

    public Integer getRequestTimeout() {
        return managedConnectionFactory.getRequestTimeout();
    }

    /**
     * The time after which a server call will be terminated as timed out.
     * 
     * @param readTimeout
     */
    public void setRequestTimeout(Integer readTimeout) {
        managedConnectionFactory.setRequestTimeout(readTimeout);
    }

    public void setMaxRetry(Integer max) {
        managedConnectionFactory.setMaxRetry(max);
    }

    public Integer getMaxRetry() {
        return managedConnectionFactory.getMaxRetry();
    }

    /**
     * Returns the interval between retries.
     */
    public TimeScalar getRetryInterval() {
        return managedConnectionFactory.getRetryIntervalAsTimeScalar();
    }

    /**
     * Specifies interval in milliseconds between retries.
     * 
     * @param interval
     */
    public void setRetryInterval(Integer interval) {
        managedConnectionFactory.setRetryInterval(interval);
    }

    public String getAddressInfo() {
        return managedConnectionFactory.getConnectionInfo();
    }
}
