package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.util.NestedCheckedException;

/**
 * This is a BMC/CTM exception used as a base class for any BMC/CTM thrown exception,
 * the purpose of this class is to be able to easily find the real issue root cause in case
 * of nested exceptions.
 *
 * @see com.zaldetra.ctmsrv.ctmapi.errors.ErrorCauseUtil
 *
 */
public class BasicException extends NestedCheckedException
{
	private static final long serialVersionUID = 2905761928087109515L;

	public BasicException(String message)
    {
        super(message);
    }

    public BasicException(String message,Throwable cause)
    {
        super(message,cause);
    }

    // providing the root cause of this exception, or null if it is this exception itself
    public Throwable getRootCause()
    {
        // The result is null when ErrorCauseUtil reports this exception itself as the root, so
        // callers see null for "no deeper cause".
        Throwable c=ErrorCauseUtil.getRootCause(this);
        if (c==this)
        {
            c=null;
        }
        return c;
    }

    // other convenient overrides
    public String toString()
    {
        Throwable c=getRootCause();
        if (c==this)
        {
            c=null;
        }
        // getClass() renders as "class " plus the full class name, so output reads like "class
        // x.Y:message".
        String msg= getClass()+":"+getMessage();
        if (c!=null)
        {
            msg+="( Root cause:"+c.getClass()+":"+c.getMessage()+")";
        }
        return msg;
    }
}
