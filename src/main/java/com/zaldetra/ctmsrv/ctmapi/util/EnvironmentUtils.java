package com.zaldetra.ctmsrv.ctmapi.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This utility class provides methods for retrieving information about the
 * envinronment the class runs in (j2se and j2ee environments) 
 *
 */
public class EnvironmentUtils
{
	public static String IGNORE_J2EE_SYSTEM_PROPERTY = "com.zaldetra.ctmapi.ignoreJ2ee";
    public static final int JAVA_13 = 0;
    public static final int JAVA_14 = 1;
    public static final int JAVA_15 = 2; 
    public static final int J2EE_PROVIDER_NONE = -1;
    public static final int J2EE_PROVIDER_WAS = 0;
    public static final int J2EE_PROVIDER_JBOSS = 1;
	private static int majorJavaVersion = JAVA_13;
	private static int j2eeProvider = J2EE_PROVIDER_NONE;

	private static boolean   ibm = false;
	private static boolean   sun = false;
	private static boolean   hp = false;

    private static final Log LOG = LogFactory.getLog(EnvironmentUtils.class);

    /**
     * Detection runs once when the class loads, and the results are cached for the life of the
     * class loader.
     */
    static
	{

		// get the java version
		String fullVersion = System.getProperty("java.version");
		// 1.4.x is JAVA_14. 1.5.x and every later version (1.6.x to 1.8.x, then 9, 11.0.x, 17.0.x
		// and so on) sort at or after "1.5" as strings and count as JAVA_15; older ones stay at
		// JAVA_13.
		if (fullVersion.indexOf("1.4.") != -1)
		{
			majorJavaVersion = JAVA_14;
		}
		else if (fullVersion.compareTo("1.5") >= 0)
		{
			majorJavaVersion = JAVA_15;
		}
		
		// get the j2ee provider
		String javaVendor = System.getProperty("java.vm.vendor");
		String wasRoot   = System.getProperty("was.install.root");
		String jbossRoot = System.getProperty("jboss.home.dir");

        // Only the presence of the install-root properties is logged, not their paths.
        LOG.info("BmcCtmServerAccess - Environment: java.vm.vendor: " +
                 javaVendor + ", java.version: " + fullVersion +
                 ", was.install.root: " + (wasRoot != null) + ", jboss.home.dir: " + (jbossRoot != null));
        
        // This assumes java.vm.vendor is always set, since startsWith is called without a null
        // check.
        if (javaVendor.startsWith("IBM")) {
        	ibm = true;
        } else if (javaVendor.startsWith("Sun")) {
        	sun = true;
        } else if (javaVendor.startsWith("Hewlett-Packard")) {
        	hp = true;
        }
        
		// WebSphere is detected only on IBM, Sun or HP VMs and takes precedence over JBoss. A
		// JBoss root is enough for JBoss on any vendor.
		if ((ibm || sun || hp) && wasRoot != null) {
			j2eeProvider = J2EE_PROVIDER_WAS; // websphere
		} else if (sun && jbossRoot != null) {
			j2eeProvider = J2EE_PROVIDER_JBOSS; // jboss
		} else if (jbossRoot != null) {
			j2eeProvider = J2EE_PROVIDER_JBOSS;
		}
	}	

	public static int getMajorJavaVersion() {
		return majorJavaVersion;
	}
	
	public static boolean isIbm() {
		return ibm;
	}
	
	/**
	 * Returns whether a J2EE provider was detected, unless the ignore-J2EE
	 * system property is set to "true".
	 *
	 * @return true if running inside a detected J2EE container
	 */
	public static boolean isJ2EE() { 
		// The property is read on every call, so it can be toggled at runtime, unlike the
		// detection itself.
		String ignoreJ2ee = System.getProperty(IGNORE_J2EE_SYSTEM_PROPERTY);
		if ((ignoreJ2ee != null) &&
			ignoreJ2ee.equalsIgnoreCase("true"))
		{
			return false;
		}
		
		return !(j2eeProvider == J2EE_PROVIDER_NONE); 
	}
	
	public static boolean isWebsphere() {
		return (j2eeProvider == J2EE_PROVIDER_WAS); 
	}
	
	public static boolean isJBoss() {
		return (j2eeProvider == J2EE_PROVIDER_JBOSS); 
	}
}
