/*
 * Converts a single character to and from trimmed text, reading blank text as a space and
 * rejecting null or longer text.
 */
package com.zaldetra.ctmsrv.ctmapi.domain.convert;

/**
 * Converts between trimmed single-character strings and chars
 */
public class CharTrimmedConvertor
{
    //--------------------------------------------------------------------------

    public static  char string2char(String str)
    {
        if (str==null)
        {
            throw new IllegalArgumentException("string can't be null");
        }

        // remove leading/trailing space
        str=str.trim();

        // Example: " a " trims to "a" and yields 'a'; a space written by char2string trims to
        // empty here and comes back as ' '.
        if (str.length()==0)
        {
            return ' ';  // DEFAULT
        }
        if (str.length()!=1)
        {
            throw new IllegalArgumentException("char string should contain exactly 1 character: "+str);
        }

        return str.charAt(0);
    }

    public static  String char2string(char c)
    {
        return ""+c;
    }

}
