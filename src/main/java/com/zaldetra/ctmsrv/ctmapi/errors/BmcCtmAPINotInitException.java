package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Exception will be thrown when any service method was called before the API was initialized
 */
public class BmcCtmAPINotInitException extends BmcCtmAPIException
{
    //--------------------------------------------------------------------------

    private static final long serialVersionUID=2901596227323977283L;

    //--------------------------------------------------------------------------

    public BmcCtmAPINotInitException()
    {
        // The code comes from the mapping for this class.
        super("API not initialized. Please invoke method initialized(file)",BmcCtmErrorCodes.exceptionToCode(BmcCtmAPINotInitException.class));
    }
}
