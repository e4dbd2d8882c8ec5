/*
 * Opens SSL client sockets on runtimes that support connect timeouts, choosing between a timed
 * connect done through reflection and a plain factory connect. Both paths set the read timeout
 * only when it is positive, and both apply the same cipher-suite filter as the JDK 1.3 helper.
 * Reflection wrappers are unwrapped and I/O errors are rethrown as they are. Any other failure
 * becomes a BasicRuntimeException naming the host and port.
 */
package com.zaldetra.ctmsrv.ctmapi.connection.secure;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicSSLConfigurationException;
import com.zaldetra.ctmsrv.ctmapi.errors.BasicRuntimeException;
import com.zaldetra.ctmsrv.ctmapi.util.EnvironmentUtils;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JDK 1.4 version of the secure socket opener.
 * Uses reflection for loading class so as not to cause java.lang.NoClassDefFoundError
 * on older jdks
 */
 class SecureSocketHelper14 implements SecureSocketJdkHelper
{

    private static final Log LOG = LogFactory.getLog(SecureSocketHelper14.class);

    public SSLSocket openSocket(
    	    SSLSocketFactory socketFactory, 
    	    String host, 
    	    int port,
    	    TimeScalar connectTimeout,
    	    TimeScalar readTimeout) 
    	    throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException
    {

	if (LOG.isDebugEnabled() )
	{
	    LOG.debug("Opening secure socket:" +
		    "host:"
		    + host + "," 
		    + "port:"
		    + port + "," 
		    + "so_timeout:"
		    + readTimeout + "," 
		    + "connect timeout:"
		    + connectTimeout);
	}

	// A timed connect is used only when the connect timeout is positive and the runtime is not
	// reported as IBM. For example, 5000 ms on another vendor's JVM takes the first branch, while
	// 0 ms, or any timeout on an IBM runtime, falls back to the untimed connect.
	if ( (connectTimeout.getMiliseconds() > 0 ) && !EnvironmentUtils.isIbm()) {
	    
		return openSocketWithConnectTimeout(
	    	socketFactory, 
	    	host, 
	    	port, 
	    	connectTimeout, 
	    	readTimeout);
	    
	} else {
	    
	    return openSocketNoConnectTimeout(
		    socketFactory, 
		    host, 
		    port, 
		    readTimeout);
	}

    }

    private SSLSocket openSocketWithConnectTimeout(
	    SSLSocketFactory socketFactory, 
	    String host, 
	    int port,
	    TimeScalar connectTimeout,
	    TimeScalar readTimeout) 
	    throws IOException, BasicConnectTimeoutException    {
	
	Class socketTimeoutClass14 = null;
	
	try
	{
	    // This is looked up by name first so the catch block can test for it; if the lookup fails,
	    // the variable stays null and the timeout check below is skipped.
	    socketTimeoutClass14 = Class.forName("java.net.SocketTimeoutException");
	    
	    // creates an unconnected socket through reflection, looked up on the public factory type:
	    // the JVM's own factory class may sit in a package that is not exported
	    Method createSocketMethod = SSLSocketFactory.class.getMethod("createSocket", null);
	    // The no-argument createSocket returns an unconnected socket, which lets the cipher suites
	    // and read timeout be set before connecting.
	    SSLSocket socket = (SSLSocket) createSocketMethod.invoke(socketFactory, null);
	    
	    
	    Constructor addrConstructor = Class.forName("java.net.InetSocketAddress")
		    .getConstructor(new Class[]{String.class, int.class} );
	    // The port is boxed because reflective constructor arguments must be objects.
	    Object socketAddr = addrConstructor.newInstance(new Object[]{host, new Integer(port)});
	    
	    socket.setEnabledCipherSuites(authenticatedCipherSuites(socket.getSupportedCipherSuites()));
	    if ( readTimeout.getMiliseconds() > 0 ) {
		socket.setSoTimeout(readTimeout.getMiliseconds());
	    }
	    
	    Method connectMethod = SSLSocket.class
		.getMethod("connect",new Class[]{ Class.forName("java.net.SocketAddress"), int.class});
	    // The connect blocks for at most the given number of milliseconds; the timeout is boxed
	    // for the reflective call.
	    connectMethod.invoke(socket, new Object[]{socketAddr, new Integer(connectTimeout.getMiliseconds()) });
	    
	    return socket;
	    
	} catch (Throwable e)
	{
	    // Exceptions thrown inside the reflectively invoked constructor or connect arrive wrapped
	    // in InvocationTargetException; unwrapping first lets the type checks below see the real
	    // cause.
	    Throwable ex = e;
	    
	    if ( ex instanceof InvocationTargetException ) {
		ex = ((InvocationTargetException)ex).getTargetException(); 
	    }
	    
	    if ( ex instanceof IOException ) {
		throw (IOException)ex;
	    }
	    
	    if ( ex instanceof SocketException ) {
		throw (SocketException)ex;
	    }
	    
	    if ( ex instanceof UnknownHostException ) {
		throw (UnknownHostException)ex;
	    }
	    
	    if ( socketTimeoutClass14 != null &&
		 socketTimeoutClass14.isInstance(ex)) {
		
		
		throw new BasicConnectTimeoutException(
			"Connection timeout on:" + host + ":" + port);
	    }
	    
	    // Failed reflective lookups and any other non-I/O error end here, with the cause kept.
	    throw new BasicRuntimeException(
		    "Failed to connect:" + host + ":" + port , ex);
	}

    }
    
    /**
     * Applies the same filter as SecureSocketHelper13, so anonymous, null-encryption and
     * export-grade suites are never enabled. For example, TLS_RSA_WITH_AES_128_CBC_SHA is kept,
     * while SSL_RSA_EXPORT_WITH_RC4_40_MD5 is dropped because its name contains _EXPORT.
     */
    private static String[] authenticatedCipherSuites(String[] suites)
    {
	List result = new ArrayList();
	for (int i = 0; i < suites.length; i++) {
	    String name = suites[i].toUpperCase(Locale.ENGLISH);
	    if (name.indexOf("_ANON_") < 0 && name.indexOf("_NULL_") < 0 && name.indexOf("_EXPORT") < 0) {
		result.add(suites[i]);
	    }
	}
	return (String[]) result.toArray(new String[result.size()]);
    }
    
    private SSLSocket openSocketNoConnectTimeout(
	    SSLSocketFactory socketFactory, 
	    String host, 
	    int port,
	    TimeScalar readTimeout) 
	    throws IOException, BasicConnectTimeoutException
    {
	Class socketTimeoutClass14 = null;
	
	try {
	    
	    // The connect has no time limit from this code, and the settings below apply to the socket
	    // after it is connected.
	    SSLSocket socket = (SSLSocket)socketFactory.createSocket(host, port );
	    
	    // A zero or negative read timeout leaves the socket's default unchanged.
	    if ( readTimeout.getMiliseconds() > 0 ) {
		socket.setSoTimeout(readTimeout.getMiliseconds());
	    }
	    socket.setEnabledCipherSuites(authenticatedCipherSuites(socket.getSupportedCipherSuites()));
	    
	    
	    return socket;
	} catch (Throwable e) {

	    // I/O failures from connecting are rethrown as they are; other errors are wrapped in
	    // BasicRuntimeException with the host and port.
	    Throwable ex = e;
	    
	    if ( ex instanceof InvocationTargetException ) {
		ex = ((InvocationTargetException)ex).getTargetException(); 
	    }
	    
	    if ( ex instanceof IOException ) {
		throw (IOException)ex;
	    }
	    
	    if ( ex instanceof SocketException ) {
		throw (SocketException)ex;
	    }
	    
	    if ( ex instanceof UnknownHostException ) {
		throw (UnknownHostException)ex;
	    }
	    
	    if ( socketTimeoutClass14 != null &&
		 socketTimeoutClass14.isInstance(ex)) {
		
		
		throw new BasicConnectTimeoutException(
			"Connection timeout on:" + host + ":" + port);
	    }
	    
	    throw new BasicRuntimeException(
		    "Failed to connect:" + host + ":" + port , ex);
	}

    }
    
}
