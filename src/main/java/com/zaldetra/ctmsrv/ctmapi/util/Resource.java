package com.zaldetra.ctmsrv.ctmapi.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Thin abstraction interface for a source of bytes, providing resources for
 * reading from. The input stream must be manually closed by the caller.
 * <p/>
 * 
 * This interface makes no assumption about the underlying subsystem of the
 * resource. When other location schemes must be supported, it should be
 * possible to provide a compatible implementation for them by simply
 * implementing an alternate Resource implementation.
 * <p/>
 * Resources are read-only entities.
 *
 */
public interface Resource
{
	/**
	 * Returns a url to this resource.
	 * 
	 * @return a URL object, prepared to read from this resource
	 * @throws java.io.IOException
	 *             a fit for the various file system level errors.
	 */
	public URL getURL() throws IOException;

	/**
	 * Returns an InputStream to read from this resource. The client using this
	 * resource is responsible for closing the stream.
	 * 
	 * @return an input stream, prepared to read from this resource.
	 * @throws java.io.IOException
	 *             a fit for the various file system level errors.
	 */
	public InputStream getInputStream() throws IOException;

	/**
	 * Returns if this resource really points to an accessible resource complete
	 * with contents.
	 * 
	 * @return true contents are retrievable for this host, false otherwise.
	 */
	public boolean exists();

	/**
	 * A descriptive location of such a resource. The value is suitable for
	 * logging or for passing on in exceptions, so as to uniquely identify this
	 * location.
	 * 
	 * @return the location provided at creation of this resource.
	 */
	public String getLocation();

    /**
     * Returns associated file to the resource, in case of resource which is a file
     *
     * @return the file
     */
    public File getFile() throws IOException;


    /**
     * Utility function returning the content of this resource as a byte array
     *
     * @return the content of this resource
     * @throws IOException
     */
    public byte[] readBytes() throws IOException;
}
