package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

/**
 * Exception thrown when validity of job in order failed.
 */
public class BmcCtmOrderValidityException extends AbstractCtmParamValidityException
{
    private static final long serialVersionUID=8384937198083713920L;

    public BmcCtmOrderValidityException(String message)
    {
        // The code comes from the mapping for this class.
        super(message,BmcCtmErrorCodes.exceptionToCode(BmcCtmOrderValidityException.class));
    }
}
