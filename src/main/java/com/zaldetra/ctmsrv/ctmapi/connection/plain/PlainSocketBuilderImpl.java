package com.zaldetra.ctmsrv.ctmapi.connection.plain;

import com.zaldetra.ctmsrv.ctmapi.connection.AbstractSocketBuilder;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicSSLConfigurationException;
import com.zaldetra.ctmsrv.ctmapi.connection.PlainSocketBuilder;
import com.zaldetra.ctmsrv.ctmapi.util.EnvironmentUtils;

import java.io.IOException;
import java.net.Socket;

/**
 *	Implementation of plain socket builder. Will create the 
 * best implementation of java.net.Socket for currently running platform.
 */
public class PlainSocketBuilderImpl
extends AbstractSocketBuilder
implements PlainSocketBuilder {
    /**
     * Chosen once in the constructor and used for every socket this builder opens.
     */
    private PlainSocketJdkHelper currentJdkHelper;

    /**
     * A Java version above JAVA_13 picks the helper that supports connect timeouts; otherwise the
     * 1.3 helper ignores them.
     */
    public PlainSocketBuilderImpl () {
        //find the appropriate helper
        if ( EnvironmentUtils.getMajorJavaVersion () > EnvironmentUtils.JAVA_13) {
            currentJdkHelper = new PlainSocketHelper14 ();
        } else {
            currentJdkHelper = new PlainSocketHelper13 ();
        }
    }


    /**
     * Passes the builder's current settings to the helper on every call.
     */
    public Socket openSocket () throws IOException, BasicConnectTimeoutException, BasicSSLConfigurationException {
        return currentJdkHelper.openSocket (this.getHost(), this.getPort(), this.getConnectTimeout(), this.getReadTimeout());
    }
}
