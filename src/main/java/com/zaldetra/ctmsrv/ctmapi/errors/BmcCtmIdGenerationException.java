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
        // Both constructors share cachedClass, so whichever runs first performs the Class.forName
        // lookup.
        super(message,BmcCtmErrorCodes.exceptionToCode(cachedClass==null?cachedClass=classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmIdGenerationException"):cachedClass),cause);
    }

    public BmcCtmIdGenerationException(String message)
    {
        super(message,BmcCtmErrorCodes.exceptionToCode(cachedClass==null?cachedClass=classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmIdGenerationException"):cachedClass));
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
