package com.zaldetra.ctmsrv.ctmapi.connection;

import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.IOException;

/**
 * Interface for socket configuration.
 * Any implementation of this interface is able to configure the socket before it is returned.
 *
 */
public interface SocketBuilder {
    /**
     * Setters must be called before openSocketConnection; the values are read when the socket is
     * opened.
     */
    public void setHost (String host);

    public void setPort (int port);

    public void setConnectTimeout (TimeScalar connectTimeout);
    public void setReadTimeout (TimeScalar readTimeout);

    /**
     * Each call opens a new socket and connection.
     */
    public Connection openSocketConnection() throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException;

}
