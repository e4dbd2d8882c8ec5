package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Indicates that the server side component, that manages server access, failed to
 * initialize the SSL layer, so it cannot complete the initialization successfully.
 *
 */
public class BmcCtmServerSSLFileProblemException extends AbstractCtmInitializationException{
    private static final long serialVersionUID = -5719631839916315461L;
    
    /**
     * The cause holds the SSL setup failure, so the root problem stays reachable through the cause
     * chain.
     */
    public BmcCtmServerSSLFileProblemException(String details, Throwable cause) {
        super(details, 
              BmcCtmErrorCodes.exceptionToCode(BmcCtmServerSSLFileProblemException.class),
              cause);
    }
}
