package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Indicates that the server side component, that manages server access, had failed
 * to load successfully server access details from the initialization source, that is required
 * to connect to the server.
 *
 */
public class BmcCtmServerInitDataNotValidException extends AbstractCtmInitializationException {

    private static final long serialVersionUID = 5264869011746790624L;
    
    /**
     * Keeps the underlying failure as the cause, so ErrorCauseUtil can walk the chain to it.
     */
    public BmcCtmServerInitDataNotValidException(String details, Throwable cause) {
        super(details, 
              BmcCtmErrorCodes.exceptionToCode(BmcCtmServerInitDataNotValidException.class),
              cause);
    }
    /**
     * For invalid data found without an underlying exception; carries the same code as the
     * two-argument form.
     */
    public BmcCtmServerInitDataNotValidException(String details) {
        super(details, 
              BmcCtmErrorCodes.exceptionToCode(BmcCtmServerInitDataNotValidException.class));
    }
}
