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
        // The error code is resolved from this class's Class object, which is cached after the
        // first construction.
        super(message,BmcCtmErrorCodes.exceptionToCode(cachedClass==null?cachedClass=classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmDuplicateRequestWarning"):cachedClass));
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
