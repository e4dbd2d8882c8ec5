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
        // The error code is resolved from this class's Class object, which is cached after the
        // first construction.
        super(message,BmcCtmErrorCodes.exceptionToCode(cachedClass==null?cachedClass=classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmDuplicateRequestIdException"):cachedClass));
    }    static Class cachedClass;

    /**
     * Turns the checked ClassNotFoundException into an Error so the lookup can be used inside
     * super(...) arguments.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
