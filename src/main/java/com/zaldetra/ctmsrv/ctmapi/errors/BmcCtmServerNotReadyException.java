package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * This exception is returned by the server, when a client request is invoked,
 * while the server is in a state of inability to answer the clients (eg server starting/stoping
 * state).
 *
 */
public class BmcCtmServerNotReadyException extends BmcCtmAPIException {
    private static final long serialVersionUID = -6749983717200413675L;
    /**
     * CtmExceptionFactory builds this from a server code using this String-only constructor.
     */
    public BmcCtmServerNotReadyException(String details) {
        super(details, BmcCtmErrorCodes.exceptionToCode(BmcCtmServerNotReadyException.class));
    }
}
