package com.zaldetra.ctmsrv.ctmapi.connector;

import javax.resource.spi.ManagedConnectionFactory;

/**
 * Extended version of the ManagedConnectionFactory interface.
 */
public interface ExtendedManagedConnectionFactory extends ManagedConnectionFactory {

  /**
   * returns describing the connection info (for logging purposes).
   *
   * @return a string that should describe the connection to the server.
   */
  String getConnectionInfo();
}
