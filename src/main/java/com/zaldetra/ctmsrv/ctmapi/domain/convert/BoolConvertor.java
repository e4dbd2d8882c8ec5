/*
 * Converts booleans to and from XML text. Parsing accepts a trimmed true, false, 1 or 0 and
 * rejects anything else, including null. Writing always produces 1 or 0, which parsing reads back
 * as the same value.
 */
package com.zaldetra.ctmsrv.ctmapi.domain.convert;

/**
 * Converter for data type XML convertions
 */
public class BoolConvertor {
    //--------------------------------------------------------------------------
    public static  boolean string2bool(String str)
    {
        if (str==null)
        {
            throw new IllegalArgumentException("string can't be null");
        }

        str=str.trim();
        // Matching is case-sensitive, so "TRUE" or "yes" falls through to the exception.
        if (str.equals("true")||str.equals("1"))
        {
            return true;
        }
        else if (str.equals("false")||str.equals("0"))
        {
            return false;
        }
        else
        {
            throw new IllegalArgumentException("boolean string must be either 'true', 'false', '0','1' ");
        }
    }

    public static  String bool2string(boolean b)
    {
        if (!b)
        {
            return "0";
        }
        return "1";
    }
}
