package com.zaldetra.ctmsrv.ctmapi.connector.j2c;

import com.zaldetra.ctmsrv.ctmapi.Session;
import com.zaldetra.ctmsrv.ctmapi.SessionSource;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectFailedException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectRejectedException;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.Serializable;

import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Jca 1.0 /1.5 client-advisor session source related implementation.
 * <p> Defines an abstract connection (session) factory, for jca 1.0/1.5 environments.
 * <p> Part of the CtmSessionSource API.
 * <p/>
 * <p> Each jca session source instance (should be) bound to a single jca connection.
 */
public class JcaCtmSessionSource implements SessionSource, Serializable, Referenceable {
  private static final Log LOG = LogFactory.getLog(JcaCtmSessionSource.class);

  /**
   * Holds the configuration and connection info shared by every session this source hands out.
   */
  private final ManagedConnectionFactoryImpl managedFactory;
  private final ConnectionManager cxManager;

  /**
   * Set by the container for JNDI binding; null until setReference is called.
   */
  private Reference reference;
  //-----------------------------------------------------------------------------------------------------------
  /**
   * Constructor.
   */
  public JcaCtmSessionSource(ManagedConnectionFactoryImpl managedFactory, ConnectionManager cxManager) {
    this.managedFactory = managedFactory;
    this.cxManager = cxManager;
  }

  public Reference getReference() {
    return reference;
  }

  public void setReference(Reference reference) {
    this.reference = reference;
  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Returns a valid session against ctm.
   *
   * @return a session against ctm.
   * @throws BmcCtmServerConnectFailedException   connecting to server/ctm failed.
   * @throws BmcCtmServerConnectRejectedException ctm/server rejected the incoming connection(socket).
   */
  public Session getSession()
    throws BmcCtmServerConnectFailedException, BmcCtmServerConnectRejectedException {

    if (LOG.isDebugEnabled()) {
      LOG.debug("allocating a new jca ctm session connection");
    }
    try {
      // The container's manager decides whether to reuse a pooled managed connection or create a
      // new one; no request info is passed, so matching depends only on the factory.
      return (Session) cxManager.allocateConnection(managedFactory, null);
    }
    catch (ResourceException ex) {
      // This call always throws, so the null return below is never reached; it exists only to
      // satisfy the compiler.
      reThrowBmcException(ex);
    }
    return null;
  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Analyze provided resource exception, and re-throw a more specific exception,to allow higher exception handling.
   *
   * @param ex
   * @throws BmcCtmServerConnectFailedException
   * @throws BmcCtmServerConnectRejectedException
   */
  private void reThrowBmcException(ResourceException ex)
    throws BmcCtmServerConnectFailedException, BmcCtmServerConnectRejectedException {
    // Unwraps a cause linked by the factory, such as a connect failure wrapped in
    // CtmApiResourceException, so callers see the specific exception.
    Exception linked = ex.getLinkedException();
    if (linked != null) {
      if (linked instanceof BmcCtmServerConnectFailedException) {
        throw (BmcCtmServerConnectFailedException) linked;
      }
      if (linked instanceof BmcCtmServerConnectRejectedException) {
        throw (BmcCtmServerConnectRejectedException) linked;
      }
    }
    // Any other resource failure, including one with no linked cause, is reported as a connect
    // failure naming the target.
    throw new BmcCtmServerConnectFailedException("Cannot connect to: " + managedFactory.getConnectionInfo(), ex);
  }
  //-----------------------------------------------------------------------------------------------------------
  /**
   * Returns the server config information of: number of retries when connecting.
   *
   * @return the server config information of: number of retries when connecting, at this moment.
   */
  public Integer getMaxRetry() {
    // Null rather than an exception when no factory was supplied.
    if (managedFactory == null) {
      return null;
    }
    return managedFactory.getMaxRetry();
  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Returns the server config information of: the retryInterval setting.
   *
   * @return the server config information of: the retryInterval setting.
   */
  public TimeScalar getRetryInterval() {
    if (managedFactory == null) {
      return null;
    }
    return managedFactory.getRetryIntervalAsTimeScalar();
  }

  //-----------------------------------------------------------------------------------------------------------
  public String toString() {
    // Unlike the getters above, this assumes a non-null factory.
    return managedFactory.getConnectionInfo();
  }

  //-----------------------------------------------------------------------------------------------------------
  public String getAddressInfo() {
    return managedFactory.getConnectionInfo();
  }
}
