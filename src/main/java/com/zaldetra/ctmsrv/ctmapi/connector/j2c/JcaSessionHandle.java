package com.zaldetra.ctmsrv.ctmapi.connector.j2c;

import com.zaldetra.ctmsrv.ctmapi.Session;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply;
import com.zaldetra.ctmsrv.ctmapi.errors.AbstractCtmParamValidityException;
import com.zaldetra.ctmsrv.ctmapi.errors.BasicRuntimeException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPIException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPIWarning;
import com.zaldetra.ctmsrv.ctmapi.util.DebugUtil;

/**
 * Connection handle for the Connector API (J2C).
 * Wraps the Cff session API.
 */
public class JcaSessionHandle implements Session {
  /**
   * Also cleared through setManagedConnection, which lets the container move the handle to another
   * managed connection.
   */
  private ManagedConnectionImpl managed;  // null once the handle is closed.

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Constructor.
   *
   * @param managed
   */
  public JcaSessionHandle(ManagedConnectionImpl managed) {
    this.managed = managed;
  }
  //-----------------------------------------------------------------------------------------------------------
  /**
   * Convenient for debug purposes:
   * Override the toString method, to provide a more readable debugging text
   * conquering the low-level default one.
   *
   * @return instance info
   */
  public String toString() {
    // Appends the managed connection's own text, or "null" once the handle is closed.
    return DebugUtil.getShortClassName(getClass()) + "[" + hashCode() + "]-->" + managed;
  }
  //-----------------------------------------------------------------------------------------------------------
  /**
   * Returns the session instance of the underlying managed connection.
   * <p> This code is bound between s session and managed connection,
   * between a handle and the container!
   *
   * @return the session instance of the underlying managed connection.
   */
  protected Session getSession() throws BmcCtmAPIException {
    // Passes this handle so the managed connection can tie the session to the caller.
    verifyValid();
    return managed.getSession(this);

  }
  //-----------------------------------------------------------------------------------------------------------
  /**
   * Implementation of the Session Interface.
   */
  public String generateRequestId() throws BmcCtmAPIException {
    // Checked before getSession so a closed handle fails with IllegalStateException rather than a
    // null dereference.
    verifyValid();
    try {
      return getSession().generateRequestId();
    }
    catch (BmcCtmAPIException e) {
      // Only failures other than warnings and validation errors mark the managed connection as
      // failed; the exception is rethrown either way.
      if (exceptionJustifiedFiringError(e)) {
        managed.errorOccured(this, e);
      }
      throw e;
    }
  }
  //-----------------------------------------------------------------------------------------------------------
  /**
   * Returns the status of the server.
   *
   * @return
   * @throws BmcCtmAPIException
   */
  public ServerStatus serverStatus() throws BmcCtmAPIException {
    verifyValid();
    try {
      return getSession().serverStatus();
    }
    catch (BmcCtmAPIException e) {
      if (exceptionJustifiedFiringError(e)) {
        managed.errorOccured(this, e);
      }
      throw e;
    }
  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Submits an order request against ctm.
   *
   * @param orderRequest
   * @throws BmcCtmAPIException
   */
  public void order(OrderRequest orderRequest)
    throws BmcCtmAPIException {
    verifyValid();
    try {
      getSession().order(orderRequest);
    }
    catch (BmcCtmAPIException e) {
      if (exceptionJustifiedFiringError(e)) {
        managed.errorOccured(this, e);
      }
      throw e;
    }

  }

  //-----------------------------------------------------------------------------------------------------------
  public OrderResultsReply orderResults(String requestId)
    throws BmcCtmAPIException {
    verifyValid();
    try {
      return getSession().orderResults(requestId);
    }
    catch (BmcCtmAPIException e) {
      if (exceptionJustifiedFiringError(e)) {
        managed.errorOccured(this, e);
      }
      throw e;
    }
  }

  //-----------------------------------------------------------------------------------------------------------
  public TrackJobReply trackJob(String orderId)
    throws BmcCtmAPIException {
    verifyValid();
    try {
      return getSession().trackJob(orderId);
    }
    catch (BmcCtmAPIException e) {
      if (exceptionJustifiedFiringError(e)) {
        managed.errorOccured(this, e);
      }
      throw e;
    }
  }
  //-----------------------------------------------------------------------------------------------------------
  ManagedConnectionImpl getManagedConnection() {
    return managed;
  }

  //-----------------------------------------------------------------------------------------------------------
  public void setManagedConnection(ManagedConnectionImpl managedConnection) {
    this.managed = managedConnection;
  }

  //-----------------------------------------------------------------------------------------------------------
  public void close() {
    // Repeated close calls are harmless because the handle is emptied once closed.
    if (managed != null) {
      managed.closeHandle(this);
    }//else - was already closed.
  }

  //-----------------------------------------------------------------------------------------------------------
  private void verifyValid() {
    // Unchecked exception, so each Session method can call this without declaring it.
    if (managed == null) {
      throw new IllegalStateException("Connection handle is close " +
                                      "(probably due to invoking close(), or detecting an excpetion");
    }
  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Decides whether an exception should mark the managed connection as failed.
   * Warnings and parameter validity exceptions do not; any other exception does.
   *
   * @param ex
   * @return
   */
  private boolean exceptionJustifiedFiringError(Throwable ex) {
    // These report bad input or a non-fatal condition, not a broken connection, so the connection
    // can stay pooled.
    if (ex instanceof BmcCtmAPIWarning || ex instanceof AbstractCtmParamValidityException) {
      return false;
    }
    return true;
  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Returns the config information of: number of retries when connecting.
   *
   * @return the server config information of: number of retries when connecting.
   */
  public Integer getMaxRetry() {
    // Throws rather than returning null, unlike JcaCtmSessionSource.getMaxRetry.
    ManagedConnectionFactoryImpl mcf = getManagedConnectionFactoryImpl();
    if (mcf == null) {
      throw new BasicRuntimeException(
        "cannot get connectionMaxRetry param, ManagedConnectionFactory/ManagedConnection is null");
    }
    return mcf.getMaxRetry();
  }

  //-----------------------------------------------------------------------------------------------------------
  private ManagedConnectionFactoryImpl getManagedConnectionFactoryImpl() {
    if (managed == null) {
      return null;
    }
    return (ManagedConnectionFactoryImpl) managed.getManagedConnectionFactoryImpl();
  }
}
