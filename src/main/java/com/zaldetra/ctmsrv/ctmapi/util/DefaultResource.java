package com.zaldetra.ctmsrv.ctmapi.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A resource given by a location string that is either a file system path or a class path
 * resource: a location naming an existing file is read from the file system, any other from the
 * class path.
 */
public class DefaultResource extends AbstractResource
{
	// the location as given in the constructor
	private final String location;

	public DefaultResource(String location)
	{
		// The location is not checked here. A bad or null location only fails when the resource is
		// used.
		this.location = location;
	}

	/**
	 * Chosen on every call, so a file created after this resource is still found. A null location
	 * fails here, with the NullPointerException of ClassPathResource.
	 */
	private Resource getDelegate()
	{
		// isFile is false for a directory or a missing path, so those go to the class path.
		if (location != null && new File(location).isFile())
		{
			return new FileSystemResource(location);
		}
		return new ClassPathResource(location);
	}

	public URL getURL() throws IOException
	{
		// The delegate is chosen again on each call, so two calls can reach different sources if a
		// file appears in between.
		return getDelegate().getURL();
	}

	public InputStream getInputStream() throws IOException
	{
		return getDelegate().getInputStream();
	}

	public boolean exists()
	{
		return getDelegate().exists();
	}

	public String getLocation()
	{
		return location;
	}

	public File getFile() throws IOException
	{
		return getDelegate().getFile();
	}

	public String toString()
	{
		// Kept safe for a null location, since it goes into log and exception messages.
		return location == null ? "resource: [null]" : getDelegate().toString();
	}
}
