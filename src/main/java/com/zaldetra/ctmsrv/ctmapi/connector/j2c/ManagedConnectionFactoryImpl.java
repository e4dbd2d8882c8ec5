/*
 * Holds the connector configuration and turns it into session sources and managed connections.
 * Host, port, security, keystore and timeout settings live in a shared
 * SecureAndPlainSocketBuilder, while the retry count, the retry interval and the validity-checks
 * flag are kept as fields here. The container calls createConnectionFactory to get a
 * JcaCtmSessionSource bound to this factory. It then calls matchManagedConnections to reuse a
 * connection built by this same instance, or createManagedConnection, which validates every
 * setting before building a ManagedConnectionImpl. The setters therefore have to run before the
 * first connection is created, or validation rejects the configuration.
 */
package com.zaldetra.ctmsrv.ctmapi.connector.j2c;

import com.zaldetra.ctmsrv.ctmapi.connector.ExtendedManagedConnectionFactory;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitDataNotValidException;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Set;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p> Implementations of this interface must meet the following requirements:
 * <p> - Provide JavaBeans style accessors and mutators for all configuration properties.
 * <p> - Are JavaBeans and thus must provide a public constructor that takes zero arguments.
 */
public class ManagedConnectionFactoryImpl implements ExtendedManagedConnectionFactory {
  private static final Log LOG = LogFactory.getLog(ManagedConnectionFactoryImpl.class);
  // == Data members. ====================================================================
  /**
   * logger.
   */
  private PrintWriter logWriter;

  /**
   * Based on whether configured for SSL/or not ,this creates the proper socket to be used by each
   * connection (socket) to be established against SERVER/CTM.
   */
  private SecureAndPlainSocketBuilder socketBuilder = new SecureAndPlainSocketBuilder();

  //-ctm specific props:
  private Integer maxRetry;
  /**
   * The retry interval is held as a TimeScalar; the Integer accessors convert to and from seconds.
   */
  private TimeScalar retryInterval = TimeScalar.ZERO;

  private Boolean validityChecks;

  /**
   * Takes its text from the socket builder; the session source uses the same text in its toString
   * and in the message of a failed connect.
   */
  public String getConnectionInfo() {
    return socketBuilder.getConnectionInfo();
  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * External container connection....
   * Creates a Connection Factory instance. The Connection Factory instance is initialized with this
   * ManagedConnectionFactory instance
   *
   * @param cxManager ConnectionManager to be associated with created EIS connection factory instance
   * @return EIS-specific Connection Factory instance
   */
  public Object createConnectionFactory(ConnectionManager cxManager) {
    log("createConnectionFactory with connection manager - " + cxManager);
    // Each call returns a new session source that shares this factory and the given manager, so
    // the sessions it allocates are validated and matched against this instance's settings.
    return new JcaCtmSessionSource(this, cxManager);
  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Used by local connection manager.
   *
   * @return
   * @throws CtmApiResourceException
   */
  public Object createConnectionFactory() throws CtmApiResourceException {
    log("createConnectionFactory with a local connection manager ");
    // Without a container manager no session source is made: this overload always throws, so
    // callers have to use the one that takes a ConnectionManager.
    throw new UnsupportedOperationException(
      "Unsupported: instead, please inject an instance of stand-alone connection manager");
  }

  //-----------------------------------------------------------------------------------------------------------
  private void log(String s) {
    // Messages go to the writer set through setLogWriter when there is one, otherwise to the debug
    // log.
    if (logWriter != null) {
      logWriter.write(s);
    }
    else {
      LOG.debug(s);
    }

  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Internal JCA conainer.
   * <p> Creates a new physical connection to the underlying EIS resource manager.
   *
   * @param subject
   * @param connectionRequestInfo
   * @return
   * @throws CtmApiResourceException
   */
  public ManagedConnection createManagedConnection(Subject subject,
                                                   ConnectionRequestInfo connectionRequestInfo)
    throws CtmApiResourceException {
    try {
      // Validation runs for each new physical connection, so a setting changed after startup is
      // checked at the next creation.
      verifyParams();
      return new ManagedConnectionImpl(this);
    }
    catch (Exception ex) {
      // Any failure, including a rejected setting, is wrapped with the original kept as the linked
      // exception; JcaCtmSessionSource rethrows that link only for its two connect exception
      // types, so a configuration error reaches callers as a connect failure that names
      // getConnectionInfo.
      throw new CtmApiResourceException("failed to create managed connection", ex);
    }
  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Returns a matched connection from the candidate set of connections.
   * <p> Returns the first connection created by this factory, or null.
   * <p/>
   * <p> Ensures that an existing physical connection is reused using request contract.
   *
   * @param set
   * @param subject
   * @param connectionRequestInfo
   * @return ManagedConnection that is a match for allocation; null otherwise
   * @throws CtmApiResourceException generic exception if operation failed
   */
  public ManagedConnection matchManagedConnections(Set set,
                                                   Subject subject,
                                                   ConnectionRequestInfo connectionRequestInfo)
    throws CtmApiResourceException {
    Iterator iterator = set.iterator();
    while (iterator.hasNext()) {
      // Each candidate is cast to ManagedConnectionImpl, so a set holding another
      // ManagedConnection type makes this throw ClassCastException.
      ManagedConnectionImpl managed = (ManagedConnectionImpl) iterator.next();
      ManagedConnectionFactory managedConnectionFactory = managed.getManagedConnectionFactoryImpl();
      // This class declares no equals, so the test is identity: the first connection in the set
      // that was created by this very instance is returned, whatever the subject or request info.
      if (managedConnectionFactory.equals(this)) {
        return managed;
      }
    }
    log("matchManagedConnections called - failed to match!");
    // Null tells the container that no candidate fits, so it creates a new managed connection
    // instead.
    return null;
  }


  //-----------------------------------------------------------------------------------------------------------
  private void verifyParams()
    throws BmcCtmServerInitDataNotValidException {
    // The host is checked first because each later message names it.
    String host = getHostname();
    if (host == null) {
      throw new BmcCtmServerInitDataNotValidException("The host property was not set!", null);
    }
    // The port must be at least 1; for example, 0 or a negative value stops connection creation,
    // and the message names the host.
    if (getIntValue(getPort()) <= 0) {
      throw new BmcCtmServerInitDataNotValidException(
        "The port property must be set (to a positive value), for ctm:" + host);
    }
    // Zero is allowed for the connect timeout, unlike the read timeout checked next, which must be
    // at least one second; setRequestTimeout(null) stores 0 and is rejected there.
    if (getIntValue(getConnectionTimeout()) < 0) {
      throw new BmcCtmServerInitDataNotValidException(
        "The connection-timeout property cannot be negative, for host:" + host);
    }
    if (getIntValue(getRequestTimeout()) <= 0) {
      throw new BmcCtmServerInitDataNotValidException(
        "The read-timeout property must be positive," +
        "for host:" + host);
    }
    // maxRetry is stored exactly as given, so a value that was never set reads as 0 and is
    // rejected.
    if (getIntValue(getMaxRetry()) <= 0) {
      throw new BmcCtmServerInitDataNotValidException(
        "The maxRetry property must be positive," +
        "for host:" + host);
    }
    if (getIntValue(getRetryInterval()) <= 0) {
      throw new BmcCtmServerInitDataNotValidException(
        "The getRetryInterval property must be positive," +
        "for host:" + host);
    }
    // With security on, both the keystore location and the password must be set, while the
    // encryption file location is not checked; with security off or null, the keystore values are
    // ignored here.
    if (getBoolValue(getSecured()) && (getKeyStoreLocation() == null
                                       || getKeyStorePassword() == null)
      ) {
      throw new BmcCtmServerInitDataNotValidException(
        "Keystore location and/or password not set ," +
        "for host:" + host);
    }
  }

  //-----------------------------------------------------------------------------------------------------------
  /**
   * Internal/managed method.
   *
   * @return
   */
  public SecureAndPlainSocketBuilder getSocketBuilder() {
    // Exposes the shared builder itself, so changes made through it also change what this factory
    // reports and validates.
    return socketBuilder;
  }

  //------------accessors-------------------------------------------------------------------------------------
  public String getHostname() {
    return socketBuilder.getHostname();
  }

  public void setHostname(String hostname) {
    socketBuilder.setHostname(hostname);
  }

  //-----------------------------------------------------------------------------------------------------------
  public Integer getPort() {
    // Boxes the builder's value, so this getter never returns null.
    return new Integer(socketBuilder.getPort());
  }

  public void setPort(Integer port) {
    // A null port is stored as 0, which verifyParams later rejects.
    socketBuilder.setPort(getIntValue(port));
  }

  //-----------------------------------------------------------------------------------------------------------
  public Boolean getSecured() {
    // Maps the builder's flag to the shared Boolean constants; setSecured treats null as false.
    return socketBuilder.isSecure() ? Boolean.TRUE : Boolean.FALSE;
  }

  public void setSecured(Boolean secured) {
    socketBuilder.setSecure(getBoolValue(secured));
  }

  //-----------------------------------------------------------------------------------------------------------
  public String getKeyStoreLocation() {
    return socketBuilder.getKeyStoreLocation();
  }

  public void setKeyStoreLocation(String keyStoreLocation) {
    socketBuilder.setKeyStoreLocation(keyStoreLocation);
  }

  //-----------------------------------------------------------------------------------------------------------
  public String getKeyStorePassword() {
    return socketBuilder.getKeyStorePassword();
  }

  public void setKeyStorePassword(String keyStorePassword) {
    socketBuilder.setKeyStorePassword(keyStorePassword);
  }

  //-----------------------------------------------------------------------------------------------------------
  public String getKeyStoreEncryptionFileLocation() {
    return socketBuilder.getKeyStoreEncryptionFileLocation();
  }

  public void setKeyStoreEncryptionFileLocation(String keyStoreEncryptionFileLocation) {
    socketBuilder.setKeyStoreEncryptionFileLocation(keyStoreEncryptionFileLocation);
  }

  //-----------------------------------------------------------------------------------------------------------
  public Boolean getValidityChecks() {
    return validityChecks;
  }

  public void setValidityChecks(Boolean validate) {
    this.validityChecks = validate;
  }

  //-----------------------------------------------------------------------------------------------------------
  public Integer getRequestTimeout() {
    // Reports the read timeout in whole seconds, as the builder's TimeScalar gives them.
    return new Integer(socketBuilder.getReadTimeout().getSeconds());
  }

  //-----------------------------------------------------------------------------------------------------------
  TimeScalar getRequestTimeoutAsTimeScalar() {
    // Package-level access to the full TimeScalar, without the seconds conversion done by
    // getRequestTimeout.
    return socketBuilder.getReadTimeout();
  }

  //-----------------------------------------------------------------------------------------------------------

  public void setRequestTimeout(Integer readTimeout) {
    // The value is in seconds, so 30 becomes a 30-second read timeout. A null value becomes 0.
    socketBuilder.setReadTimeout(new TimeScalar(getIntValue(readTimeout), TimeScalar.SECONDS));
  }

  //-----------------------------------------------------------------------------------------------------------
  public Integer getConnectionTimeout() {
    return new Integer(socketBuilder.getConnectTimeout().getSeconds());
  }

  //-----------------------------------------------------------------------------------------------------------
  public void setConnectionTimeout(Integer timeout) {
    // Takes seconds, as for the read timeout; null becomes 0, which verifyParams accepts as a
    // connect timeout.
    socketBuilder.setConnectTimeout(new TimeScalar(getIntValue(timeout), TimeScalar.SECONDS));
  }

  //-----------------------------------------------------------------------------------------------------------
  public void setConnectionTimeoutAsTimeOut(TimeScalar timeout) {
    // Sets the connect timeout directly from a TimeScalar in any unit, skipping the seconds
    // conversion; getConnectionTimeout still reports whole seconds.
    socketBuilder.setConnectTimeout(timeout);
  }

  //-----------------------------------------------------------------------------------------------------------
  public Integer getMaxRetry() {
    return maxRetry;
  }

  public void setMaxRetry(Integer maxRetry) {
    this.maxRetry = maxRetry;
  }

  //-----------------------------------------------------------------------------------------------------------
  public TimeScalar getRetryIntervalAsTimeScalar() {
    // The session source's getRetryInterval returns this TimeScalar itself.
    return retryInterval;
  }

  //-----------------------------------------------------------------------------------------------------------
  public Integer getRetryInterval() {
    return new Integer(retryInterval.getSeconds());
  }

  public void setRetryInterval(Integer retryInterval) {
    // Reads the value as seconds: 5 gives a five-second interval, which getRetryInterval reports
    // back as 5.
    this.retryInterval = new TimeScalar(retryInterval, TimeScalar.SECONDS);
  }

  //-----------------------------------------------------------------------------------------------------------
  public PrintWriter getLogWriter() {
    return logWriter;
  }

  public void setLogWriter(PrintWriter logWriter) {
    this.logWriter = logWriter;
  }

  private static int getIntValue(Integer i) {
    // Null counts as 0, so a null port, request timeout or retry count fails the positive checks
    // in verifyParams, while a null connection timeout passes.
    return i == null ? 0 : i.intValue();
  }

  private static boolean getBoolValue(Boolean b) {
    // Null counts as false, so an unset secured flag skips the keystore check in verifyParams.
    return b == null ? false : b.booleanValue();
  }
}
