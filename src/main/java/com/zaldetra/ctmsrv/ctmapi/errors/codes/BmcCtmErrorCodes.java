/*
 * Maps string error codes to exception classes in both directions, for turning a code into an
 * exception type or an exception back into its code. The table is filled once, in the static
 * initializer, and is only read after that. TwoWayMap.put rejects a repeated code or a repeated
 * class, so adding a duplicate entry makes class initialization fail. Lookups use exact keys:
 * codeToExceptionClass("4000") gives BmcCtmOrderValidityException.class, and an unlisted code such
 * as "4001" gives null.
 */
package com.zaldetra.ctmsrv.ctmapi.errors.codes;

import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPINotInitException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmClientInternalException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmDuplicateRequestIdException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmDuplicateRequestWarning;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmIdGenerationException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmOrderValidityException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectFailedException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectRejectedException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitDataNotValidException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitFileNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitNotRequiredException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInternalErrorException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerMissingRequestIdException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerNameNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerNotReadyException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerReqNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerSSLFileProblemException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmUnknownOrderIdException;

public class BmcCtmErrorCodes {
	/**
	 * Keys are the code strings and values are Class objects, so each exception class may carry
	 * only one code, and each code only one class.
	 */
	private static TwoWayMap codeToException = new TwoWayMap();

	static {
		// Codes 40xx cover order and server request errors, and 41xx cover client-side and
		// connection errors.
		codeToException.put("4000", BmcCtmOrderValidityException.class);

		codeToException.put("4020", BmcCtmUnknownOrderIdException.class);

		codeToException.put("4021", BmcCtmServerNotReadyException.class);

		codeToException.put("4022", BmcCtmServerInternalErrorException.class);

		codeToException.put("4023", BmcCtmServerReqNotFoundException.class);

		codeToException.put("4024", BmcCtmDuplicateRequestIdException.class);

		codeToException.put("4025", BmcCtmDuplicateRequestWarning.class);

		codeToException.put("4101", BmcCtmAPINotInitException.class);

		codeToException.put("4102", BmcCtmClientInternalException.class);

		codeToException.put("4103", BmcCtmIdGenerationException.class);

		codeToException.put("4104", BmcCtmServerConnectFailedException.class);

		codeToException.put("4105", BmcCtmServerConnectRejectedException.class);

		codeToException.put("4106", BmcCtmServerInitDataNotValidException.class);

		codeToException.put("4107", BmcCtmServerInitFileNotFoundException.class);

		codeToException.put("4108", BmcCtmServerInitNotRequiredException.class);

		codeToException.put("4109", BmcCtmServerMissingRequestIdException.class);

		codeToException.put("4110", BmcCtmServerNameNotFoundException.class);

		codeToException.put("4111", BmcCtmServerSSLFileProblemException.class);
	}

	/**
	 * Returns null for any code not registered above. The code string must match exactly, so an
	 * int or a differently formatted string such as "04000" will not be found.
	 */
	public static Class codeToExceptionClass(String code) {
		return (Class) codeToException.getByKey(code);
	}

	/**
	 * The match is on the exact Class object, so a subclass of a registered exception is not found
	 * and returns null, as does any class that is not registered.
	 */
	public static String exceptionToCode(Class exceptionClass) {
		return (String) codeToException.getByVal(exceptionClass);
	}
}
