package com.zaldetra.ctmsrv.ctmapi.connection.plain.timeout;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Socket wrapper to deal with jdk1.3 - does not have abstractions for socket connect timeout.
 */
public interface SocketWrapper {
	public void connect() throws IOException;
	/**
	 * Bounded variant of connect; a connect that exceeds the timeout is reported as
	 * BasicConnectTimeoutException rather than a plain IOException.
	 */
	public void connect(int timeout) throws IOException, BasicConnectTimeoutException;
	public void close() throws IOException;
	public InputStream getInputStream() throws IOException;
	public OutputStream getOutputStream() throws IOException;
	public void setReadTimeout(int timeout) throws IOException;
}
