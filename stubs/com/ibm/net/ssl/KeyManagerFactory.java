/*
 * Stand-in for com.ibm.net.ssl.KeyManagerFactory, from the SSL package of old IBM JDKs that no current
 * JDK has. It holds only the members that the library calls; the work is handed on to
 * javax.net.ssl through the matching com.sun.net.ssl stand-in. Compiled with the library, left
 * out of its jar.
 */
package com.ibm.net.ssl;

import java.security.NoSuchAlgorithmException;

public class KeyManagerFactory extends com.sun.net.ssl.KeyManagerFactory {

    protected KeyManagerFactory(javax.net.ssl.KeyManagerFactory delegate) {
        super(delegate);
    }

    public static KeyManagerFactory getInstance(String algorithm) throws NoSuchAlgorithmException {
        return new KeyManagerFactory(javax.net.ssl.KeyManagerFactory.getInstance(algorithm));
    }
}
