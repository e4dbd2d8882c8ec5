/*
 * Runs the standalone API end to end against a CtmServerStandIn started once per class on a free
 * loopback port. Most tests write a client config into a per-test temporary folder with config,
 * initialize the BmcCtmServerAccess singleton from it and address the server by HOST. @After
 * uninitializes the singleton so each test starts uninitialized. Other tests build a
 * StandaloneSessionSource in code and destroy it in a finally block, or drive a BmcPool directly.
 * HOST, config and deadPort have package access so SecureConnectionTest reuses them.
 */
package com.zaldetra.ctmsrv.ctmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zaldetra.ctmsrv.ctmapi.connector.standalone.StandaloneSessionSource;
import com.zaldetra.ctmsrv.ctmapi.connector.standalone.pool.BasicPoolTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connector.standalone.pool.BmcPool;
import com.zaldetra.ctmsrv.ctmapi.connector.standalone.pool.BmcPooledObjectBuilder;
import com.zaldetra.ctmsrv.ctmapi.domain.HoldFlag;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPINotInitException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmDuplicateRequestWarning;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectFailedException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitDataNotValidException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitFileNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerMissingRequestIdException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerNameNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerReqNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmUnknownOrderIdException;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;
import com.zaldetra.ctmsrv.standin.CtmServerStandIn;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Standalone use end to end: BmcCtmServerAccess and caller-managed sessions against the server
 * stand-in on loopback.
 */
public class StandaloneAccessTest {
    static final String HOST = "127.0.0.1";

    private static CtmServerStandIn server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final BmcCtmServerAccess access = BmcCtmServerAccess.getInstance();

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port; tests read it back with getPort.
        server = new CtmServerStandIn(0).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void uninitialize() {
        access.uninitialize();
    }

    /** A port on which nothing listens. */
    static int deadPort() throws IOException {
        // Binding port 0 finds a port free at that moment; closing the socket leaves it unbound,
        // though nothing reserves it afterwards.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /** One server entry, the given extra elements after the port, with defaults that fill the rest. */
    static String config(String host, int port, String extra) {
        // The defaults supply every value except hostname and port, so a test overrides one by
        // passing it in extra; for example, <maxRetry>1</maxRetry> replaces the default 3. Since
        // extra follows the port, its elements must keep the order ServerEntry reads them in.
        return "<ctmClientConfig xmlns=\"http://zaldetra.com/ctmapi/config\">"
            + "<defaults><server><minimumConnections>1</minimumConnections><maximumConnections>2</maximumConnections>"
            + "<connectionTimeout>2</connectionTimeout><requestTimeout>5</requestTimeout><poolBlockTimeout>1</poolBlockTimeout>"
            + "<maxRetry>3</maxRetry><retryInterval>1</retryInterval></server></defaults>"
            + "<server><hostname>" + host + "</hostname><port>" + port + "</port>" + extra + "</server>"
            + "</ctmClientConfig>";
    }

    File write(String name, String content) throws IOException {
        File file = new File(folder.getRoot(), name);
        FileWriter writer = new FileWriter(file);
        writer.write(content);
        writer.close();
        return file;
    }

    private void initialize(int port, String extra) throws Exception {
        // Each call rewrites the same ctm-client.xml in this test's folder.
        access.initialize(write("ctm-client.xml", config(HOST, port, extra)).getPath());
    }

    private static OrderRequest orderOf(String reqId, String job) {
        OrderRequest order = new OrderRequest();
        order.setReqId(reqId);
        order.setSchedTab("TABLE1");
        order.setJobName(job);
        order.setOdate("20261212");
        // Hold is set, so a later trackJob reports HOLD for the job.
        order.setHold(true);
        return order;
    }

    @Test
    public void initializesFromFileAndFromClassPath() throws Exception {
        initialize(server.getPort(), "");
        assertSame(ServerStatus.RUNNING, access.serverStatus(HOST));
        // Uninitialized here so the class path initialize below starts clean.
        access.uninitialize();

        write("ctm-on-classpath.xml", config(HOST, server.getPort(), ""));
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        // The file lies in the temporary folder, not under the bare name, so initialize can reach
        // it only through this class loader, which sees that folder; the previous loader is put
        // back in finally so later tests are not affected.
        Thread.currentThread().setContextClassLoader(
            new URLClassLoader(new URL[] {folder.getRoot().toURI().toURL()}, previous));
        try {
            access.initialize("ctm-on-classpath.xml");
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
        }
        assertSame(ServerStatus.RUNNING, access.serverStatus(HOST));
    }

    @Test
    public void generatesDistinctRequestIds() throws Exception {
        initialize(server.getPort(), "");
        String first = access.generateRequestId(HOST);
        assertFalse(first.equals(access.generateRequestId(HOST)));
    }

    @Test
    public void serverStatusIsNotConnectedWhenNothingListens() throws Exception {
        // One try only: serverStatus reports NOT_CONNECTED instead of throwing, with no retry
        // waits.
        initialize(deadPort(), "<maxRetry>1</maxRetry>");
        assertSame(ServerStatus.NOT_CONNECTED, access.serverStatus(HOST));
    }

    @Test
    public void ordersReadsResultsAndTracksTheJob() throws Exception {
        initialize(server.getPort(), "");
        String reqId = access.generateRequestId(HOST);
        access.order(HOST, orderOf(reqId, "JOB1"));
        OrderResultsReply results = access.orderResults(HOST, reqId);
        // One order yields one job in the results.
        assertEquals(1, results.getTotalJobs());
        assertEquals("JOB1", results.getJobs().getJob(0).getJobName());
        TrackJobReply tracked = access.trackJob(HOST, results.getJobs().getJob(0).getOrderId());
        assertSame(HoldFlag.HOLD, tracked.getHoldFlag());
    }

    @Test
    public void sessionSourceConfiguredInCodeServesAndTakesSessionsBack() throws Exception {
        StandaloneSessionSource source = sessionSource(server.getPort());
        try {
            Session session = source.getSession();
            String reqId = session.generateRequestId();
            session.order(orderOf(reqId, "JOB2"));
            // The order id from the results is what trackJob needs, not the job name.
            String orderId = session.orderResults(reqId).getJobs().getJob(0).getOrderId();
            assertTrue(session.trackJob(orderId).isHold());
            session.close();
            // the pool holds one connection: a second session is there only if the first went back
            Session again = source.getSession();
            assertSame(ServerStatus.RUNNING, again.serverStatus());
            again.close();
        } finally {
            source.destroy();
        }
    }

    /**
     * A pool of at most one connection, none opened in advance, a 200 ms block timeout so a second
     * getSession fails fast, and one try per request.
     */
    static StandaloneSessionSource sessionSource(int port) {
        StandaloneSessionSource source = new StandaloneSessionSource();
        source.setCtmName(HOST);
        source.setPort(new Integer(port));
        source.setMinConnections(new Integer(0));
        source.setMaxConnections(new Integer(1));
        source.setPoolBlockTimeout(new TimeScalar(200, TimeScalar.MILIISECONDS));
        source.setConnectTimeout(new TimeScalar(2, TimeScalar.SECONDS));
        source.setRequestTimeout(new Integer(5));
        source.setMaxRetry(new Integer(1));
        source.setRetryInterval(new Integer(1));
        return source;
    }

    @Test
    public void uninitializeClosesThePoolAndLaterCallsAreRefused() throws Exception {
        initialize(server.getPort(), "");
        assertSame(ServerStatus.RUNNING, access.serverStatus(HOST));
        // The status call leaves at least one connection open on the server, which uninitialize
        // must close.
        assertTrue(server.getOpenConnections() > 0);
        access.uninitialize();
        // Polls up to 50 times with 50 ms sleeps, about 2.5 s, since the server may see the closes
        // only after uninitialize returns.
        for (int i = 0; i < 50 && server.getOpenConnections() > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, server.getOpenConnections());
        try {
            access.serverStatus(HOST);
            fail("served after uninitialize");
        } catch (BmcCtmAPINotInitException expected) {
            assertEquals("4101", expected.getCode());
        }
    }

    @Test
    public void badConfigFilesAreRefused() throws Exception {
        try {
            access.initialize(new File(folder.getRoot(), "missing.xml").getPath());
            fail("missing file accepted");
        } catch (BmcCtmServerInitFileNotFoundException expected) {
            // refused
        }
        // Each invalid config must be refused at initialize. The cases are: no server entry, the
        // same hostname twice, a hostname inside defaults, no connectionTimeout from anywhere,
        // requestTimeout 0, maxRetry 0, and no retryInterval from anywhere. twoServers is the
        // valid base: defaults plus one entry on port 1.
        String noServer = "<ctmClientConfig xmlns=\"http://zaldetra.com/ctmapi/config\"/>";
        String twoServers = config(HOST, 1, "");
        // Inserts an entry for HOST on port 2 before the existing HOST entry.
        String duplicateHost = twoServers.replaceFirst("<server><hostname>",
            "<server><hostname>" + HOST + "</hostname><port>2</port></server><server><hostname>");
        String hostInDefaults = twoServers.replaceFirst("<defaults><server>", "<defaults><server><hostname>h</hostname>");
        String[] invalid = {noServer, duplicateHost, hostInDefaults,
            twoServers.replaceFirst("<connectionTimeout>2</connectionTimeout>", ""),
            config(HOST, 1, "<requestTimeout>0</requestTimeout>"),
            config(HOST, 1, "<maxRetry>0</maxRetry>"),
            twoServers.replaceFirst("<retryInterval>1</retryInterval>", "")};
        for (int i = 0; i < invalid.length; i++) {
            try {
                access.initialize(write("invalid" + i + ".xml", invalid[i]).getPath());
                // Uninitialized before fail so an accepted config does not leave the singleton
                // initialized for the next pass.
                access.uninitialize();
                fail("accepted: " + invalid[i]);
            } catch (BmcCtmServerInitDataNotValidException expected) {
                // refused
            }
        }
    }

    @Test
    public void unknownServerAndMissingRequestIdAreRefused() throws Exception {
        initialize(server.getPort(), "");
        try {
            access.serverStatus("no-such-host");
            fail("unknown server served");
        } catch (BmcCtmServerNameNotFoundException expected) {
            // refused
        }
        try {
            access.order(HOST, orderOf(null, "JOB1"));
            fail("order without request id accepted");
        } catch (BmcCtmServerMissingRequestIdException expected) {
            // refused
        }
    }

    @Test
    public void repeatedRequestIdCountsAsSuccess() throws Exception {
        initialize(server.getPort(), "");
        String reqId = access.generateRequestId(HOST);
        access.order(HOST, orderOf(reqId, "JOB1"));
        // Ordering again under the same request id through BmcCtmServerAccess completes without an
        // exception.
        access.order(HOST, orderOf(reqId, "JOB1"));

        StandaloneSessionSource source = sessionSource(server.getPort());
        try {
            Session session = source.getSession();
            try {
                // The same duplicate through a Session surfaces as BmcCtmDuplicateRequestWarning,
                // and the session stays usable afterwards.
                session.order(orderOf(reqId, "JOB1"));
                fail("duplicate not reported");
            } catch (BmcCtmDuplicateRequestWarning expected) {
                assertEquals("4025", expected.getCode());
            }
            assertSame(ServerStatus.RUNNING, session.serverStatus());
            session.close();
        } finally {
            source.destroy();
        }
    }

    @Test
    public void unknownIdsAreRefusedWithoutRetry() throws Exception {
        // A 3-second retry interval: if either unknown-id call were retried, the elapsed time
        // would reach 3000 ms and the last assertion would fail.
        initialize(server.getPort(), "<retryInterval>3</retryInterval>");
        long start = System.currentTimeMillis();
        try {
            access.trackJob(HOST, "zzzzz");
            fail("unknown order id tracked");
        } catch (BmcCtmUnknownOrderIdException expected) {
            // refused
        }
        try {
            access.orderResults(HOST, "no-such-request");
            fail("unknown request id answered");
        } catch (BmcCtmServerReqNotFoundException expected) {
            // refused
        }
        assertTrue("retried", System.currentTimeMillis() - start < 3000);
    }

    @Test
    public void connectFailureIsRetriedThenThrown() throws Exception {
        // deadPort makes every attempt fail, so the call uses up all its tries before throwing.
        initialize(deadPort(), "<maxRetry>3</maxRetry>");
        long start = System.currentTimeMillis();
        try {
            access.order(HOST, orderOf("r1", "JOB1"));
            fail("order went through to a dead port");
        } catch (BmcCtmServerConnectFailedException expected) {
            // two waits of the 1 second retry interval lie between three tries
            assertTrue(System.currentTimeMillis() - start >= 2000);
        }
    }

    @Test
    public void exhaustedPoolRefusesTheNextSession() throws Exception {
        StandaloneSessionSource source = sessionSource(server.getPort());
        try {
            // held keeps the pool's only connection, so the next getSession waits out the 200 ms
            // block timeout.
            Session held = source.getSession();
            try {
                source.getSession();
                fail("second session handed out beyond the pool's maximum");
            } catch (BmcCtmServerConnectFailedException expected) {
                // refused after the pool block timeout
            }
            held.close();
        } finally {
            source.destroy();
        }
    }

    @Test
    public void poolTakesBackOnlyWhatItLentSinceItsLastStart() throws Exception {
        // A builder that makes plain objects and does nothing else, so only the pool's own
        // bookkeeping is tested.
        BmcPool pool = new BmcPool(new BmcPooledObjectBuilder() {
            public Object makeObject() {
                return new Object();
            }
            public void destroyObject(Object obj) {
            }
            public void activateObject(Object obj) {
            }
            public void passivateObject(Object obj) {
            }
        });
        // Both limits are 2, so two borrows reach the total limit.
        pool.setPersistentLimit(2);
        pool.setTotalLimit(2);
        Object first = pool.borrowObject();
        Object second = pool.borrowObject();
        pool.returnObject(first);
        // Returning first twice must not add it to the pool twice: the two later borrows must
        // still give different objects.
        pool.returnObject(first);
        pool.returnObject(second);
        Object[] lent = {pool.borrowObject(), pool.borrowObject()};
        assertNotSame(lent[0], lent[1]);

        pool.destroyPool();
        // After destroyPool these two borrows use up the total limit of 2 again.
        pool.borrowObject();
        pool.borrowObject();
        pool.returnObject(lent[0]);
        try {
            pool.borrowObject();
            fail("lent beyond the total limit");
        } catch (BasicPoolTimeoutException expected) {
            // an object lent before destroyPool gives back no permit
        }
    }

    @Test
    public void serverThatComesBackAfterAnOutageAnswers() throws Exception {
        int port = deadPort();
        // maxRetry 1 keeps each of the three status calls to one attempt.
        initialize(port, "<maxRetry>1</maxRetry>");
        for (int i = 0; i < 3; i++) {
            assertSame(ServerStatus.NOT_CONNECTED, access.serverStatus(HOST));
        }
        // A new server on the same port; the next status call must reach it, so earlier failures
        // do not mark the server down for good. It is stopped in finally to free the port.
        CtmServerStandIn revived = new CtmServerStandIn(port).start();
        try {
            assertSame(ServerStatus.RUNNING, access.serverStatus(HOST));
        } finally {
            revived.stop();
        }
    }

}
