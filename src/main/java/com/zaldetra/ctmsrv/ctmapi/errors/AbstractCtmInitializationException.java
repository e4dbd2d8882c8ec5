/*
 * Abstract base for initialization failures; both constructors pass the message and code, plus an
 * optional cause, straight to BmcCtmAPIException.
 */
package com.zaldetra.ctmsrv.ctmapi.errors;

/**
 * Base class for initialization related API exceptions
 */
public abstract class AbstractCtmInitializationException extends BmcCtmAPIException
{
    private static final long serialVersionUID=-7703223418824271708L;

    public AbstractCtmInitializationException(String message,String code,Throwable cause)
    {
        super(message,code,cause);
    }
    public AbstractCtmInitializationException(String msg,String code)
    {
        super(msg, code);
    }
}
