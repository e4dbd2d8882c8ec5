package com.zaldetra.ctmsrv.ctmapi.connection;

import com.zaldetra.ctmsrv.ctmapi.errors.BasicException;

/**
 * Wrapper for general exceptions occuring while connecting to server, using SSL
 */
public class BasicSSLConnectException extends BasicException {
    /**
     * The keystore location goes into the message so that failures can be traced to the client
     * keystore used.
     */
    public BasicSSLConnectException(String server, int port, String clientKeyStoreLocation, Exception e) {
        super("Failed to establish ssl connection to:" + server + ":" + port + " using keystore:" + clientKeyStoreLocation, e);
    }
}
