/*
 * Builds an SSL context through the com.ibm.net.ssl classes. Key managers come from the configured
 * key store and trust managers from the trust store, and the inherited protocol name selects the
 * context. The context is returned inside a private wrapper, so callers work with the shared
 * SSLContextWrapper type whichever vendor class produced it.
 */
package com.zaldetra.ctmsrv.ctmapi.ssl;

import com.ibm.net.ssl.KeyManagerFactory;
import com.ibm.net.ssl.SSLContext;
import com.ibm.net.ssl.TrustManagerFactory;

import java.security.KeyStore;
import java.security.Provider;

import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

public class IbmImplSSLContextFactoryBean extends AbstractSSLContextFactoryBean{

	/**
	 * Adapts the vendor SSLContext to SSLContextWrapper by delegating each call. getSSLContext
	 * exposes the raw object as Object, so callers must cast it to this vendor's class.
	 */
	private class IbmSSLContextImplWrapper implements SSLContextWrapper {
		private SSLContext sslContext;
		
		public IbmSSLContextImplWrapper(SSLContext sslContext) {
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
	 * Both the key store and trust store factories must be set before this call. The key store's
	 * password is decrypted twice: once inside createKeyStore to load the store, and again on the
	 * next line to recover the keys.
	 */
	public SSLContextWrapper createSSLContext() throws Exception {
		KeyManagerFactory keyManagerFactory = 
			KeyManagerFactory.getInstance(getKeyManagmentAlgorithm());
		KeyStore keyStore = getKeyStoreFactoryBean().createKeyStore();
		keyManagerFactory.init(keyStore, getKeyStoreFactoryBean().decryptedPassword());
		TrustManagerFactory trustManagerFactory =
			TrustManagerFactory.getInstance(getTrustManagmentAlgorithm());
		KeyStore trustStore = getTrustStoreFactoryBean().createKeyStore();
		// The trust store is loaded with its own factory's decrypted password, but only the store
		// itself is passed here.
		trustManagerFactory.init(trustStore);
		SSLContext sslContext = 
			SSLContext.getInstance(getProtocol());
		sslContext.init(
				keyManagerFactory.getKeyManagers(),
				trustManagerFactory.getTrustManagers(),
						null /*source of randomness*/);
		return new IbmSSLContextImplWrapper(sslContext);
	}

}
