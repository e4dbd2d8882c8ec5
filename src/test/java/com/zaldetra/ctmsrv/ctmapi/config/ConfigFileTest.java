/*
 * Parses an inline client config that has a defaults server block and two server entries. It then
 * checks the raw values, the merge done by calcualteWithDefaults, and that the output of
 * generateSampleXml parses back to an equal config. A last test checks how ClassPathResource
 * resolves paths.
 */
package com.zaldetra.ctmsrv.ctmapi.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetra.ctmsrv.ctmapi.util.ClassPathResource;

import java.io.StringReader;

import org.junit.Test;

/**
 * The client config file as XML, read and written through JibxConfigFilesReader.
 */
public class ConfigFileTest {
    /**
     * alpha overrides port and maxRetry; beta overrides secured and adds a keystore; every other
     * value is left to the defaults block.
     */
    static final String CONFIG =
        "<ctmClientConfig xmlns=\"http://zaldetra.com/ctmapi/config\">\n"
        + " <defaults><server>\n"
        + "  <port>7000</port><minimumConnections>1</minimumConnections><maximumConnections>4</maximumConnections>\n"
        + "  <connectionTimeout>5</connectionTimeout><requestTimeout>10</requestTimeout>\n"
        + "  <poolBlockTimeout>2</poolBlockTimeout><maxRetry>3</maxRetry><retryInterval>1</retryInterval>\n"
        + "  <validityChecks>false</validityChecks><secured>false</secured>\n"
        + " </server></defaults>\n"
        + " <server><hostname>alpha</hostname><port>7100</port><maxRetry>5</maxRetry></server>\n"
        + " <server><hostname>beta</hostname><secured>true</secured>\n"
        + "  <sslKeyStore><keyStoreLocation>/keys/ctm.jks</keyStoreLocation>"
        + "<keyStorePassword>a1b2</keyStorePassword>"
        + "<keyStoreEncryptionFileLocation>/keys/ctm.key</keyStoreEncryptionFileLocation></sslKeyStore>\n"
        + " </server>\n"
        + "</ctmClientConfig>\n";

    private final JibxConfigFilesReader reader = new JibxConfigFilesReader();

    private CtmClientConfig read(String xml) throws Exception {
        return (CtmClientConfig) reader.read(CtmClientConfig.class, new StringReader(xml));
    }

    @Test
    public void readsDefaultsAndServers() throws Exception {
        CtmClientConfig config = read(CONFIG);
        assertEquals(2, config.sizeServerEntryList());
        assertEquals(new Integer(7000), config.getDefaults().getPort());
        // Before merging, unset values read as null: the defaults block has no hostname and alpha
        // has no connectionTimeout.
        assertNull(config.getDefaults().getHostname());
        ServerEntry alpha = config.getServerEntry(0);
        assertEquals("alpha", alpha.getHostname());
        assertNull(alpha.getConnectionTimeout());
        ServerEntry beta = config.getServerEntry(1);
        assertEquals(Boolean.TRUE, beta.getSecured());
        assertEquals("/keys/ctm.key", beta.getSslKeyStore().getKeyStoreEncryptionFileLocation());
    }

    @Test
    public void defaultsFillOnlyTheGaps() throws Exception {
        CtmClientConfig config = read(CONFIG);
        // The merge works in place and fills only null fields: alpha keeps 7100 and 5 and gains
        // connectionTimeout 5 and poolBlockTimeout 2; beta gains port 7000 and maxRetry 3 but
        // keeps secured true.
        config.calcualteWithDefaults();
        ServerEntry alpha = config.getServerEntry(0);
        assertEquals(new Integer(7100), alpha.getPort());
        assertEquals(new Integer(5), alpha.getMaxRetry());
        assertEquals(new Integer(5), alpha.getConnectionTimeout());
        assertEquals(new Integer(2), alpha.getPoolBlockTimeout());
        assertEquals(Boolean.FALSE, alpha.getSecured());
        ServerEntry beta = config.getServerEntry(1);
        assertEquals(new Integer(7000), beta.getPort());
        assertEquals(new Integer(3), beta.getMaxRetry());
        assertEquals(Boolean.TRUE, beta.getSecured());
    }

    @Test
    public void sampleXmlReadsBack() throws Exception {
        CtmClientConfig config = read(CONFIG);
        CtmClientConfig back = read(reader.generateSampleXml(config));
        // The whole config is compared through toString; the keystore is also compared through
        // equals.
        assertEquals(config.toString(), back.toString());
        assertEquals(config.getServerEntry(1).getSslKeyStore(), back.getServerEntry(1).getSslKeyStore());
    }

    @Test
    public void classPathResourceOfAClassTakesALeadingSlashAsAbsolute() {
        // A leading slash resolves from the classpath root; without it, the name resolves next to
        // the class.
        assertTrue(new ClassPathResource(ConfigFileTest.class, "/META-INF/ra.xml").exists());
        assertTrue(new ClassPathResource(ConfigFileTest.class, "ConfigFileTest.class").exists());
    }
}
