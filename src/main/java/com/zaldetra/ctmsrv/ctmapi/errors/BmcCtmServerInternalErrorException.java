package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/*
 * Indicates that the server was unable to perform the requested operation,
 * probably due to some internal error.
 */
public class BmcCtmServerInternalErrorException extends BmcCtmAPIException {
    private static final long serialVersionUID = 6262183422399858415L;
    /**
     * This single String constructor lets CtmExceptionFactory build this type from a code sent by
     * the server.
     */
    public BmcCtmServerInternalErrorException(String details) {
        super(details, BmcCtmErrorCodes.exceptionToCode(BmcCtmServerInternalErrorException.class));
    }
}
