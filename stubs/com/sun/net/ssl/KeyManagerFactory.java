/*
 * Stand-in for com.sun.net.ssl.KeyManagerFactory, from the SSL package of old Sun JDKs that no
 * current JDK has. It holds only the members that the library calls and hands the work on to
 * javax.net.ssl.KeyManagerFactory. Compiled with the library, left out of its jar.
 */
package com.sun.net.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;

public class KeyManagerFactory {
    private final javax.net.ssl.KeyManagerFactory factory;

    protected KeyManagerFactory(javax.net.ssl.KeyManagerFactory factory) {
        this.factory = factory;
    }

    public static String getDefaultAlgorithm() {
        return javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm();
    }

    public static KeyManagerFactory getInstance(String algorithm) throws NoSuchAlgorithmException {
        return new KeyManagerFactory(javax.net.ssl.KeyManagerFactory.getInstance(algorithm));
    }

    public void init(KeyStore keyStore, char[] password)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        factory.init(keyStore, password);
    }

    /**
     * Returns javax.net.ssl types; the JDK class returns com.sun.net.ssl.KeyManager.
     */
    public KeyManager[] getKeyManagers() {
        return factory.getKeyManagers();
    }
}
