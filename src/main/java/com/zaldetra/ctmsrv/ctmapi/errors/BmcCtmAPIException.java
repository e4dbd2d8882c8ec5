/*
 * Extends the checked base exception with an optional string code that is stored at construction.
 * toString shows the code beside the class name and message, followed by the root cause when one
 * exists.
 */
package com.zaldetra.ctmsrv.ctmapi.errors;

/**
 * CTM API base checked exception.
 */
public class BmcCtmAPIException extends BasicException
{
    //--------------------------------------------------------------------------

    private String        code;

    //--------------------------------------------------------------------------

    /**
     * This serialVersionUID helps to make sure information passed between 2 VMs are compatible.
     */
    private static final long serialVersionUID=4165188802259031297L;

    //--------------------------------------------------------------------------

    public BmcCtmAPIException(String message,String code,Throwable cause)
    {
        super(message,cause);
        this.code=code;
    }

    public BmcCtmAPIException(String message,String code)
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
        Throwable c=getRootCause();
        // Keeps the summary from naming this exception as its own root cause.
        if (c==this)
        {
            c=null;
        }
        String msg;
        // Example: code "E1" and message "bad" give "class …BmcCtmAPIException(E1):bad"; with a
        // null code the text is the class, a space and the message.
        if (code!=null)
        {
            msg=getClass()+"("+code+"):"+getMessage();
        }
        else
        {
            msg=getClass()+" "+getMessage();
        }
        if (c!=null)
        {
            msg+="( Root cause:"+c.getClass()+":"+c.getMessage()+")";
        }
        return msg;
    }

}
