package com.zaldetra.ctmsrv.ctmapi.connector.j2c;

import com.zaldetra.ctmsrv.ctmapi.BmcCtmSessionImpl;
import com.zaldetra.ctmsrv.ctmapi.Session;
import com.zaldetra.ctmsrv.ctmapi.connection.Connection;
import com.zaldetra.ctmsrv.ctmapi.connector.ExtendedManagedConnection;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectFailedException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectRejectedException;
import com.zaldetra.ctmsrv.ctmapi.util.DebugUtil;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.util.Iterator;
import java.util.LinkedList;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.security.auth.Subject;
import javax.transaction.xa.XAResource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class representing a physical connection.
 * Identifies a single physical TCP connection.
 * 
 */
public class ManagedConnectionImpl extends AbstractManagedConnection implements ExtendedManagedConnection {
    private static final Log LOG = LogFactory.getLog(ManagedConnectionImpl.class);

    private final ManagedConnectionFactoryImpl mcf;
    /**
     * Most recently obtained or associated handle sits at index 0; only that handle may reach the
     * session, older ones are treated as inactive.
     */
    private final LinkedList handles = new LinkedList();
    /**
     * Null until the first getConnection; session and physicalConnection are set and cleared
     * together.
     */
    private BmcCtmSessionImpl session;
    private Connection physicalConnection;
    /**
     * Once set it is never reset here, so a connection that failed once fires no further close
     * events.
     */
    private boolean errorOccured;

    /**
     * Construct for managed connection.
     * @param mcf the managed connection factory @see ManagedConnectionFactory
     */
    public ManagedConnectionImpl(ManagedConnectionFactoryImpl mcf) {
        this.mcf = mcf;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        String classname = DebugUtil.getShortClassName(this.getClass());
        // mcf may be null, in which case the info part prints as "null".
        String confInfo = mcf != null ? mcf.getConnectionInfo() : null;
        return new StringBuffer().append(classname).append("[").append(this.hashCode()).append("]").append(",").append(confInfo).toString();    
    }

    /**
     * Get the managed connection factory of this managed connection.
     * @return the managed connection factory
     */
    public ManagedConnectionFactory getManagedConnectionFactoryImpl() {
        return mcf;
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#getConnection(javax.security.auth.Subject, javax.resource.spi.ConnectionRequestInfo)
     */
    public Object getConnection(Subject subject, ConnectionRequestInfo connectionRequestInfo) throws ResourceException {
        String connectionInfo = mcf != null ? mcf.getConnectionInfo() : "unknown connection info - no managed connection factory";
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer().append("Calling getConnection for ManagedConnection:").append(connectionInfo).toString());
        }
        try {
            // Opens the socket only on first use; later calls reuse the same session, so several
            // handles share one physical connection.
            ensurePhysicalInitialized();
            JcaSessionHandle handle = new JcaSessionHandle(this);
            // Added at the front so the new handle becomes the active one for getSession.
            synchronized (handles) {
                handles.addFirst(handle);
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug(new StringBuffer().append("getConnection successfully returns for ManagedConnection:").append(connectionInfo).toString());
            }
            return handle;
        } catch (Exception ex) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(new StringBuffer().append("GetConnection failed for ManagedConnection:").append(connectionInfo).toString());
            }
            // Any failure, including connect rejection, reaches the caller wrapped as a resource
            // exception.
            throw new CtmApiResourceException(new StringBuffer().append("Failed to get connection :").append(connectionInfo).toString(), ex);
        }
    }

    private void ensurePhysicalInitialized() throws BmcCtmServerConnectRejectedException, BmcCtmServerConnectFailedException {
        // Presence of a session is the initialization marker; physicalConnection alone is not
        // checked.
        if (session != null) return;
        // Needs a non-null mcf; unlike the helper getters this path has no null guard.
        physicalConnection = mcf.getSocketBuilder().openSocketConnection();
        session = new BmcCtmSessionImpl(physicalConnection, isValidateOnOrder(), getRequestTimeout());
    }

    /**
     * Each close is attempted independently so a failure in one does not skip the other, and both
     * fields are nulled even if closing threw.
     */
    private void closePhysicalConnection() {
        try {
            if (physicalConnection != null) {
                physicalConnection.close();
            }
        } catch (Exception ex) {
            /* dont report errors on close */
        }
        try {
            if (session != null) {
                session.close();
            }
        } catch (Exception ex) {
            /* dont report errors on close */
        }
        physicalConnection = null;
        session = null;
    }

    /**
     * Get access to physical resource.
     * @param handle the handle used by client
     * @return the physical connection proxy
     */
    public Session getSession(JcaSessionHandle handle) {
        synchronized (handles) {
            // Identity comparison with the head of the list; an empty list or any other handle is
            // rejected with IllegalStateException.
            if (handles.size() > 0 && handles.get(0) == handle) {
                return session;
            } else {
                throw new IllegalStateException("Inactive logical session handle called");
            }
        }
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#destroy()
     */
    public void destroy() throws ResourceException {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer().append("destroy called on ").append(this).toString());
        }
        // Handles are released and buffers cleared before the physical connection is closed, so no
        // handle can reach a closed session; the connection is closed even if clearing fails.
        try {
            cleanup();
        } finally {
            closePhysicalConnection();
        }
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#cleanup()
     */
    public void cleanup() throws ResourceException {
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer().append("cleanup called on ").append(this).toString());
        }
        // Runs before clearBuffers, so handles are detached even if clearing the buffers throws.
        releaseHandles();
        try {
            if (physicalConnection != null) {
                physicalConnection.clearBuffers();
            }
        } catch (Exception ex) {
            throw new CtmApiResourceException(
                    new StringBuffer().append("cleanup failed for :").append(physicalConnection).toString(), ex);
        }
    }

    /**
     * Release all handles.
     */
    private void releaseHandles() {
        synchronized (handles) {
            Iterator i = handles.iterator();
            while (i.hasNext()) {
                JcaSessionHandle lc = (JcaSessionHandle) i.next();
                // Detached handles point to no managed connection afterwards and cannot reach the
                // session.
                lc.setManagedConnection(null);
            }

            handles.clear();
        }
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#associateConnection(java.lang.Object)
     */
    public void associateConnection(Object object) throws ResourceException {
        if (!(object instanceof JcaSessionHandle)) {
            throw new CtmApiResourceException(
                    new StringBuffer().append("Wrong kind of connection handle to associate ").append(object).toString());
        }
        
        JcaSessionHandle handle = (JcaSessionHandle) object;
        // Associating a handle already owned by this connection is a no-op and does not move it to
        // the front.
        if (handle.getManagedConnection() != this) {
            // The previous owner, if any, drops the handle first so it is never listed by two
            // managed connections.
            if (handle.getManagedConnection() != null) {
                handle.getManagedConnection().dissociateConnection(handle);
            }
            handle.setManagedConnection(this);
            synchronized (handles) {
                // The reassociated handle becomes the active one.
                handles.addFirst(handle);
            }
        }
    }

    /**
     * Disassociate connection handle.
     * @param handle the handle to disassociate
     */
    void dissociateConnection(JcaSessionHandle handle) {
        synchronized (handles) {
            handles.remove(handle);
            handle.setManagedConnection(null);
        }
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#getXAResource()
     */
    public XAResource getXAResource() throws ResourceException {
        throw new ResourceException("getXAResource(): This connector implementation does not support transactions!");
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#getLocalTransaction()
     */
    public LocalTransaction getLocalTransaction() throws ResourceException {
        throw new ResourceException("getLocalTransaction(): This connector implementation does not support transactions!");
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnection#getMetaData()
     */
    public ManagedConnectionMetaData getMetaData() throws ResourceException {
        return new MetaDataImpl();
    }
    
    /**
     * Notify that handle is closed.
     * @param handle the closed handle.
     */
    void closeHandle(JcaSessionHandle handle) {
        dissociateConnection(handle);
        // Connections that reported an error only fire the error event, not the closed event.
        if (!errorOccured) {
            /* only fire close on error free connections */
            fireConnectionClosed(handle);
        }
    }

    /**
     * Notify that handle had errors.
     * @param handle the handle that had errors
     * @param ex the exception occurred. 
     */
    void errorOccured(JcaSessionHandle handle, Exception ex) {
        // Set before the event is fired so listeners already see isErrorOccured as true.
        errorOccured = true;
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer().append("error occured for managed connection:").append(this).toString(), ex);
        }
        fireConnectionErrorOccurred(handle, ex);
    }

    private boolean isValidateOnOrder() {
        if (mcf == null) return false;
        Boolean validate = mcf.getValidityChecks();
        // A null setting means no validation.
        return validate!=null ? validate.booleanValue() : false;
    }

    private TimeScalar getRequestTimeout() {
        if (mcf == null) return TimeScalar.ZERO;
        TimeScalar timeout = mcf.getRequestTimeoutAsTimeScalar();
        // Missing factory or timeout falls back to TimeScalar.ZERO.
        return timeout!=null ? timeout : TimeScalar.ZERO;
    }
    
    /**
     * Check if error occurred.
     * @return true if error occurred on this managed connection.
     */
    public boolean isErrorOccured() {
        return errorOccured;
    }

}
