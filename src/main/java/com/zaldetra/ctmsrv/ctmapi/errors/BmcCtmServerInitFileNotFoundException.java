package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Indicates that the server side component, that manages server access, could not
 * locate the iniialization (properties) file at the configured location, that is 
 * required to connect to the server.
 *
 */
public class BmcCtmServerInitFileNotFoundException extends AbstractCtmInitializationException{
    private static final long serialVersionUID = -1673527796119918476L;
    
    /**
     * Has only a message; no cause is chained, so getRootCause on this exception returns the
     * exception itself.
     */
    public BmcCtmServerInitFileNotFoundException(String details) {
        super(details, 
              BmcCtmErrorCodes.exceptionToCode(BmcCtmServerInitFileNotFoundException.class));
    }
}
