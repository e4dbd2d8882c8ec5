package com.zaldetra.ctmsrv.ctmapi.connection;

import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.IOException;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for socket builders: holds host, port and timeouts, and turns the socket from the
 * subclass's openSocket() into a Connection.
 */
public abstract class AbstractSocketBuilder implements SocketBuilder {
    /**
     * 	Host to connect
     */
    private String host;
    /**
     * 	Port to connect
     */
    private int port;
    /**
     * 	Connect timeout in TimeScalar
     */
    private TimeScalar connectTimeout = TimeScalar.ZERO;
    /**
     * 	Read timeout in TimeScalar
     */
    private TimeScalar readTimeout = TimeScalar.ZERO;

    private static final Log LOG = LogFactory.getLog(AbstractSocketBuilder.class);

    /**
     * Subclasses open and configure the socket from the builder's current host, port and timeouts.
     */
    protected abstract Socket openSocket() throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException;
    
    /**
     * Template method implementation.
     * Open the socket using parameters set into the builder instance.
     * @return initialized socket wrapper. 
     * @throws IOException
     * @throws BasicConnectTimeoutException
     * @throws BasicSSLConfigurationException
     */
    public Connection openSocketConnection() throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException {
        Socket socket = null;
        try {
            // If the SocketConnection constructor fails while getting the streams, the open socket
            // is closed below, so it is not leaked.
            socket = openSocket();
            return new SocketConnection(socket);
        } catch (IOException ix) {
            // close the socket if it is open.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception ignore) {
                    // A close failure is only logged, so the original IOException is the one
                    // rethrown.
                    LOG.warn("Failed to close socket:"+host+":"+port+" - caused by:"+ignore);
            }
            // Only IOException is caught; an unchecked exception from openSocket or
            // SocketConnection passes through without closing the socket.
            throw ix;
        }
    }

    /**
     * @return Returns the host.
     */
    public String getHost() {
        return host;
    }   
    /**
     * @param host The host to set.
     */
    public void setHost(String host) {
        this.host = host;
    }
    
    /**
     * @return Returns the port.
     */
    public int getPort() {
        return port;
    }

    /**
     * @param port The port to set.
     */
    public void setPort(int port) {
        this.port = port;
    }		
    

    /**
     * @return Returns the connectTimeout.
     */
    public TimeScalar getConnectTimeout() {
        return connectTimeout;
    }
    /**
     * @param connectTimeout The connectTimeout to set.
     */
    public void setConnectTimeout(TimeScalar connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public TimeScalar getReadTimeout() {
        return readTimeout;
    }
    
    public void setReadTimeout(TimeScalar readTimeout) {
        this.readTimeout = readTimeout;
    }
}
