package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Warning indicating a request duplicates a previous one.
 */
public class BmcCtmDuplicateRequestWarning extends BmcCtmAPIException implements BmcCtmAPIWarning
{
	private static final long serialVersionUID=-2301864884566207785L;

	public BmcCtmDuplicateRequestWarning(String message)
    {
        // The code comes from the mapping for this class.
        super(message,BmcCtmErrorCodes.exceptionToCode(BmcCtmDuplicateRequestWarning.class));
    }
}
