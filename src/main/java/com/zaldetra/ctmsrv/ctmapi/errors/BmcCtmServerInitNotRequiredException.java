package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Indicates that the user of the API requested for initialization data, but
 * no such data is required (running in JEE container). 
 *
 */
public class BmcCtmServerInitNotRequiredException extends BmcCtmAPIRuntimeException {

    private static final long serialVersionUID = -4126478362739643021L;
    
    /**
     * Takes no arguments and uses a fixed message. The cause is passed as null, so the cause chain
     * ends here.
     */
    public BmcCtmServerInitNotRequiredException() {
        super("BmcCtmServerAccess running on a J2EE environment. Use JNDI rather than initialization file", 
              BmcCtmErrorCodes.exceptionToCode(BmcCtmServerInitNotRequiredException.class),
              null);
    }

}
