/*
 * Builds a connect exception whose error code comes from BmcCtmErrorCodes, looked up by this class
 * itself.
 */
package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Indicates that the connection to server should be tried later.
 *
 */
public class BmcCtmServerConnectFailedException extends AbstractCtmConnectException {
    private static final long serialVersionUID = -6997936818974250002L;
    /**
     * The only constructor takes details and a cause; unlike some sibling exceptions, it has no
     * single-string form.
     */
    public BmcCtmServerConnectFailedException(String details, Throwable cause) {
        super(details, 
              BmcCtmErrorCodes.exceptionToCode(BmcCtmServerConnectFailedException.class),
              cause);
    }
}
