package com.zaldetra.ctmsrv.ctmapi.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;

/**
 * A class path resource. It relates to the context class loader for the current
 * thread. It may load resources directly from JAR files or other 'bundles', or
 * from the file system. ClassPathResources support only read access, as the
 * classpath may be a collection of JAR file from different repositories.
 */
public class ClassPathResource extends AbstractResource
{
	// the location used to retrieve an InputStream
	private String path;

	// the Class associated with this resource;
	// may be null, meaning that the class loader
	// of the calling thread will be used
	private Class clazz;

	/**
	 * A new class path resource representing the given location.
	 * A leading "/" is removed from the location.
	 */
	public ClassPathResource(String path)
	{
		if (path == null)
		{
			throw new NullPointerException("the given location can not be null!");
		}
		if (path.startsWith("/"))
		{
			// Only one leading slash is stripped, because ClassLoader.getResource expects a path
			// without one.
			path = path.substring(1);
		}
		this.path = path;
	}

	/**
	 * A new class path resource representing the given location, resolved
	 * through the given class. A location with a leading "/" is absolute, as
	 * for Class.getResource; others are relative to the class's package.
	 */
	public ClassPathResource(Class clazz, String path)
	{
		this(path);
		this.clazz = clazz;
		if (clazz != null)
		{
			this.path = path;
		}
	}

	/**
	 * The location of this resource, as given upon creation of this object.
	 */
	public String getLocation()
	{
		return path;
	}

	public File getFile() throws IOException
	{
		// URL paths escape spaces and other characters as %xx, so the file part is decoded before
		// building a File. This only gives a usable file when the resource is not inside a JAR.
		return new File(URLDecoder.decode(getURL().getFile()));
	}

	/**
	 * Returns a URL for the given classpath resource location.
	 */
	public URL getURL() throws IOException
	{
		URL url;
		if (clazz != null)
		{
			// Class.getResource resolves a path without a leading slash relative to the class's
			// package, and one with it from the class path root; the constructor keeps the slash
			// when a class is given.
			url = clazz.getResource(path);
		}
		else
		{
			ClassLoader cloader = getClassLoader();
			url = cloader.getResource(path);
		}
		if (url == null)
		{
			throw new FileNotFoundException(toString() + "  does not exist!");
		}
		return url;
	}

	/**
	 * Returns a new InputStream for reading from this class path resource. The
	 * InputStream must be closed by the calling code.
	 */
	public InputStream getInputStream() throws IOException
	{
		InputStream is;
		if (clazz != null)
		{
			is = clazz.getResourceAsStream(path);
		}
		else
		{
			ClassLoader cloader = getClassLoader();
			is = cloader.getResourceAsStream(path);
		}
		if (is == null)
		{
			// Both lookups return null rather than throwing when nothing is found, so the absence
			// is turned into a FileNotFoundException here.
			throw new FileNotFoundException(toString() + "  does not exist!");
		}
		return is;
	}

	/**
	 * Indicates whether this classpath resource points to an existing file on
	 * the classpath. Note that this will <i>not </i> be valid if this resource
	 * is a package.
	 * 
	 * @return <code>true</code> if this resource points to an existing file
	 *         (with contents) in the classpath, false otherwise.
	 */
	public boolean exists()
	{
		// if it exists, its accessible
		try
		{
			// The stream is opened only as an existence probe and closed at once. Any IOException,
			// including a failure to close, counts as not existing.
			InputStream is = getInputStream();
			is.close();
			return true;
		}
		catch (IOException ex)
		{
			return false;
		}
	}

	/**
	 * Return the class loader used for the class path resource, e.g. the
	 * context class loader for the current thread.
	 */
	protected ClassLoader getClassLoader()
	{
		// The context class loader may be null on some threads, for example native-attached ones;
		// the loader of this class is the fallback.
		ClassLoader cloader = Thread.currentThread().getContextClassLoader();
		if (cloader == null)
		{
			cloader = this.getClass().getClassLoader();
		}
		return cloader;
	}

	/**
	 * A description of the given classpath resource, including its location.
	 */
	public String toString()
	{
		return new StringBuffer().append("classpath: [").append(path).append("]").toString();
	}
}
