/*
 * Stand-in for com.ibm.net.ssl.TrustManagerFactory, from the SSL package of old IBM JDKs that no current
 * JDK has. It holds only the members that the library calls; the work is handed on to
 * javax.net.ssl through the matching com.sun.net.ssl stand-in. Compiled with the library, left
 * out of its jar.
 */
package com.ibm.net.ssl;

import java.security.NoSuchAlgorithmException;

public class TrustManagerFactory extends com.sun.net.ssl.TrustManagerFactory {

    protected TrustManagerFactory(javax.net.ssl.TrustManagerFactory delegate) {
        super(delegate);
    }

    public static TrustManagerFactory getInstance(String algorithm) throws NoSuchAlgorithmException {
        return new TrustManagerFactory(javax.net.ssl.TrustManagerFactory.getInstance(algorithm));
    }
}
