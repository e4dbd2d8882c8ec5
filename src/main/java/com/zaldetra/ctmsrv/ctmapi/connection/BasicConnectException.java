/*
 * Error raised when a connection fails; its message names the server and port it targeted.
 */
package com.zaldetra.ctmsrv.ctmapi.connection;

import com.zaldetra.ctmsrv.ctmapi.errors.BasicException;

public class BasicConnectException extends BasicException {
    public BasicConnectException(String server, int port, Throwable t) {
        super("Connection failed to:" + server + ":" + port, t);
    }
}
