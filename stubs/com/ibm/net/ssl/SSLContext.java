/*
 * Stand-in for com.ibm.net.ssl.SSLContext, from the SSL package of old IBM JDKs that no current
 * JDK has. It holds only the members that the library calls; the work is handed on to
 * javax.net.ssl through the matching com.sun.net.ssl stand-in. Compiled with the library, left
 * out of its jar.
 */
package com.ibm.net.ssl;

import java.security.NoSuchAlgorithmException;

public class SSLContext extends com.sun.net.ssl.SSLContext {

    protected SSLContext(javax.net.ssl.SSLContext delegate) {
        super(delegate);
    }

    public static SSLContext getInstance(String protocol) throws NoSuchAlgorithmException {
        return new SSLContext(javax.net.ssl.SSLContext.getInstance(protocol));
    }
}
