package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * when an internal JAVA exception occurred, we wrap it with this one
 */
public class BmcCtmClientInternalException extends BmcCtmAPIRuntimeException
{
	private static final long serialVersionUID=4238982888445806091L;

	public BmcCtmClientInternalException(String message, Throwable cause)
    {
        // The code comes from the mapping for this class.
        super(message,BmcCtmErrorCodes.exceptionToCode(BmcCtmClientInternalException.class),cause);
    }

    public BmcCtmClientInternalException(String message)
    {
        super(message,BmcCtmErrorCodes.exceptionToCode(BmcCtmClientInternalException.class));
    }
}
