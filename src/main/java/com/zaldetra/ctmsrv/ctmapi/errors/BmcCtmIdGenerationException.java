package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Can be thrown when system failed to generate a unique id.
 */
public class BmcCtmIdGenerationException extends BmcCtmAPIException
{
	private static final long serialVersionUID=7396914525740986684L;

	public BmcCtmIdGenerationException(String message, Throwable cause)
    {
        // The code comes from the mapping for this class.
        super(message,BmcCtmErrorCodes.exceptionToCode(BmcCtmIdGenerationException.class),cause);
    }

    public BmcCtmIdGenerationException(String message)
    {
        super(message,BmcCtmErrorCodes.exceptionToCode(BmcCtmIdGenerationException.class));
    }
}
