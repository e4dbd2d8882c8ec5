/*
 * Extends IOException, so any catch of IOException also catches connect timeouts.
 */
package com.zaldetra.ctmsrv.ctmapi.connection;

import java.io.IOException;

public class BasicConnectTimeoutException extends IOException {
    public BasicConnectTimeoutException(String msg) {
        super(msg);
    }
}
