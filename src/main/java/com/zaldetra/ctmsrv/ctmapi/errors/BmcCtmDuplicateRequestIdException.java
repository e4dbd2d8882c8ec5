package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Exception thrown when provided RequestID already exists
 */
public class BmcCtmDuplicateRequestIdException extends AbstractCtmParamValidityException
{
    private static final long serialVersionUID=-1396630637744970996L;

    public BmcCtmDuplicateRequestIdException(String message)
    {
        // The code comes from the mapping for this class.
        super(message,BmcCtmErrorCodes.exceptionToCode(BmcCtmDuplicateRequestIdException.class));
    }
}
