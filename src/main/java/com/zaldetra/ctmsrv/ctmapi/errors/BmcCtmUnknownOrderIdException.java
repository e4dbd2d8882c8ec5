/*
 * A parameter-validity exception tied to its code by class in BmcCtmErrorCodes;
 * CtmExceptionFactory can rebuild it from that code through the single-string constructor.
 */
package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Indicates that the specified order id is unknown.
 */
public class BmcCtmUnknownOrderIdException extends AbstractCtmParamValidityException {
    private static final long serialVersionUID = 993801508153205325L;
    public BmcCtmUnknownOrderIdException(String details) {
        super(details, BmcCtmErrorCodes.exceptionToCode(BmcCtmUnknownOrderIdException.class));
    }
}
