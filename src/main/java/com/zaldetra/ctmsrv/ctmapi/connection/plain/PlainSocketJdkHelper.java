/*
 * Contract for opening a connected plain socket from a host, a port and two timeouts.
 * PlainSocketBuilderImpl picks one implementation by Java version and passes every openSocket call
 * to it.
 */
package com.zaldetra.ctmsrv.ctmapi.connection.plain;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicSSLConfigurationException;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.IOException;
import java.net.Socket;

/**
 * plain socket implementation based on jdk version
 */
interface PlainSocketJdkHelper {
	public Socket openSocket(String host, int port, TimeScalar connectTimeout, TimeScalar readTimeout) throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException;
}
