package com.zaldetra.ctmsrv.ctmapi.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Convenience base class for
 * <code>Resource</code>
 * implementations, pre-implementing typical behavior. This base class does not
 * assume a specific underlying source of content. It is merely the abstract
 * start.
 */
public abstract class AbstractResource implements Resource
{

	/**
	 * Reads the content of this resource as a byte array.
	 */
	public byte[] readBytes() throws IOException
	{
		// The stream is closed also when reading fails. Content is read in 1024-byte chunks until
		// read returns -1.
		InputStream is = getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] ba = new byte[1024];
		int read = 0;
		try
		{
			while ((read = is.read(ba)) > -1)
			{
				bytes.write(ba, 0, read);
			}
		}
		finally
		{
			is.close();
		}
		bytes.close();
		return bytes.toByteArray();
	}
}
