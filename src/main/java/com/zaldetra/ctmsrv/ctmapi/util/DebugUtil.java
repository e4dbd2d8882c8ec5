package com.zaldetra.ctmsrv.ctmapi.util;

import java.net.Socket;

public final class DebugUtil
{
    /**
     * Returns the string followed by the code of each char, for spotting invisible characters. For
     * example, "ab" gives "ab[97,98]".
     */
    public static String getStringAscii(String str)
    {
        if (str == null)
        {
            return "null";
        }
        StringBuffer buf = new StringBuffer(str);
        buf.append("[");
        int len = str.length();
        for (int i = 0; i < len; ++i)
        {
            char c = str.charAt(i);
            buf.append((int) c);
            if (i < len - 1)
            {
                buf.append(",");
            }
        }
        buf.append("]");
        return buf.toString();
    }


    public static String socketToString(Socket socket)
    {
        String result = null;
        if (socket != null)
        {
            // getInetAddress returns null for an unconnected socket, shown as a null host. The host
            // name lookup may also do reverse DNS.
            String remoteHost = socket.getInetAddress() == null ? null : socket.getInetAddress().getHostName();
            int remotePort = socket.getPort();
            String readTimeout = "unknown";
            try
            {
                // getSoTimeout throws on a closed socket, in which case the timeout is reported as
                // "unknown".
                readTimeout = new StringBuffer().append("").append(socket.getSoTimeout()).toString();
            }catch (Exception ignored)
            {
                // ignored;
            }
            result = new StringBuffer().append(remoteHost).append(":").append(remotePort).append("(readTimeout:").append(readTimeout).append(")").toString();
        }
        return result;
    }


    /**
     * returns the short class name (the class name without the package name) of the given class.
     * For example: "com.zaldetra.jemm.Foo" will return Foo
     *
     * @param clazz the class
     * @return the short class name
     */
    public static String getShortClassName(Class clazz)
    {
        String name = clazz.getName();
        int dot = name.lastIndexOf('.');
        // The second condition always holds, so any dot splits the name. For a class in the
        // default package there is no dot, and the full name is returned unchanged.
        if (dot >= 0 && dot < name.length())
        {
            name = name.substring(dot + 1);
        }
        return name;
    }


    /**
     * returns package of the given class.
     * For example: "com.zaldetra.jemm.Foo" will return '"com.zaldetra.jemm"'
     *
     * @param clazz the class
     * @return the class's package
     */
    public static String getPackageName(Class clazz)
    {
        String classname = clazz.getName();
        int dot = classname.lastIndexOf('.');
        if (dot >= 0 && dot < classname.length())
        {
            return classname.substring(0, dot);
        } else
        {
            // Classes in the default package have no dot in their name, so the package is the
            // empty string.
            return "";
        }
    }
}
