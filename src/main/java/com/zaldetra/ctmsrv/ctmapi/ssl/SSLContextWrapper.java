/*
 * Common view over an SSL context from any provider package, exposing its socket factories,
 * provider and protocol, with the raw context as an Object.
 */
package com.zaldetra.ctmsrv.ctmapi.ssl;

import java.security.Provider;

import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

public interface SSLContextWrapper {
	public SSLSocketFactory getSocketFactory();
	public Provider getProvider();
	public String getProtocol();
	public SSLServerSocketFactory getServerSocketFactory();
	public Object getSSLContext();
}
