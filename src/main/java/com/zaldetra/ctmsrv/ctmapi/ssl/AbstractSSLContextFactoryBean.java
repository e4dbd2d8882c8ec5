/*
 * Holds the settings shared by the SSL context factories: the protocol (TLS unless set), the key
 * store and trust store factories, and the key and trust manager algorithm names. Subclasses
 * supply the default algorithm names and use these settings in createSSLContext.
 */
package com.zaldetra.ctmsrv.ctmapi.ssl;

public abstract class AbstractSSLContextFactoryBean implements SSLContextFactoryBean{
	private String protocol = SSLContextFactoryBean.DEFUALT_SSL_PROTOCOL;
	private KeyStoreFactoryBean keyStoreFactoryBean;
	private KeyStoreFactoryBean trustStoreFactoryBean;
	/**
	 * Set by calling the subclass override while the superclass is being constructed, before any
	 * subclass fields are initialised. Overrides must therefore not read subclass instance state,
	 * and a setter call can replace the value later.
	 */
	private String keyManagmentAlgorithm = getDefualtKeyManagmentAlgorithm();
	private String trustManagmentAlgorithm = getDefualtTrustManagmentAlgorithm();

	protected abstract String getDefualtKeyManagmentAlgorithm();
	protected abstract String getDefualtTrustManagmentAlgorithm();

	protected AbstractSSLContextFactoryBean() {
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getKeyManagmentAlgorithm() {
		return keyManagmentAlgorithm;
	}
	public void setKeyManagmentAlgorithm(String keyManagmentAlgorithm) {
		this.keyManagmentAlgorithm = keyManagmentAlgorithm;
	}
	public String getTrustManagmentAlgorithm() {
		return trustManagmentAlgorithm;
	}
	public void setTrustManagmentAlgorithm(String trustManagmentAlgorithm) {
		this.trustManagmentAlgorithm = trustManagmentAlgorithm;
	}
	public KeyStoreFactoryBean getKeyStoreFactoryBean() {
		return keyStoreFactoryBean;
	}
	public void setKeyStoreFactoryBean(KeyStoreFactoryBean keyStoreFactoryBean) {
		this.keyStoreFactoryBean = keyStoreFactoryBean;
	}
	public KeyStoreFactoryBean getTrustStoreFactoryBean() {
		return trustStoreFactoryBean;
	}
	public void setTrustStoreFactoryBean(KeyStoreFactoryBean trustStoreFactoryBean) {
		this.trustStoreFactoryBean = trustStoreFactoryBean;
	}
}
