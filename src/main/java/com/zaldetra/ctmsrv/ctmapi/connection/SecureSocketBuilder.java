package com.zaldetra.ctmsrv.ctmapi.connection;

import com.zaldetra.ctmsrv.ctmapi.util.Resource;

/**
 * Interface for secure sockets.
 *
 */
public interface SecureSocketBuilder extends SocketBuilder {
    /**
     * Sets the keyStore and trustStore files
     */
    public void setKeyStoreParams (Resource keyStore, String keyStorePassword, Resource trustStore);
}
