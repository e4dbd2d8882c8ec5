/*
 * Stand-in for com.sun.net.ssl.TrustManagerFactory, from the SSL package of old Sun JDKs that no
 * current JDK has. It holds only the members that the library calls and hands the work on to
 * javax.net.ssl.TrustManagerFactory. Compiled with the library, left out of its jar.
 */
package com.sun.net.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.TrustManager;

public class TrustManagerFactory {
    private final javax.net.ssl.TrustManagerFactory factory;

    protected TrustManagerFactory(javax.net.ssl.TrustManagerFactory factory) {
        this.factory = factory;
    }

    public static String getDefaultAlgorithm() {
        return javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm();
    }

    public static TrustManagerFactory getInstance(String algorithm) throws NoSuchAlgorithmException {
        return new TrustManagerFactory(javax.net.ssl.TrustManagerFactory.getInstance(algorithm));
    }

    public void init(KeyStore keyStore) throws KeyStoreException {
        factory.init(keyStore);
    }

    /**
     * Returns javax.net.ssl types; the JDK class returns com.sun.net.ssl.TrustManager.
     */
    public TrustManager[] getTrustManagers() {
        return factory.getTrustManagers();
    }
}
