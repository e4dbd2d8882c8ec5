/*
 * Chooses an SSL context factory class by name and creates it by reflection. The choice depends on
 * the running Java major version and, at or below JAVA_13, on the java.vendor property.
 */
package com.zaldetra.ctmsrv.ctmapi.ssl;

import com.zaldetra.ctmsrv.ctmapi.util.EnvironmentUtils;

public class SSLContextFactoryBeanFactory {
	private final static String SUN = "Sun Microsystems Inc.";
	private final static String IBM = "IBM Corporation";
	/**
	 * Read once, when the class is initialised.
	 */
	private final static String JDK_VENDOR = System.getProperty("java.vendor");

	public static SSLContextFactoryBean createSSLContextFactoryBean() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		String className = guessSSLContextFactoryBeanClassName();
		// Because classes are named only as strings, only the chosen factory is loaded, and it
		// must have a public no-argument constructor.
		Class clazz = Class.forName(className);
		return (SSLContextFactoryBean) clazz.newInstance();
	}

	private static String guessSSLContextFactoryBeanClassName() {
		// Any Java version above JAVA_13 selects the javax.net.ssl implementation; vendor checks
		// apply only on JAVA_13.
		if (EnvironmentUtils.getMajorJavaVersion() > EnvironmentUtils.JAVA_13)
			return "com.zaldetra.ctmsrv.ctmapi.ssl.Java14ImplSSLContextFactoryBean";
		// Vendor names are compared ignoring case. An IBM JDK also gets
		// Java14ImplSSLContextFactoryBean, and any other vendor raises a RuntimeException.
		if (JDK_VENDOR.equalsIgnoreCase(SUN))
			return "com.zaldetra.ctmsrv.ctmapi.ssl.SunImplSSLContextFactoryBean";
		if (JDK_VENDOR.equalsIgnoreCase(IBM))
			return "com.zaldetra.ctmsrv.ctmapi.ssl.Java14ImplSSLContextFactoryBean";
		throw new RuntimeException("Unknown JDK vendor: "+JDK_VENDOR);
	}

}
