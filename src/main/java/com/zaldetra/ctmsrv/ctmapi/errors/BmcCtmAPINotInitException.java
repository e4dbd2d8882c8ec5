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
        // The code comes from the mapping for this class. The Class is looked up on first use and
        // cached in the static field.
        super("API not initialized. Please invoke method initialized(file)",BmcCtmErrorCodes.exceptionToCode(cachedClass==null?
        cachedClass=classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPINotInitException"):cachedClass));
    }    static Class cachedClass;

    /**
     * Turns the checked ClassNotFoundException into an Error so the lookup can sit inside a
     * super(...) argument, where no try block is allowed.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
