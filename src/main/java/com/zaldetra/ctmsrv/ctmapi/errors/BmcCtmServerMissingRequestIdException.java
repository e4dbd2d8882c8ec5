package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Indicates that no requestID give when one is thought to be present.
 */
public class BmcCtmServerMissingRequestIdException extends AbstractCtmParamValidityException {
    private static final long serialVersionUID = -3619346670218165134L;
    /**
     * The single String constructor is the one that CtmExceptionFactory looks up by reflection.
     */
    public BmcCtmServerMissingRequestIdException(String details) {
        super(details, BmcCtmErrorCodes.exceptionToCode(BmcCtmServerMissingRequestIdException.class));
    }
}
