/*
 * Provides null-tolerant text helpers for XML conversion: a blank test, a char parser that returns
 * char 0 for blank input, and an int parser. The int parser trims its input and puts the caller's
 * prefix in front of any error message.
 */
package com.zaldetra.ctmsrv.ctmapi.domain.convert;

/**
 * Utility methods for xml mapper (jibx converter methods)
 */
public class XmlConvertUtils
{
    public static boolean isEmpty(String str)
    {
        // null or blank: TRUE
        return str==null||str.trim().length()==0;
    }

    public static char string2char(String str,String errorMessagePrefix)
    {
        if (isEmpty(str))
        {
            return 0;   // DEFAULT
        }

        str=str.trim();
        // Example: " ab " trims to two characters and throws, while " b " gives 'b'.
        if (str.length()!=1)
        {
            throw new IllegalArgumentException(errorMessagePrefix+": string should contain exactly 1 character:"+str);
        }
        return str.charAt(0);
    }

    public static int string2int(String str,String errorMessagePrefix)
    {
        if (isEmpty(str))
        {
            throw new IllegalArgumentException(errorMessagePrefix+": integer string cannot be empty");
        }
        str=str.trim();
        try
        {
            return Integer.parseInt(str);
        }
        catch(NumberFormatException e)
        {
            // Integer.parseInt rejects non-digits and values beyond the int range, such as
            // 2147483648; the rethrown exception carries only the prefixed message and does not
            // keep the original as its cause.
            throw new NumberFormatException(errorMessagePrefix +": invalid integer string:" +str);
        }
    }
}
