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
        // The Class for this exception is resolved by name on first use and then reused from
        // cachedClass.
        super(message,BmcCtmErrorCodes.exceptionToCode(cachedClass==null?cachedClass=classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmClientInternalException"):cachedClass),cause);
    }

    public BmcCtmClientInternalException(String message)
    {
        super(message,BmcCtmErrorCodes.exceptionToCode(cachedClass==null?cachedClass=classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmClientInternalException"):cachedClass));
    }
    static Class cachedClass;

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
