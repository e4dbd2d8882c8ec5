package com.zaldetra.ctmsrv.ctmapi;

import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectFailedException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectRejectedException;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

/**
 * Provide a mechanism to acquire a {@link Session} to an 
 * BMC Control-M server.
 *
 */
public interface SessionSource {

	/**
	 * Acquire a session to access an BMC Control-M 
	 * instance.
	 *
	 * @return Session handle to the server
	 */
	Session getSession() throws BmcCtmServerConnectFailedException, BmcCtmServerConnectRejectedException;

	/**
	 * Get maximum number of retries attempted if connection was not granted
	 * after first attempt.
	 *
	 * @return Maximum number of retries.
	 */
	Integer getMaxRetry();

	/**
	 * @return Delay between each retry attempt.
	 */
	TimeScalar getRetryInterval();

	/**
	 * @return Identifying information about the server we will access.
	 */
	String getAddressInfo();
}
