/*
 * Contract for objects that hold key store and trust store factories and a protocol name, and that
 * turn them into an SSLContextWrapper.
 */
package com.zaldetra.ctmsrv.ctmapi.ssl;

public interface SSLContextFactoryBean {
	public final static String DEFUALT_SSL_PROTOCOL = "TLS";

	public abstract String getProtocol();
	public abstract void setProtocol(String sSLContextProtocol);	
	public abstract SSLContextWrapper createSSLContext() throws Exception;

	public abstract KeyStoreFactoryBean 	getKeyStoreFactoryBean();
	public abstract void setKeyStoreFactoryBean(KeyStoreFactoryBean keyStoreFactoryBean);

	public abstract KeyStoreFactoryBean 	getTrustStoreFactoryBean();
	public abstract void setTrustStoreFactoryBean(KeyStoreFactoryBean trustStoreFactoryBean);	
}
