/*
 * Builds an SSL context through the standard javax.net.ssl classes. Key managers come from the
 * configured key store and trust managers from the trust store, and the inherited protocol name
 * selects the context. The context is returned inside a private wrapper that implements
 * SSLContextWrapper.
 */
package com.zaldetra.ctmsrv.ctmapi.ssl;

import java.security.KeyStore;
import java.security.Provider;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class Java14ImplSSLContextFactoryBean extends AbstractSSLContextFactoryBean{

	/**
	 * Adapts javax.net.ssl.SSLContext to SSLContextWrapper by delegating each call. getSSLContext
	 * returns the raw context as Object, so callers must cast it.
	 */
	private class Java14SSLContextImplWrapper implements SSLContextWrapper {
		private SSLContext sslContext;
		
		public Java14SSLContextImplWrapper(SSLContext sslContext) {
			this.sslContext = sslContext;
		}
		public SSLSocketFactory getSocketFactory() {
			return sslContext.getSocketFactory();
		}
		public Provider getProvider() {
			return sslContext.getProvider();
		}
		public String getProtocol() {
			return sslContext.getProtocol();
		}
		public SSLServerSocketFactory getServerSocketFactory() {
			return sslContext.getServerSocketFactory();
		}
		public Object getSSLContext() {
			return sslContext;
		}
		
	}

	protected String getDefualtKeyManagmentAlgorithm() {
		return KeyManagerFactory.getDefaultAlgorithm();
	}

	protected String getDefualtTrustManagmentAlgorithm() {
		return TrustManagerFactory.getDefaultAlgorithm();
	}
	
	/**
	 * Both store factories must be set first. createKeyStore and decryptedPassword each read the
	 * encryption key file, so the key store's password is decrypted twice per call.
	 */
	public SSLContextWrapper createSSLContext() throws Exception {
		KeyManagerFactory keyManagerFactory = 
			KeyManagerFactory.getInstance(getKeyManagmentAlgorithm());
		KeyStore keyStore = getKeyStoreFactoryBean().createKeyStore();
		keyManagerFactory.init(keyStore, getKeyStoreFactoryBean().decryptedPassword());
		TrustManagerFactory trustManagerFactory =
			TrustManagerFactory.getInstance(getTrustManagmentAlgorithm());
		KeyStore trustStore = getTrustStoreFactoryBean().createKeyStore();
		trustManagerFactory.init(trustStore);
		SSLContext sslContext = 
			SSLContext.getInstance(getProtocol());
		// Passing a null SecureRandom makes javax.net.ssl.SSLContext use its default random
		// source.
		sslContext.init(
				keyManagerFactory.getKeyManagers(),
				trustManagerFactory.getTrustManagers(),
						null /*source of randomness*/);
		return new Java14SSLContextImplWrapper(sslContext);
	}

}
