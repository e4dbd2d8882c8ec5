package com.zaldetra.ctmsrv.ctmapi.connection.plain;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicSSLConfigurationException;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.IOException;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the plain socket helper for java version 1.3.
 * 
 *
 */
class PlainSocketHelper13 implements PlainSocketJdkHelper {
	/**
	 * The warning flag is static, shared by all instances and not synchronized.
	 */
	private static final Log LOG = LogFactory.getLog(PlainSocketHelper13.class);
	//identify if the warning was printed
	private static boolean timeoutWarningPrinted = false;
	
	/**
	 * Open a plain socket to the given host and port.
	 * The connect timeout is ignored; the read timeout is applied as SO_TIMEOUT.
	 * @return connected socket. 
	 * @throws IOException
	 * @throws BasicConnectTimeoutException
	 * @throws BasicSSLConfigurationException
	 */
	public Socket openSocket(String host, int port, TimeScalar connectTimeout, TimeScalar readTimeout) throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Opening plain socket:host:"+host+",port:"+port+",so_timeout:"+readTimeout+",connect timeout:"+connectTimeout);
        }
        this.logTimeoutWarning();
        // Connects with no timeout; connectTimeout is never used here.
        Socket socket = new Socket(host, port);
        // Unlike the 1.4 helper, SO_TIMEOUT is set even when the value is 0; a value of 0 means an
        // infinite read timeout.
        socket.setSoTimeout(readTimeout.getMiliseconds());
        return socket;
    }
	
	/**
	 * Logs the warning only on the first call in the JVM.
	 */
	private void logTimeoutWarning() {
		if (!timeoutWarningPrinted) {
			LOG.warn("JDK 13 - ignoring socket connection timeout");
		}
		timeoutWarningPrinted = true;
	}
    
}
