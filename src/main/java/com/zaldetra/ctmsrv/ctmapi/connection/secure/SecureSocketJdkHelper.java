package com.zaldetra.ctmsrv.ctmapi.connection.secure;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicSSLConfigurationException;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.IOException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Interface which abstracts the differences between open an ssl socket in jdk1.3 and jdk1.4
 */
 interface SecureSocketJdkHelper {
	/**
	 * Opens a connected SSL socket limited to authenticated, non-null, non-export cipher suites;
	 * implementations may ignore connectTimeout.
	 */
	public SSLSocket openSocket( SSLSocketFactory socketFactory, String host, int port,
			TimeScalar connectTimeout, TimeScalar readTimeout) throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException;
}
