package com.zaldetra.ctmsrv.ctmapi.errors;

/**
 * Base class for connection related API exceptions
 */
public abstract class AbstractCtmConnectException extends BmcCtmAPIException
{
    private static final long serialVersionUID=5027951139836297722L;

    /**
     * Passes message, code and cause up unchanged.
     */
    public AbstractCtmConnectException(String message,String code,Throwable cause)
    {
        super(message,code,cause);
    }

}
