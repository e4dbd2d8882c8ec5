/*
 * Opens SSL client sockets to the host and port held by the base builder. It uses a socket factory
 * built lazily from the key store settings and a JDK-specific helper chosen once at construction.
 * The factory is cached across openSocket calls, and each key store setter drops it so the next
 * call rebuilds it from the current values. The helper receives the connect and read timeouts and
 * applies them as far as its JDK allows.
 */
package com.zaldetra.ctmsrv.ctmapi.connection.secure;

import com.zaldetra.ctmsrv.ctmapi.connection.AbstractSocketBuilder;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicSSLConfigurationException;
import com.zaldetra.ctmsrv.ctmapi.connection.SecureSocketBuilder;
import com.zaldetra.ctmsrv.ctmapi.util.EnvironmentUtils;
import com.zaldetra.ctmsrv.ctmapi.util.Resource;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * Extended secure socket builder that adds support for setting
 * default JKS location/password location.
 */
public class SecureSocketBuilderImpl extends AbstractSocketBuilder implements
        SecureSocketBuilder {

    private Resource keyStoreLocation;
    private String keyStorePassword;
    private Resource keyStoreEncryptionFileLocation;
    /**
     * Null until the first openSocket call and again after any key store setter runs; otherwise it
     * holds the factory built from the three fields above.
     */
    private SSLSocketFactory socketFactory;
    private SecureSocketJdkHelper currentJdkHelper;



    public SecureSocketBuilderImpl(Resource keyStoreLocation, String keyStorePassword,
	    Resource keyStoreEncryptionFileLocation)
    {
	setKeyStoreParams(keyStoreLocation, keyStorePassword, keyStoreEncryptionFileLocation);
	    // Chooses the helper once per builder; a version above JAVA_13 selects the
	    // connect-timeout-capable helper, otherwise the helper that ignores connect timeouts.
	    if ( EnvironmentUtils.getMajorJavaVersion() > EnvironmentUtils.JAVA_13 ) {
	    	currentJdkHelper = new SecureSocketHelper14();
	    }  else {
	    	currentJdkHelper = new SecureSocketHelper13();
	    }
    }
    /**
     * Starts with no key store settings, and the factory is built from whatever values are set
     * when openSocket first runs.
     */
    public SecureSocketBuilderImpl() {
	this(null, null, null);
    }

    public Socket openSocket() throws IOException,
            BasicConnectTimeoutException, BasicSSLConfigurationException
    {

	// Building only when the cache is empty means the key store is loaded once per settings change
	// rather than once per socket. A configuration failure surfaces here as
	// BasicSSLConfigurationException.
	if (socketFactory == null)
	{
	    // builds a socket factory
	    socketFactory = SSLSocketFactoryUtil
		    .createSocketFactory(
			    keyStoreLocation, 
			    keyStorePassword,
			    keyStoreEncryptionFileLocation);
	}
		    
	return currentJdkHelper.openSocket(
		socketFactory, 
		getHost(), 
		getPort(),
		getConnectTimeout(),
		getReadTimeout());
    }

    public void setKeyStoreParams(Resource keyStoreLocation, String keyStorePassword,
	    Resource keyStoreEncryptionFileLocation)
    {
	this.keyStoreLocation = keyStoreLocation;
	this.keyStorePassword = keyStorePassword;
	this.keyStoreEncryptionFileLocation = keyStoreEncryptionFileLocation;
	this.socketFactory = null;
    }

    /**
     * Changing only the location keeps the current password and encryption file, but still forces
     * a rebuild.
     */
    public void setKeyStoreLocation(Resource keyStoreLocation)
    {
	this.keyStoreLocation = keyStoreLocation;
	this.socketFactory = null;
    }

    public Resource getKeyStoreLocation()
    {
	return keyStoreLocation;
    }

    public String getKeyStorePassword()
    {
	return keyStorePassword;
    }

    /**
     * Clears the cached factory like the other setters.
     */
    public void setKeyStorePassword(String keyStorePassword)
    {
	this.keyStorePassword = keyStorePassword;
	this.socketFactory = null;
    }

}
