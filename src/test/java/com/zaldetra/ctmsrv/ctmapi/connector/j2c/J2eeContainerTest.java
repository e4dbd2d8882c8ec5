/*
 * Plays the container's part for the resource adapter. It builds ManagedConnectionFactoryImpl from
 * META-INF/ra.xml, aims it at a local CtmServerStandIn, and binds its connection factory in an
 * in-memory JNDI. deployAdapter runs once before all tests and stopServer after them, so the
 * binding and the server are shared by every test. The access tests reach the server only through
 * the bound name. Other tests call deploy directly to check connection matching, close and error
 * events, and the refusal of transactions.
 */
package com.zaldetra.ctmsrv.ctmapi.connector.j2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.zaldetra.ctmsrv.ctmapi.BmcCtmServerAccess;
import com.zaldetra.ctmsrv.ctmapi.Session;
import com.zaldetra.ctmsrv.ctmapi.connector.standalone.StandaloneConnectionManager;
import com.zaldetra.ctmsrv.ctmapi.domain.HoldFlag;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatus;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPIException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitNotRequiredException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerNameNotFoundException;
import com.zaldetra.ctmsrv.standin.CtmServerStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ManagedConnection;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * J2EE use: the test plays the container's part and no more. It runs in a JVM of its own with
 * jboss.home.dir set (see the pom), deploys ManagedConnectionFactoryImpl from META-INF/ra.xml
 * pointed at the server stand-in, and binds the connection factory in an in-memory JNDI.
 */
public class J2eeContainerTest {
    private static final String JNDI_NAME = "ctm1";

    private static CtmServerStandIn server;

    private final BmcCtmServerAccess access = BmcCtmServerAccess.getInstance();

    @BeforeClass
    public static void deployAdapter() throws Exception {
        // Started with port 0; the port actually in use is read back through getPort.
        server = new CtmServerStandIn(0).start();
        // These properties must be set before the first InitialContext is created. The shared flag
        // lets contexts created later, such as those used by BmcCtmServerAccess, see the binding
        // made here.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
        System.setProperty("org.osjava.sj.jndi.shared", "true");
        System.setProperty("org.osjava.sj.jndi.ignoreClose", "true");

        ManagedConnectionFactoryImpl factory = deploy(server.getPort());
        StandaloneConnectionManager connectionManager = new StandaloneConnectionManager();
        connectionManager.setManagedConFact(factory);
        // No connections are opened up front, and at most two are pooled.
        connectionManager.setMinConnections(0);
        connectionManager.setMaxConnections(2);
        InitialContext naming = new InitialContext();
        // Bound as "java:ctm1" while the tests pass plain "ctm1", so the access layer must add the
        // java: prefix when it looks names up.
        naming.bind("java:" + JNDI_NAME, factory.createConnectionFactory(connectionManager));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Creates the managed connection factory the way a container does: each config-property of
     * the descriptor is set through its setter, the deployment giving host and port.
     */
    static ManagedConnectionFactoryImpl deploy(int port) throws Exception {
        // Deployment values override the descriptor's defaults; keys must match the
        // config-property-name text exactly.
        Map deployment = new HashMap();
        deployment.put("Hostname", "127.0.0.1");
        deployment.put("Port", String.valueOf(port));
        Element descriptor = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(J2eeContainerTest.class.getResourceAsStream("/META-INF/ra.xml")).getDocumentElement();
        // The descriptor names the factory class; the cast fails if that class is not
        // ManagedConnectionFactoryImpl.
        Class factoryClass = Class.forName(text(descriptor, "managedconnectionfactory-class"));
        ManagedConnectionFactoryImpl factory = (ManagedConnectionFactoryImpl) factoryClass.newInstance();
        NodeList properties = descriptor.getElementsByTagName("config-property");
        for (int i = 0; i < properties.getLength(); i++) {
            Element property = (Element) properties.item(i);
            String name = text(property, "config-property-name");
            // A deployment value wins, then the descriptor's value; a property with neither is
            // skipped.
            String value = deployment.containsKey(name) ? (String) deployment.get(name) : text(property, "config-property-value");
            if (value != null) {
                Class type = Class.forName(text(property, "config-property-type"));
                // The declared type needs a String constructor. For example, type
                // java.lang.Integer with value "7000" gives an Integer, and the setter is then
                // looked up as setPort(Integer).
                Object typed = type.getConstructor(new Class[] {String.class}).newInstance(new Object[] {value});
                factoryClass.getMethod("set" + name, new Class[] {type}).invoke(factory, new Object[] {typed});
            }
        }
        return factory;
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        // Searches all descendants and returns the first match's trimmed text, or null when no
        // element has that tag.
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    @Test
    public void jobsGoThroughTheJndiBoundAdapter() throws Exception {
        assertSame(ServerStatus.RUNNING, access.serverStatus(JNDI_NAME));
        // The generated id ties the order below to the results fetched afterwards.
        String reqId = access.generateRequestId(JNDI_NAME);
        OrderRequest order = new OrderRequest();
        order.setReqId(reqId);
        order.setSchedTab("TABLE1");
        order.setJobName("J2EE_JOB");
        order.setHold(true);
        access.order(JNDI_NAME, order);
        OrderResultsReply results = access.orderResults(JNDI_NAME, reqId);
        assertEquals("J2EE_JOB", results.getJobs().getJob(0).getJobName());
        // The order was placed with hold set, so tracking its order id must report HoldFlag.HOLD.
        assertSame(HoldFlag.HOLD, access.trackJob(JNDI_NAME, results.getJobs().getJob(0).getOrderId()).getHoldFlag());
    }

    @Test
    public void initializeIsNotForContainers() throws Exception {
        try {
            // With a JNDI binding in use, initialize must be refused with
            // BmcCtmServerInitNotRequiredException.
            access.initialize("ctm-client.xml");
            fail("initialized inside a container");
        } catch (BmcCtmServerInitNotRequiredException expected) {
            // refused
        }
    }

    @Test
    public void unboundNameIsUnknown() throws Exception {
        try {
            access.serverStatus("not-bound");
            fail("unbound name served");
        } catch (BmcCtmServerNameNotFoundException expected) {
            // refused
        }
    }

    @Test
    public void matchesOnlyConnectionsOfTheSameFactory() throws Exception {
        ManagedConnectionFactoryImpl factory = deploy(server.getPort());
        // Two factories are deployed with identical settings; a connection matches only the
        // factory that created it, and the other returns null.
        ManagedConnectionFactoryImpl other = deploy(server.getPort());
        ManagedConnection connection = factory.createManagedConnection(null, null);
        assertSame(connection, factory.matchManagedConnections(Collections.singleton(connection), null, null));
        assertNull(other.matchManagedConnections(Collections.singleton(connection), null, null));
    }

    @Test
    public void closedOrFailedConnectionsAreNotReused() throws Exception {
        // This test uses its own server because it stops it; the shared server must stay up for
        // the other tests.
        CtmServerStandIn failing = new CtmServerStandIn(0).start();
        ManagedConnection connection = deploy(failing.getPort()).createManagedConnection(null, null);
        EventRecorder events = new EventRecorder();
        connection.addConnectionEventListener(events);

        Session handle = (Session) connection.getConnection(null, null);
        assertSame(ServerStatus.RUNNING, handle.serverStatus());
        // Closing the handle fires exactly one closed event, after which the handle throws
        // IllegalStateException.
        handle.close();
        try {
            handle.serverStatus();
            fail("closed handle served");
        } catch (IllegalStateException expected) {
            // refused
        }
        assertEquals(Collections.singletonList("closed"), events.seen);

        // the server goes away under an open handle: the container hears of the error, not of a close
        Session broken = (Session) connection.getConnection(null, null);
        // The server is stopped while a handle is still open, so the next call must fail.
        failing.stop();
        try {
            broken.serverStatus();
            fail("served by a stopped server");
        } catch (BmcCtmAPIException expected) {
            // connection failed
        }
        // Closing a handle that already failed must not throw, and it adds nothing to the recorded
        // events.
        broken.close();
        assertEquals(Arrays.asList(new String[] {"closed", "error"}), events.seen);

        // The adapter offers no transactions: both XA and local transaction requests raise
        // ResourceException.
        try {
            connection.getXAResource();
            fail("XA offered");
        } catch (ResourceException expected) {
            // no transactions
        }
        try {
            connection.getLocalTransaction();
            fail("local transaction offered");
        } catch (ResourceException expected) {
            // no transactions
        }
        // Releases the managed connection; its server was already stopped above.
        connection.destroy();
    }

    /**
     * Records close and error events in order of arrival; the transaction callbacks are left empty
     * since no transaction is ever started.
     */
    private static class EventRecorder implements ConnectionEventListener {
        final List seen = new ArrayList();

        public void connectionClosed(ConnectionEvent event) {
            seen.add("closed");
        }

        public void connectionErrorOccurred(ConnectionEvent event) {
            seen.add("error");
        }

        public void localTransactionStarted(ConnectionEvent event) {
        }

        public void localTransactionCommitted(ConnectionEvent event) {
        }

        public void localTransactionRolledback(ConnectionEvent event) {
        }
    }
}
