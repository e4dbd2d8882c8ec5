/*
 * Abstract base for parameter validity failures, forwarding a message, a code and, optionally, a
 * cause to BmcCtmAPIException, which keeps the code.
 */
package com.zaldetra.ctmsrv.ctmapi.errors;

/**
 * Abstract class for every BMC/CTM defined Validity exceptions
 */
public abstract class AbstractCtmParamValidityException extends BmcCtmAPIException
{
    private static final long serialVersionUID=-8049675364994186813L;

    public AbstractCtmParamValidityException(String message,String code,Throwable cuase)
    {
        super(message,code,cuase);
    }

    public AbstractCtmParamValidityException(String message, String code)
    {
        super(message, code);
    }
}
