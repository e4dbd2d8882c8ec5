package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.util.NestedRuntimeException;

/**
 * This is a BMC/CTM exception used as a base class for any BMC/CTM thrown runtime exception,
 * the purpose of this class is to be able to easily find the real issue root cause in case
 * of nested exceptions.
 */
public class BasicRuntimeException extends NestedRuntimeException
{
    private static final long serialVersionUID=-116528872812344845L;

    protected BasicRuntimeException()
    {
        // Empty message for subclasses that supply none.
        super("");
    }

    public BasicRuntimeException(String msg)
    {
        super(msg);
    }

    public BasicRuntimeException(String message,Throwable cause)
    {
        super(message,cause);
    }

    /**
     * @return the root cause of this exception
     */
    public Throwable getRootCause()
    {
        // Unlike BasicException, this may return the exception itself, and toString filters out
        // that case.
        return ErrorCauseUtil.getRootCause(this);
    }

    // other convenient overrides
    public String toString()
    {
        Throwable c= getRootCause();
        if (c==this)
        {
            c=null;
        }
        String msg= getClass()+":"+getMessage();
        if (c!=null)
        {
            msg+="( Root cause:"+c.getClass()+":"+c.getMessage()+")";
        }
        return msg;
    }

}
