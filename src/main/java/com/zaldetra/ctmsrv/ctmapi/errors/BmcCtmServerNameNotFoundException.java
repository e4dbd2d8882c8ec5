/*
 * BmcCtmErrorCodes maps this class to its code, and the single-string constructor is the one
 * CtmExceptionFactory calls by reflection to rebuild it from a returned code.
 */
package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Indicates that no server can be found for the specified server name.
 *
 */
public class BmcCtmServerNameNotFoundException extends BmcCtmAPIException {
    private static final long serialVersionUID = -7684164167110266237L;
    public BmcCtmServerNameNotFoundException(String details) {
        super(details, BmcCtmErrorCodes.exceptionToCode(BmcCtmServerNameNotFoundException.class));
    }
    
    /**
     * This variant also records the exception behind the failed lookup.
     */
    public BmcCtmServerNameNotFoundException(String details, Exception cause) {
        super(details, BmcCtmErrorCodes.exceptionToCode(BmcCtmServerNameNotFoundException.class), cause);
    }

}
