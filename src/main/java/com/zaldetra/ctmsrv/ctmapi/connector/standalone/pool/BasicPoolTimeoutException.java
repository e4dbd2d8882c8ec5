/*
 * Signals that BmcPool.borrowObject got no permit within its blocking timeout or was interrupted
 * while waiting.
 */
package com.zaldetra.ctmsrv.ctmapi.connector.standalone.pool;

import com.zaldetra.ctmsrv.ctmapi.errors.BasicException;

public class BasicPoolTimeoutException extends BasicException {

    public BasicPoolTimeoutException(final String msg) {
        super(msg);
    }

}
