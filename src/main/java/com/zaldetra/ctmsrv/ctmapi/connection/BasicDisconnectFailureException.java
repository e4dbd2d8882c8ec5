/*
 * Wraps any failure raised while disconnecting. The message names the URL, and the original
 * exception is kept as the chained cause.
 */
package com.zaldetra.ctmsrv.ctmapi.connection;

import com.zaldetra.ctmsrv.ctmapi.errors.BasicException;

/**
 * Wrapper for all exceptions during disconnection
 *
 */
public class BasicDisconnectFailureException extends BasicException {
    public BasicDisconnectFailureException (String url, Throwable cause) {
        super ("Failed to disconnect from:" + url, cause);
    }
}
