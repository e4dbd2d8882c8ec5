/*
 * Signals that a secure socket could not be set up. One constructor takes only a message; the
 * other also chains the underlying exception as the cause.
 */
package com.zaldetra.ctmsrv.ctmapi.connection;

import com.zaldetra.ctmsrv.ctmapi.errors.BasicException;

/**
 * 	Thrown if secure socket cannot be created
 */
public class BasicSSLConfigurationException extends BasicException {
    public BasicSSLConfigurationException(String msg) {
        super(msg);
    }
    public BasicSSLConfigurationException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
