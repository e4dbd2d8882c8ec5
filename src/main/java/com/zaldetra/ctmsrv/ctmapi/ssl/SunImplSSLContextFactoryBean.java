/*
 * Builds an SSL context through the com.sun.net.ssl classes, using key managers from the
 * configured key store, trust managers from the trust store, and the inherited protocol name. The
 * context is returned inside a private wrapper, so callers only deal with SSLContextWrapper.
 * SSLContextFactoryBeanFactory selects this class only on Sun JDKs at or below JAVA_13.
 */
package com.zaldetra.ctmsrv.ctmapi.ssl;

import com.sun.net.ssl.KeyManagerFactory;
import com.sun.net.ssl.SSLContext;
import com.sun.net.ssl.TrustManagerFactory;

import java.security.KeyStore;
import java.security.Provider;

import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

public class SunImplSSLContextFactoryBean extends AbstractSSLContextFactoryBean{

	/**
	 * Adapts com.sun.net.ssl.SSLContext to SSLContextWrapper by delegating each call.
	 * getSSLContext returns the raw context as Object, so callers must cast it.
	 */
	private class SunSSLContextImplWrapper implements SSLContextWrapper {
		private SSLContext sslContext;
		
		public SunSSLContextImplWrapper(SSLContext sslContext) {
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
	 * Both store factories must be set before this call. The key store's password is decrypted
	 * once inside createKeyStore and again for KeyManagerFactory.init, so the encryption key file
	 * is read twice.
	 */
	public SSLContextWrapper createSSLContext() throws Exception {
		KeyManagerFactory keyManagerFactory = 
			KeyManagerFactory.getInstance(getKeyManagmentAlgorithm());
		KeyStore keyStore = getKeyStoreFactoryBean().createKeyStore();
		keyManagerFactory.init(keyStore, getKeyStoreFactoryBean().decryptedPassword());
		TrustManagerFactory trustManagerFactory =
			TrustManagerFactory.getInstance(getTrustManagmentAlgorithm());
		KeyStore trustStore = getTrustStoreFactoryBean().createKeyStore();
		// Only the trust store object is passed on; its password was used just to load it.
		trustManagerFactory.init(trustStore);
		SSLContext sslContext = 
			SSLContext.getInstance(getProtocol());
		sslContext.init(
				keyManagerFactory.getKeyManagers(),
				trustManagerFactory.getTrustManagers(),
						null /*source of randomness*/);
		return new SunSSLContextImplWrapper(sslContext);
	}

}
