/*
 * Opens SSL client sockets on runtimes the builder treats as lacking connect timeouts. The factory
 * connects directly, the read timeout becomes the socket's SO timeout, and weak cipher suites are
 * disabled. The connect timeout is acknowledged only by a warning.
 */
package com.zaldetra.ctmsrv.ctmapi.connection.secure;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicSSLConfigurationException;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JDK 1.3 secure socket helper 
 * Does not have socket connect timeout support, so the only use for connect timeout param is
 * to log a warning.
 */ class SecureSocketHelper13 implements SecureSocketJdkHelper {

	private static final Log LOG = LogFactory.getLog(SecureSocketHelper13.class);
	
	/**
	 * The flag is static, so it is shared by every instance; once any call has set it, later calls
	 * skip the warning.
	 */
	private static boolean timeoutWarningPrinted = false;
	
	public SSLSocket openSocket( SSLSocketFactory socketFactory, String host, int port, 
			TimeScalar connectTimeout, TimeScalar readTimeout) 
			throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException {

		if ( LOG.isDebugEnabled() ) {
			LOG.debug( "Opening secure socket" +
					":host:" + host +
					",port:" + port +
					",so_timeout:" + readTimeout);
		}

		logTimeoutWarning();
		
		// createSocket(host, port) returns an already connected socket, so the settings below take
		// effect for the handshake and later reads.
		SSLSocket socket = (SSLSocket)socketFactory.createSocket(host, port );
		// This is applied unconditionally, unlike in the JDK 1.4 helper; a zero read timeout makes
		// reads wait without limit.
		socket.setSoTimeout(readTimeout.getMiliseconds());
		socket.setEnabledCipherSuites(authenticatedCipherSuites(socket.getSupportedCipherSuites()));
		
		return socket;
	}
	
	/**
	 * Keeps a supported suite unless its upper-cased name contains _ANON_, _NULL_ or _EXPORT. For
	 * example, SSL_DH_anon_WITH_RC4_128_MD5 becomes SSL_DH_ANON_WITH_RC4_128_MD5 and is dropped.
	 * The English locale keeps the upper-casing the same under any default locale.
	 */
	private static String[] authenticatedCipherSuites(String[] suites) {
		List result = new ArrayList();
		for (int i = 0; i < suites.length; i++) {
			String name = suites[i].toUpperCase(Locale.ENGLISH);
			if (name.indexOf("_ANON_") < 0 && name.indexOf("_NULL_") < 0 && name.indexOf("_EXPORT") < 0) {
				result.add(suites[i]);
			}
		}
		return (String[]) result.toArray(new String[result.size()]);
	}
	
	
	private void logTimeoutWarning() {
		if (!timeoutWarningPrinted ){
			LOG.warn("JDK 13 - ignoring socket connection timeout");
		}
		
		timeoutWarningPrinted = true;
	}
}
