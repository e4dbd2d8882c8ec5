package com.zaldetra.ctmsrv.ctmapi.errors;

/**
 * CTM API base unchecked exception, the runtime twin of {@link BmcCtmAPIException}.
 */
public class BmcCtmAPIRuntimeException extends BasicRuntimeException
{
    //--------------------------------------------------------------------------

    private String        code;

    //--------------------------------------------------------------------------

    /**
     * This serialVersionUID helps to make sure information passed between 2 VMs are compatible.
     */
    private static final long serialVersionUID=-3021527460532471095L;

    //--------------------------------------------------------------------------

    public BmcCtmAPIRuntimeException(String message,String code,Throwable cause)
    {
        // The code may be null. toString then leaves it out.
        super(message,cause);
        this.code=code;
    }

    public BmcCtmAPIRuntimeException(String message,String code)
    {
        super(message);
        this.code=code;
    }

    //--------------------------------------------------------------------------

    public String getCode()
    {
        return code;
    }

    // other convenient overrides
    public String toString()
    {
        // A root cause that is this exception itself is not reported again as a cause.
        Throwable c=getRootCause();
        if (c==this)
        {
            c=null;
        }
        // Same shape as BmcCtmAPIException: "class ...(CODE):message", or a space without a code.
        String msg;
        if (code!=null)
        {
            // With code "4101", this gives "class <name>(4101):<message>".
            msg=getClass()+"("+code+"):"+getMessage();
        }
        else
        {
            msg=getClass()+" "+getMessage();
        }
        if (c!=null)
        {
            // The root cause's class and message are appended, e.g. "( Root cause:class
            // java.io.IOException:refused)".
            msg+="( Root cause:"+c.getClass()+":"+c.getMessage()+")";
        }
        return msg;
    }
}
