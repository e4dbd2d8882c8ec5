package com.zaldetra.ctmsrv.ctmapi.errors.codes;

/**
 * Maps the four-digit error code strings to exception classes and back. The table is filled once,
 * in the static initializer, and each code and each class may appear only once.
 */
public class BmcCtmErrorCodes {
	/**
	 * TwoWayMap.put throws on any repeated code or class, so a duplicate entry makes loading this
	 * class fail with ExceptionInInitializerError.
	 */
	private static TwoWayMap codeToException = new TwoWayMap();

	/**
	 * Each field caches the class loaded for its code. The null check in the initializer loads it
	 * through classForName only the first time.
	 */
	static Class bmcCtmOrderValidityExceptionClass;
	static Class bmcCtmUnknownOrderIdExceptionClass;
	static Class bmcCtmServerNotReadyExceptionClass;
	static Class bmcCtmServerInternalErrorExceptionClass;
	static Class bmcCtmServerReqNotFoundExceptionClass;
	static Class bmcCtmDuplicateRequestIdExceptionClass;
	static Class bmcCtmDuplicateRequestWarningClass;
	static Class bmcCtmAPINotInitExceptionClass;
	static Class bmcCtmClientInternalExceptionClass;
	static Class bmcCtmIdGenerationExceptionClass;
	static Class bmcCtmServerConnectFailedExceptionClass;
	static Class bmcCtmServerConnectRejectedExceptionClass;
	static Class bmcCtmServerInitDataNotValidExceptionClass;
	static Class bmcCtmServerInitFileNotFoundExceptionClass;
	static Class bmcCtmServerInitNotRequiredExceptionClass;
	static Class bmcCtmServerMissingRequestIdExceptionClass;
	static Class bmcCtmServerNameNotFoundExceptionClass;
	static Class bmcCtmServerSSLFileProblemExceptionClass;

	static {
		// Codes 40xx cover order and server request errors, and 41xx cover client-side and
		// connection errors. Every class named here must be on the classpath, or class loading
		// fails.
		codeToException.put("4000",
				bmcCtmOrderValidityExceptionClass == null ? (bmcCtmOrderValidityExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmOrderValidityException"))
						: bmcCtmOrderValidityExceptionClass);

		codeToException.put("4020",
				bmcCtmUnknownOrderIdExceptionClass == null ? (bmcCtmUnknownOrderIdExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmUnknownOrderIdException"))
						: bmcCtmUnknownOrderIdExceptionClass);

		codeToException.put("4021",
				bmcCtmServerNotReadyExceptionClass == null ? (bmcCtmServerNotReadyExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerNotReadyException"))
						: bmcCtmServerNotReadyExceptionClass);

		codeToException.put("4022",
				bmcCtmServerInternalErrorExceptionClass == null ? (bmcCtmServerInternalErrorExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInternalErrorException"))
						: bmcCtmServerInternalErrorExceptionClass);

		codeToException.put("4023",
				bmcCtmServerReqNotFoundExceptionClass == null ? (bmcCtmServerReqNotFoundExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerReqNotFoundException"))
						: bmcCtmServerReqNotFoundExceptionClass);

		codeToException.put("4024",
				bmcCtmDuplicateRequestIdExceptionClass == null ? (bmcCtmDuplicateRequestIdExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmDuplicateRequestIdException"))
						: bmcCtmDuplicateRequestIdExceptionClass);

		codeToException.put("4025",
				bmcCtmDuplicateRequestWarningClass == null ? (bmcCtmDuplicateRequestWarningClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmDuplicateRequestWarning"))
						: bmcCtmDuplicateRequestWarningClass);

		codeToException.put("4101",
				bmcCtmAPINotInitExceptionClass == null ? (bmcCtmAPINotInitExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPINotInitException"))
						: bmcCtmAPINotInitExceptionClass);

		codeToException.put("4102",
				bmcCtmClientInternalExceptionClass == null ? (bmcCtmClientInternalExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmClientInternalException"))
						: bmcCtmClientInternalExceptionClass);

		codeToException.put("4103",
				bmcCtmIdGenerationExceptionClass == null ? (bmcCtmIdGenerationExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmIdGenerationException"))
						: bmcCtmIdGenerationExceptionClass);

		codeToException.put("4104",
				bmcCtmServerConnectFailedExceptionClass == null ? (bmcCtmServerConnectFailedExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectFailedException"))
						: bmcCtmServerConnectFailedExceptionClass);

		codeToException.put("4105",
				bmcCtmServerConnectRejectedExceptionClass == null ? (bmcCtmServerConnectRejectedExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectRejectedException"))
						: bmcCtmServerConnectRejectedExceptionClass);

		codeToException.put("4106",
				bmcCtmServerInitDataNotValidExceptionClass == null ? (bmcCtmServerInitDataNotValidExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitDataNotValidException"))
						: bmcCtmServerInitDataNotValidExceptionClass);

		codeToException.put("4107",
				bmcCtmServerInitFileNotFoundExceptionClass == null ? (bmcCtmServerInitFileNotFoundExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitFileNotFoundException"))
						: bmcCtmServerInitFileNotFoundExceptionClass);

		codeToException.put("4108",
				bmcCtmServerInitNotRequiredExceptionClass == null ? (bmcCtmServerInitNotRequiredExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitNotRequiredException"))
						: bmcCtmServerInitNotRequiredExceptionClass);

		codeToException.put("4109",
				bmcCtmServerMissingRequestIdExceptionClass == null ? (bmcCtmServerMissingRequestIdExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerMissingRequestIdException"))
						: bmcCtmServerMissingRequestIdExceptionClass);

		codeToException.put("4110",
				bmcCtmServerNameNotFoundExceptionClass == null ? (bmcCtmServerNameNotFoundExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerNameNotFoundException"))
						: bmcCtmServerNameNotFoundExceptionClass);

		codeToException.put("4111",
				bmcCtmServerSSLFileProblemExceptionClass == null ? (bmcCtmServerSSLFileProblemExceptionClass = classForName("com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerSSLFileProblemException"))
						: bmcCtmServerSSLFileProblemExceptionClass);
	}

	/**
	 * Returns null for any code not in the table, including null.
	 */
	public static Class codeToExceptionClass(String code) {
		Class exception = (Class) codeToException.getByKey(code);
		return exception;
	}

	/**
	 * Needs the exact class that was registered. A subclass or superclass finds nothing and gets
	 * null.
	 */
	public static String exceptionToCode(Class exceptionClass) {
		String code = (String) codeToException.getByVal(exceptionClass);
		return code;
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so it can be thrown from the static
	 * initializer.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
