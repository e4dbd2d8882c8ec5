/*
 * Implements the JCA ConnectionManager on top of a BmcPool, whose builder creates managed
 * connections from the configured factory. The factory and the pool sizes have to be set before
 * the first allocateConnection, which validates the settings and locks them. After that, the size
 * and factory setters throw IllegalStateException until destroyPool runs. One shared listener is
 * registered on every pooled connection. When a handle closes, that listener returns the
 * connection to the pool, or invalidates it if the connection flagged an error.
 */
package com.zaldetra.ctmsrv.ctmapi.connector.standalone;

import com.zaldetra.ctmsrv.ctmapi.connector.ExtendedManagedConnection;
import com.zaldetra.ctmsrv.ctmapi.connector.ExtendedManagedConnectionFactory;
import com.zaldetra.ctmsrv.ctmapi.connector.j2c.CtmApiResourceException;
import com.zaldetra.ctmsrv.ctmapi.connector.standalone.pool.BasicPoolTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connector.standalone.pool.BmcPool;
import com.zaldetra.ctmsrv.ctmapi.connector.standalone.pool.BmcPooledObjectBuilder;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base implemenation for Connection manager
 */
public class StandaloneConnectionManager implements ConnectionManager
{
    private BmcPool managedConnectionPool;
    /**
     * Set on the first successful ensureInitialized and cleared by destroyPool; it is read and
     * written only inside synchronized methods.
     */
    private boolean initialized;
    
    // defaults settings for number of pool objects
    public static final int DEFAULT_MIN_CONNECTIONS = 10;
    /**
     * Passed to setTotalLimit. getMaxConnections does not read this total back but adds the
     * persistent and ad-hoc limits.
     */
    public static final int DEFAULT_MAX_CONNECTIONS = 20;

    // defaults settings for timeout 
    public static final TimeScalar DEFAULT_POOL_BLOCK_TIMEOUT = new TimeScalar(2000, TimeScalar.MILIISECONDS);


    // Reference to ManagedConnection Factory
    private ExtendedManagedConnectionFactory managedConFact;
    private static final Log LOG = LogFactory.getLog(StandaloneConnectionManager.class);

    /**
     * The builder adds this same instance to each new connection and removes it on destroy, so
     * every connection reports to one listener.
     */
    private EventListenerImpl connectionEventsListener = new EventListenerImpl();

    /**
     * Sets pool defaults of a 2000 ms block timeout, 10 persistent and 20 total connections. The
     * factory stays null, so setManagedConFact is required before allocation or verifyParams
     * throws.
     */
    public StandaloneConnectionManager()
    {
        managedConnectionPool = new BmcPool(new ManagedConnectionBuilder());
        managedConnectionPool.setBlockingTimeout(DEFAULT_POOL_BLOCK_TIMEOUT);
        managedConnectionPool.setPersistentLimit(DEFAULT_MIN_CONNECTIONS);
        managedConnectionPool.setTotalLimit(DEFAULT_MAX_CONNECTIONS);
    }

    // this methods verifies that all params are set by user - init on first use
    private synchronized void ensureInitialized()
    {
        // If verifyParams throws, the flag stays false and the next call checks again.
        if (initialized == false)
        {
            verifyParams();
            initialized = true;
        }
    }

    private void verifyParams() throws IllegalArgumentException
    {
        if (managedConFact == null)
            throw new IllegalArgumentException("Missing managed connection factory");
        if (LOG == null)
            throw new IllegalArgumentException("Log shouldn't be null");
    }

    private void verifyNotInitialized() throws IllegalStateException
    {
        if (initialized != false)
            throw new IllegalStateException("This operation must be performed before managed connection is first " +
                    "used");
    }

    /**
     * Both arguments are ignored. The connection comes from the pool, which builds it through the
     * factory given to setManagedConFact, and getConnection is called with a null subject and null
     * request info.
     */
    public Object allocateConnection(ManagedConnectionFactory managedConnectionFactory,
                                     ConnectionRequestInfo connectionRequestInfo) throws ResourceException
    {
        Object handle;
        ExtendedManagedConnection managedCon = null;
        try
        {
            ensureInitialized();

            managedCon = (ExtendedManagedConnection) managedConnectionPool.borrowObject();
            // The handle stays tied to the pooled connection, and closing it fires
            // connectionClosed, which is what hands the connection back to the pool.
            handle = managedCon.getConnection(null, null);
        }
        catch (Exception ex)
        {
            // A borrowed connection that failed to open gives its pool slot back.
            if (managedCon != null)
                managedConnectionPool.invalidateObject(managedCon);
            // A ResourceException is rethrown unchanged. A pool timeout becomes a "Timed out"
            // exception that carries no cause, and any other failure is wrapped with its cause;
            // both messages name the factory's connection info.
            ResourceException re;
            if (ex instanceof ResourceException)
                re = (ResourceException) ex;
            else
                if (ex instanceof BasicPoolTimeoutException)
                    re = new CtmApiResourceException("Timed out - no connections available from:" +
                            managedConFact.getConnectionInfo());
                else
                    re = new CtmApiResourceException("Failed to obtain a connection from:" +
                            managedConFact.getConnectionInfo(), ex);
            throw re;
        }

        return handle;
    }

    public synchronized void destroyPool()
    {
        if (initialized == false)
            return;
        LOG.info("Destroying stand-alone connection manager");
        // Clearing the flag reopens the setters and makes the next allocateConnection run
        // verifyParams again.
        initialized = false;
        managedConnectionPool.destroyPool();
    }


    public int getMinConnections()
    {
        return managedConnectionPool.getPersistentLimit();
    }

    public synchronized void setMinConnections(int minConnections)
    {
        // changing this property must be done before any connections are allocated
        verifyNotInitialized();
        managedConnectionPool.setPersistentLimit(minConnections) ;
    }

    public int getMaxConnections()
    {
        // Reported as the sum of the two pool limits rather than the value last given to
        // setMaxConnections.
        return managedConnectionPool.getPersistentLimit() + managedConnectionPool.getAdHocLimit();
    }

    public synchronized void setMaxConnections(int maxConnections)
    {
        verifyNotInitialized();
        managedConnectionPool.setTotalLimit(maxConnections);
    }

    public TimeScalar getPoolBlockTimeout()
    {
        return managedConnectionPool.getBlockingTimeout();
    }

    /**
     * Unlike the other setters this one skips verifyNotInitialized, so it can change while
     * connections are in use.
     */
    public synchronized void setPoolBlockTimeout(TimeScalar timeout)
    {
        managedConnectionPool.setBlockingTimeout(timeout);
    }

    public ManagedConnectionFactory getManagedConFact()
    {
        return managedConFact;
    }

    public synchronized void setManagedConFact(ExtendedManagedConnectionFactory managedConFact)
    {
        verifyNotInitialized();
        this.managedConFact = managedConFact;
    }

    private class ManagedConnectionBuilder implements BmcPooledObjectBuilder
    {
        public Object makeObject() throws Exception
        {
            // The factory has to return an ExtendedManagedConnection, or this cast fails and
            // borrowObject fails with it.
            ExtendedManagedConnection managedConnection = (ExtendedManagedConnection) managedConFact.createManagedConnection(null, null);
            // Without this listener, closing a handle would never return the connection to the
            // pool.
            managedConnection.addConnectionEventListener(connectionEventsListener);
            return managedConnection;
        }

        public void destroyObject(Object o) throws Exception
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("destroying connection:" + o);
            }
            // close actual connection
            ExtendedManagedConnection managedConnection = (ExtendedManagedConnection) o;
            // The listener is detached first, so this connection stops reporting events to the
            // pool once it is being discarded.
            managedConnection.removeConnectionEventListener(connectionEventsListener);
            managedConnection.destroy();
        }

        public void activateObject(Object o) throws Exception
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("activating connection:" + o);
            }
        }

        public void passivateObject(Object o) throws Exception
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("passivating connection:" + o);
            }
            ManagedConnection managedConnection = (ManagedConnection) o;
            // Calls ManagedConnection.cleanup on every passivation, which resets the connection's
            // per-use state before it can be handed out again.
            managedConnection.cleanup();
        }
    }

    private class EventListenerImpl implements ConnectionEventListener
    {
        public void connectionClosed(ConnectionEvent connectionEvent)
        {
            ExtendedManagedConnection managedCon = (ExtendedManagedConnection) connectionEvent.getSource();

            // A connection that flagged an error is discarded instead of being returned, so it is
            // not lent out again.
            if (managedCon.isErrorOccured())
                managedConnectionPool.invalidateObject(managedCon);
            else
                managedConnectionPool.returnObject(managedCon);
        }

        public void connectionErrorOccurred(ConnectionEvent connectionEvent)
        {
            ExtendedManagedConnection managedCon = (ExtendedManagedConnection) connectionEvent.getSource();
            // An error event discards the connection at once, whether or not its handle was
            // closed.
            managedConnectionPool.invalidateObject(managedCon);
        }

        /**
         * Local transaction events need no pool action, so these three callbacks do nothing.
         */
        public void localTransactionStarted(ConnectionEvent connectionEvent)
        {
        }

        public void localTransactionCommitted(ConnectionEvent connectionEvent)
        {
        }

        public void localTransactionRolledback(ConnectionEvent connectionEvent)
        {
        }
    }

}
