package com.zaldetra.ctmsrv.ctmapi.connector;

import javax.resource.spi.ManagedConnection;

/**
 * Extended version of the ManagedConnection interface, in order to consider the following life events:
 * + errOccurred: flag is raised when an error/exception occured - initiated locally.
 */
public interface ExtendedManagedConnection extends ManagedConnection {
  /**
   * True once an error has been raised locally for this connection; the interface only exposes the
   * flag.
   */
  boolean isErrorOccured();

}
