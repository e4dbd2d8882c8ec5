/*
 * Checks TLS connections of the standalone API end to end. Setup runs once per class: the JDK
 * keytool makes a JKS keystore with one RSA key pair, and a random 32-byte key file is written.
 * The keystore password is encrypted with CipherBean under that key, and a TLS CtmServerStandIn
 * serves with the keystore on a free port. Each access test writes a config with a secured server
 * entry pointing at these files and initializes the BmcCtmServerAccess singleton; @After
 * uninitializes it. Other tests call CipherBean and the SSL context factory beans directly.
 */
package com.zaldetra.ctmsrv.ctmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatus;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectFailedException;
import com.zaldetra.ctmsrv.ctmapi.security.CipherBean;
import com.zaldetra.ctmsrv.ctmapi.ssl.AbstractSSLContextFactoryBean;
import com.zaldetra.ctmsrv.ctmapi.ssl.IbmImplSSLContextFactoryBean;
import com.zaldetra.ctmsrv.ctmapi.ssl.KeyStoreFactoryBean;
import com.zaldetra.ctmsrv.ctmapi.ssl.SunImplSSLContextFactoryBean;
import com.zaldetra.ctmsrv.ctmapi.util.DefaultResource;
import com.zaldetra.ctmsrv.standin.CtmServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;

import javax.net.ssl.SSLSocket;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Secure connections: a secured server entry reaches the TLS stand-in with a keystore made at
 * test time, its password encrypted with CipherBean under a key file.
 */
public class SecureConnectionTest {
    /**
     * Shares the loopback host of StandaloneAccessTest, whose config helper builds the server
     * entry.
     */
    private static final String HOST = StandaloneAccessTest.HOST;
    private static final String PASSWORD = "st0re-secret";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static File keyStore;
    private static File keyFile;
    private static String encryptedPassword;
    private static CtmServerStandIn server;

    private final BmcCtmServerAccess access = BmcCtmServerAccess.getInstance();

    @BeforeClass
    public static void makeKeysAndStartServer() throws Exception {
        keyStore = new File(folder.getRoot(), "ctm.jks");
        // keytool comes from the running JRE's bin directory; with stderr merged into stdout, the
        // exit code checked next is the only sign of failure the test reads.
        Process keytool = new ProcessBuilder(new String[] {
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
            "-genkeypair", "-alias", "ctm", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
            "-dname", "CN=localhost", "-storetype", "JKS", "-keystore", keyStore.getPath(),
            "-storepass", PASSWORD, "-keypass", PASSWORD}).redirectErrorStream(true).start();
        assertEquals(0, keytool.waitFor());
        keyFile = writeKeyFile("ctm.key");
        // Encrypted once here and reused by every test that expects a working connection.
        encryptedPassword = new CipherBean(readAll(keyFile)).encrypt(PASSWORD);
        // Port 0 lets the server take any free port, read back later through getPort.
        server = new CtmServerStandIn(CtmServerStandIn.tlsFactory(keyStore.getPath(), PASSWORD.toCharArray()), 0).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void uninitialize() {
        access.uninitialize();
    }

    private static File writeKeyFile(String name) throws Exception {
        byte[] key = new byte[32];
        // Random bytes make every key file distinct, which the other.key check relies on.
        new SecureRandom().nextBytes(key);
        File file = new File(folder.getRoot(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(key);
        out.close();
        return file;
    }

    private static byte[] readAll(File file) throws Exception {
        return new DefaultResource(file.getPath()).readBytes();
    }

    private void initializeSecured(String keyStoreLocation, String password, String maxRetry) throws Exception {
        // The fragment goes after the port of the server entry, so its elements keep the
        // ServerEntry order: maxRetry, secured, then sslKeyStore.
        String extra = "<maxRetry>" + maxRetry + "</maxRetry><secured>true</secured><sslKeyStore>"
            + "<keyStoreLocation>" + keyStoreLocation + "</keyStoreLocation>"
            + "<keyStorePassword>" + password + "</keyStorePassword>"
            + "<keyStoreEncryptionFileLocation>" + keyFile.getPath() + "</keyStoreEncryptionFileLocation>"
            + "</sslKeyStore>";
        File config = folder.newFile();
        FileOutputStream out = new FileOutputStream(config);
        out.write(StandaloneAccessTest.config(HOST, server.getPort(), extra).getBytes("UTF-8"));
        out.close();
        access.initialize(config.getPath());
    }

    private static OrderRequest order(String reqId) {
        OrderRequest order = new OrderRequest();
        order.setReqId(reqId);
        order.setSchedTab("TABLE1");
        order.setJobName("SECURE_JOB");
        return order;
    }

    @Test
    public void securedServerEntryReachesTheTlsServer() throws Exception {
        initializeSecured(keyStore.getPath(), encryptedPassword, "3");
        assertSame(ServerStatus.RUNNING, access.serverStatus(HOST));
        String reqId = access.generateRequestId(HOST);
        access.order(HOST, order(reqId));
        assertEquals("SECURE_JOB", access.orderResults(HOST, reqId).getJobs().getJob(0).getJobName());
    }

    @Test
    public void wrongPasswordOrMissingKeyStoreFailsTheConnection() throws Exception {
        String otherPassword = new CipherBean(readAll(keyFile)).encrypt("not-the-password");
        // Two broken setups: the right keystore with a wrong password encrypted under the same
        // key, and a keystore path that does not exist with the right password.
        String[][] broken = {{keyStore.getPath(), otherPassword},
            {new File(folder.getRoot(), "absent.jks").getPath(), encryptedPassword}};
        for (int i = 0; i < broken.length; i++) {
            // maxRetry 1 keeps each failure to a single connect attempt.
            initializeSecured(broken[i][0], broken[i][1], "1");
            try {
                access.order(HOST, order("broken-" + i));
                fail("ordered over a broken TLS setup");
            } catch (BmcCtmServerConnectFailedException expected) {
                // refused
            }
            // A failed setup leaves the status reported as NOT_CONNECTED rather than thrown.
            assertSame(ServerStatus.NOT_CONNECTED, access.serverStatus(HOST));
            // Uninitialized inside the loop so the next pass can initialize again; @After repeats
            // it after the last pass.
            access.uninitialize();
        }
    }

    @Test
    public void cipherBeanDecryptsOnlyUnderItsOwnKeyFile() throws Exception {
        assertEquals(PASSWORD, new CipherBean(readAll(keyFile)).decrypt(encryptedPassword));
        String decrypted;
        try {
            // Decrypting under a different random key may throw or return other text; both count
            // as refused, since a thrown exception leaves decrypted null.
            decrypted = new CipherBean(readAll(writeKeyFile("other.key"))).decrypt(encryptedPassword);
        } catch (Exception refused) {
            decrypted = null;
        }
        assertFalse(PASSWORD.equals(decrypted));
        CipherBean bean = new CipherBean(readAll(keyFile));
        // Round trip with non-ASCII characters, to check they survive encryption and decryption.
        assertEquals("p\u00e4ssw\u00f6rd", bean.decrypt(bean.encrypt("p\u00e4ssw\u00f6rd")));
    }

    @Test
    public void oldJdkContextBeansHandshakeWithTheTlsServer() throws Exception {
        AbstractSSLContextFactoryBean[] beans = {new SunImplSSLContextFactoryBean(), new IbmImplSSLContextFactoryBean()};
        for (int i = 0; i < beans.length; i++) {
            // Each bean uses the server's own keystore as both key store and trust store, so it
            // trusts the server's self-signed certificate; startHandshake throws if the handshake
            // fails.
            beans[i].setKeyStoreFactoryBean(keyStoreBean());
            beans[i].setTrustStoreFactoryBean(keyStoreBean());
            SSLSocket socket = (SSLSocket) beans[i].createSSLContext().getSocketFactory().createSocket(HOST, server.getPort());
            try {
                socket.startHandshake();
            } finally {
                socket.close();
            }
        }
    }

    private static KeyStoreFactoryBean keyStoreBean() {
        // A new bean per call, so the key store and trust store settings of each factory bean are
        // separate objects.
        KeyStoreFactoryBean bean = new KeyStoreFactoryBean();
        bean.setLocation(new DefaultResource(keyStore.getPath()));
        bean.setEncryptedPassword(encryptedPassword);
        bean.setEncryptionFileLocation(new DefaultResource(keyFile.getPath()));
        return bean;
    }
}
