package com.zaldetra.ctmsrv.ctmapi;

import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerNameNotFoundException;

/**
 * A mechanism to provide a {@link SessionSource}.
 * <p>
 * Standard implementations of this include the JndiSessionSourceLocator.
 *
 */
public interface SessionSourceLocator {

	/**
	 * Locate the session source for an BMC Control-M 
	 * instance.
	 *
	 * @param serverRef Identifying information about the BMC Control-M instance
	 * @return Session source for the server
	 */
	SessionSource locateSessionSource(String serverRef) throws BmcCtmServerNameNotFoundException;

	/**
	 * Will destroy the locator in case it was using any underlying resources, like Jndi
	 */
	void destroyLocator();
}
