/*
 * Opens a connected plain socket, choosing the path by the connect timeout. A positive timeout
 * connects through reflection with that limit; otherwise the plain Socket(host, port) constructor
 * connects without one. On both paths the read timeout becomes SO_TIMEOUT only when it is
 * positive, so 0 keeps the socket's default blocking reads. Failures are unwrapped from reflection
 * wrappers. IOException and BasicSSLConfigurationException are rethrown as they are, and other
 * failures are wrapped in BasicRuntimeException with the host and port.
 */
package com.zaldetra.ctmsrv.ctmapi.connection.plain;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicSSLConfigurationException;
import com.zaldetra.ctmsrv.ctmapi.errors.BasicRuntimeException;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of plain socket helper for java 1.4 and up 
 *
 */
class PlainSocketHelper14 implements PlainSocketJdkHelper {
    private static final Log LOG = LogFactory.getLog(PlainSocketHelper14.class);
    public Socket openSocket (String host, int port, TimeScalar connectTimeout, TimeScalar readTimeout)
        throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException {
        if (LOG.isDebugEnabled()) {
            LOG.debug ("Opening plain socket:host:" + host + ",port:" + port + ",so_timeout:" + readTimeout + ",connect timeout:" + connectTimeout);
        }
        // A timeout of 0 or less takes the no-timeout path. A timeout of 5000 takes the reflective
        // path, where connect gives up after 5000 ms.
        if (connectTimeout.getMiliseconds () > 0) {
            return this.openSocketWithTimeout(host, port, connectTimeout, readTimeout);
        } else {
            return this.openSocketNoTimeout (host, port, readTimeout);
        }
    }
    
    /**
     * Opens the socket and connects it through reflection, applying the connect timeout.
     */
    private Socket openSocketWithTimeout (String host, int port, TimeScalar connectTimeout, TimeScalar readTimeout)
        throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException {
        // Stays null if the class lookup itself throws, which is why the isInstance test below
        // checks for null first.
        Class socketTimeoutClass14 = null;
        try {
            socketTimeoutClass14 = Class.forName ("java.net.SocketTimeoutException");
            // The socket is created unconnected so that connect can later be called with an
            // explicit timeout.
            Socket socket = (Socket)Socket.class.getConstructor (new Class[0]).newInstance (new Object[0]);
            Constructor addrConstructor = Class.forName ("java.net.InetSocketAddress").getConstructor (
                new Class[]{String.class, int.class});
            // The port is boxed because reflective construction takes its arguments as an Object
            // array.
            Object socketAddr = addrConstructor.newInstance (new Object[]{host, new Integer (port)});
            Method connectMethod = Socket.class.getMethod ("connect",
                                                           new Class[]{Class.forName ("java.net.SocketAddress"), int.class});
            // Blocks for at most the given number of milliseconds. Any exception thrown inside
            // connect arrives here wrapped in InvocationTargetException.
            connectMethod.invoke (socket, new Object[]{socketAddr, new Integer (connectTimeout.getMiliseconds())});
            //only set timeout if value is legal
            if (readTimeout.getMiliseconds () > 0)
                socket.setSoTimeout (readTimeout.getMiliseconds ());
            return socket;
        } catch (Throwable t) {
            //restore original exception ( individual) to be able to handle it in the common location
            Throwable ex = t;
            // Unwraps the reflection wrapper, so the exception from connect itself decides which
            // branch below applies.
            if (ex instanceof InvocationTargetException) {
                ex = ((InvocationTargetException)ex).getTargetException ();
            }
            // Rethrown unchanged, so callers such as AbstractSocketBuilder.openSocketConnection
            // see the original exception type.
            if (ex instanceof IOException) {
                throw (IOException)ex;
            }  
            if (ex instanceof BasicSSLConfigurationException) {
                throw (BasicSSLConfigurationException)ex;
            } 
            if (socketTimeoutClass14 != null &&
                socketTimeoutClass14.isInstance (ex)) {
                throw new BasicConnectTimeoutException ("Connection timeout on:" + host + ":" + port);
            } else {
                // Any other failure, for example a ClassNotFoundException or NoSuchMethodException
                // from the reflective lookups, is wrapped here.
                throw new BasicRuntimeException ("Failed to connect:" + host + ":" + port, ex);
            }
        }
    }
    /**
     * Connects with no connect limit, so it waits for as long as the system's own connect attempt
     * takes. Only the read timeout is applied.
     */
    private Socket openSocketNoTimeout (String host, int port, TimeScalar readTimeout) throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException {
            Class socketTimeoutClass14 = null;
            try {
                socketTimeoutClass14 = Class.forName ("java.net.SocketTimeoutException");
                // Resolves the host and connects in one step. An unknown host raises
                // UnknownHostException, which is an IOException and is rethrown unchanged below.
                Socket socket = new Socket(host, port);
                //only set timeout if value is legal
                if (readTimeout.getMiliseconds () > 0)
                    socket.setSoTimeout (readTimeout.getMiliseconds ());
                return socket;
            } catch (Throwable t) {
                //restore original exception ( individual) to be able to handle it in the common location
                Throwable ex = t;
                if (ex instanceof InvocationTargetException) {
                    ex = ((InvocationTargetException)ex).getTargetException ();
                }
                if (ex instanceof IOException) {
                    throw (IOException)ex;
                }  
                if (ex instanceof BasicSSLConfigurationException) {
                    throw (BasicSSLConfigurationException)ex;
                } 
                if (socketTimeoutClass14 != null &&
                    socketTimeoutClass14.isInstance (ex)) {
                    throw new BasicConnectTimeoutException ("Connection timeout on:" + host + ":" + port);
                } else {
                    throw new BasicRuntimeException ("Failed to connect:" + host + ":" + port, ex);
                }
            }
        }
}
