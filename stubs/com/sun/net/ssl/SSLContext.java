/*
 * Stand-in for com.sun.net.ssl.SSLContext, from the SSL package of old Sun JDKs that no current
 * JDK has. It holds only the members that the library calls and hands the work on to
 * javax.net.ssl.SSLContext. Compiled with the library, left out of its jar.
 */
package com.sun.net.ssl;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SSLContext {
    private final javax.net.ssl.SSLContext context;

    protected SSLContext(javax.net.ssl.SSLContext context) {
        this.context = context;
    }

    public static SSLContext getInstance(String protocol) throws NoSuchAlgorithmException {
        return new SSLContext(javax.net.ssl.SSLContext.getInstance(protocol));
    }

    /**
     * Takes javax.net.ssl managers; the JDK class takes com.sun.net.ssl KeyManager and
     * TrustManager arrays.
     */
    public void init(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom random)
            throws KeyManagementException {
        context.init(keyManagers, trustManagers, random);
    }

    public SSLSocketFactory getSocketFactory() {
        return context.getSocketFactory();
    }

    public SSLServerSocketFactory getServerSocketFactory() {
        return context.getServerSocketFactory();
    }

    public Provider getProvider() {
        return context.getProvider();
    }

    public String getProtocol() {
        return context.getProtocol();
    }
}
