/*
 * Pairs this class with its error code through BmcCtmErrorCodes and carries the underlying cause
 * of the connect attempt.
 */
package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Indicates that the connection to server permanently is rejected.
 *
 */
public class BmcCtmServerConnectRejectedException extends AbstractCtmConnectException {
    private static final long serialVersionUID = 5120114506210621493L;
    /**
     * The details-plus-cause form is the only one; no single-string constructor exists.
     */
    public BmcCtmServerConnectRejectedException(String details, Throwable cause) {
        super(details, 
              BmcCtmErrorCodes.exceptionToCode(BmcCtmServerConnectRejectedException.class),
              cause);
    }
}
