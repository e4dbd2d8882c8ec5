package com.zaldetra.ctmsrv.ctmapi.connection;

import com.zaldetra.ctmsrv.ctmapi.util.DebugUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** 
 * 	Generic socket connection.
 * 	The interface also serves as a physical connection wrapper, may be used to abstract physical
 * connections, such as TCP connections, VM pipes, CORBA channels.   
 */
public class SocketConnection implements Connection {
	private Socket 			socket;
	private InputStream		inputStream;
	private OutputStream	outputStream;
	/**
	 * Streams are fetched once and cached, so getInputStream and getOutputStream always return the
	 * same objects.
	 */
	public SocketConnection (Socket socket) throws IOException {
		this.socket 		= socket;
		this.inputStream 	= socket.getInputStream();
		this.outputStream	= socket.getOutputStream();
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString () {
		
		return "Socket Connection:" + DebugUtil.socketToString(this.socket);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zaldetra.ctmsrv.ctmapi.connection.Connection#getAddressInfo()
	 */
	public String getAddressInfo () {
		return DebugUtil.socketToString(socket);
	}
	
	/**
	 * @see com.zaldetra.ctmsrv.ctmapi.connection.Connection#close()
	 */
	public void close() throws IOException {
		// Flush failure is ignored so that the socket is still closed.
		try {
			this.outputStream.flush ();
		} catch (IOException ignore) {
			//just ignore
		}
		this.socket.close();
	}
	
	/**
	 * @see com.zaldetra.ctmsrv.ctmapi.connection.Connection#getInputStream()
	 */
	public InputStream getInputStream() {
		return this.inputStream;
	}
	
	/**
	 * @see com.zaldetra.ctmsrv.ctmapi.connection.Connection#getOutputStream()
	 */
	public OutputStream getOutputStream() {
		return this.outputStream;
	}
    
	/**
	 * Destroy any internally buffered data inside the input/output streams.
	 * 
	 * @see com.zaldetra.ctmsrv.ctmapi.connection.Connection#clearBuffers()
	 */
    public void clearBuffers() throws IOException {
        //force output error to appear as soon as possible
        this.outputStream.flush ();
        
        // available() is only an estimate, so data that arrives after this call is kept, and skip
        // may drop fewer bytes.
        int avail = this.inputStream.available ();
        //destroy it
        this.inputStream.skip (avail);
        
    }
}
