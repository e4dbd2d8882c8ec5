package com.zaldetra.ctmsrv.ctmapi.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A file system resource, based on java.io.File.
 */
public class FileSystemResource extends AbstractResource
{
	// the standard java.io abstraction
	private File file;

	// the location as given in the constructor
	private String path;

	/**
	 * Creates a new file-based resource handle for the file at the given
	 * location. The location must not be null.
	 * <p/>
	 * A valid location must point to a file or directory. The java.io.File
	 * instance carries path information as well, but it need not reference an
	 * actual existing file in the file system.
	 */
	public FileSystemResource(File file)
	{
		if (file == null)
		{
			throw new NullPointerException("the given location can not be null!");
		}
		this.file = file;
		// The location is the path as given, which may be relative; toString and getURL use the
		// absolute path instead.
		path = file.getPath();
	}

	/**
	 * Creates a new file-based resource handle for the file at the given
	 * location. The location must not be null.
	 * <p/>
	 * The location may point to any place in on the file system, not bound to
	 * any java package by construction.
	 * <p/>
	 * A valid location must point to a file or directory. The java.io.File
	 * instance carries path information as well, but it need not reference an
	 * actual existing file in the file system.
	 */
	public FileSystemResource(String path)
	{
		if (path == null)
		{
			throw new NullPointerException("the given location can not be null!");
		}
		file = new File(path);
		this.path = path;
	}

	/**
	 * The location of this resource, as given upon creation of this object.
	 */
	public String getLocation()
	{
		return path;
	}

	public File getFile()
	{
		return file;
	}

	/**
	 * Returns a URL for this resource.
	 */
	public URL getURL() throws IOException
	{
		// The absolute path is concatenated without escaping, so characters such as spaces or '#'
		// end up raw in the URL.
		return new URL("file:" + file.getAbsolutePath());
	}

	/**
	 * Returns a new InputStream for reading from this file system resource. The
	 * InputStream must be closed by the calling code.
	 */
	public InputStream getInputStream() throws IOException
	{
		// A FileNotFoundException is thrown if the file is missing or is a directory.
		return new FileInputStream(file);
	}

	/**
	 * Indicates whether this file system resource points to an existing file in
	 * the file system.
	 * 
	 * @return <code>true</code> if this resource points to an existing file
	 *         in the file system, false otherwise.
	 */
	public boolean exists()
	{
		// Unlike the other implementations, this is also true for directories, which have no
		// readable contents.
		return file.exists();
	}

	/**
	 * A description of the given file system resource, including its location.
	 */
	public String toString()
	{
		return new StringBuffer().append("file: [").append(file.getAbsolutePath()).append("]").toString();
	}
}
