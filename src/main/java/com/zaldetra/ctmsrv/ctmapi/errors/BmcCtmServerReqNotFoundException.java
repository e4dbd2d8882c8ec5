/*
 * A parameter-validity exception whose code is found from its class in BmcCtmErrorCodes;
 * CtmExceptionFactory invokes the single-string constructor when it meets that code.
 */
package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Indicates that the specified request can not be found.
 */
public class BmcCtmServerReqNotFoundException extends AbstractCtmParamValidityException {

    private static final long serialVersionUID = 6852724017354780683L;
    public BmcCtmServerReqNotFoundException(String details) {
        super(details, BmcCtmErrorCodes.exceptionToCode(BmcCtmServerReqNotFoundException.class));
    }
}
