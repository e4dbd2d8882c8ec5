package com.zaldetra.ctmsrv.ctmapi.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 	Generic socket connection.
 * 	The interface also serves as a physical connection wrapper, may be used to abstract physical
 * connections, such as TCP connections, VM pipes, CORBA channels.
 * 	
 */
public interface Connection
{
    /**
     * Close the connection.
     * @throws IOException
     */
    public void close() throws IOException;
    /**
     * Get connection InputStream.
     * @return
     */
    public InputStream getInputStream();
    /**
     * get connection OutputStream
     * @return
     */
    public OutputStream getOutputStream();
    
    /**
     * Destroy any internally buffered data inside the input/output streams.
     * Used to perform low-level resync in case non-communication data was send over the stream.
     *
     * @throws IOException
     */
    public void clearBuffers() throws IOException;

    /**
     * Return connection string.
     * @return
     */
    public String getAddressInfo();

}
