/*
 * Wraps an input stream and copies the bytes returned by the three-argument read to an output
 * stream, System.out unless one is given, flushing after each copy. Other methods forward to the
 * wrapped stream, and close leaves the output stream open.
 */
package com.zaldetra.ctmsrv.ctmapi.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LoggedInputStream extends InputStream
{
	private InputStream realStream;
	private OutputStream outputStream;

	public LoggedInputStream(InputStream delegate, OutputStream outputStream)
	{
		this.realStream = delegate;
		this.outputStream = outputStream;
	}

	public LoggedInputStream(InputStream delegate)
	{
		this.realStream = delegate;
		this.outputStream = System.out;
	}

	public int read() throws IOException
	{
		return realStream.read();
	}

	public int read(byte[] b) throws IOException
	{
		return realStream.read(b);
	}

	public int read(byte b[], int off, int len) throws IOException
	{
		int result = realStream.read(b, off, len);
		// Read returns -1 at end of stream and 0 when len is 0, so nothing is copied in either
		// case.
		if (result > 0)
		{
			outputStream.write(b, off, result);
			outputStream.flush();
		}
		return result;
	}

	public long skip(long n) throws IOException
	{
		return realStream.skip(n);
	}

	public int available() throws IOException
	{
		return realStream.available();
	}

	public void close() throws IOException
	{
		realStream.close();
	}

	public void mark(int readlimit)
	{
		realStream.mark(readlimit);
	}

	public void reset() throws IOException
	{
		realStream.reset();
	}

	public boolean markSupported()
	{
		return realStream.markSupported();
	}
}
