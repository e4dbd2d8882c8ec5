/*
 * Opens connections to one configured host and port by handing the work to either a secure or a
 * plain socket builder, chosen by the secure flag. The delegate is built lazily on the first
 * openSocketConnection call and reused afterwards. Setters for the secure flag and the keystore
 * values discard the delegate so that the next open rebuilds it with the new settings. Host, port
 * and timeout setters instead push their value into any existing delegate. Low-level failures from
 * opening are turned into connect-rejected or connect-failed exceptions that carry the connection
 * description.
 */
package com.zaldetra.ctmsrv.ctmapi.connector.j2c;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.connection.BasicSSLConfigurationException;
import com.zaldetra.ctmsrv.ctmapi.connection.Connection;
import com.zaldetra.ctmsrv.ctmapi.connection.PlainSocketBuilder;
import com.zaldetra.ctmsrv.ctmapi.connection.SecureSocketBuilder;
import com.zaldetra.ctmsrv.ctmapi.connection.SocketBuilder;
import com.zaldetra.ctmsrv.ctmapi.connection.plain.PlainSocketBuilderImpl;
import com.zaldetra.ctmsrv.ctmapi.connection.secure.SecureSocketBuilderImpl;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectFailedException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectRejectedException;
import com.zaldetra.ctmsrv.ctmapi.util.DefaultResource;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.IOException;

import javax.net.ssl.SSLException;

/**
 * Socket builder delegating to a secure or a plain socket builder,
 * depending on the configured security params.
 */
public class SecureAndPlainSocketBuilder {
    /**
     * Null until the first open and again after any security setting changes, which forces a
     * rebuild with the current keystore data on the next open.
     */
    private SocketBuilder delegateSocketBuilder;
    private String hostname;
    private int port;

    /**
     * Both timeouts default to zero and are copied into each newly built delegate.
     */
    private TimeScalar connectTimeout = TimeScalar.ZERO;
    private TimeScalar readTimeout = TimeScalar.ZERO;    
    private boolean secure;

    private String keyStoreLocation;
    private String keyStorePassword;
    private String keyStoreEncryptionFileLocation;
    
    public String getConnectionInfo() {
        // Only the keystore location goes into this text, never the password, and the text is
        // embedded in every error message from openSocketConnection; a plain connection's text
        // ends with (plain).
        String type = secure ? new StringBuffer().append("secure,keystore:").append(keyStoreLocation).toString() : "plain";
        return new StringBuffer()
        .append(hostname).append(":").append(port)
        .append(",conTimeout:").append(connectTimeout).append(",readTimeout:").append(readTimeout)
        .append("(").append(type).append(")")
        .toString();
    }
    
    public Connection openSocketConnection() throws BmcCtmServerConnectFailedException, BmcCtmServerConnectRejectedException {
        // Each call opens a new connection through the current delegate; ManagedConnectionImpl
        // calls it only when it has no session yet.
        try {
            ensureDelegateInitialized();
            return delegateSocketBuilder.openSocketConnection();
        } catch (SSLException ex) {
            throw new BmcCtmServerConnectRejectedException(new StringBuffer().append("Secure connection failed for: ").append(getConnectionInfo()).toString(), ex);
        } catch (BasicSSLConfigurationException ex) {
            throw new BmcCtmServerConnectFailedException(new StringBuffer().append("Failed to configure SSL for: ").append(getConnectionInfo()).toString(), ex);
        } catch (BasicConnectTimeoutException ex) {
            throw new BmcCtmServerConnectFailedException(new StringBuffer().append("Timeout connecting to: ").append(getConnectionInfo()).toString(), ex);
        } catch (IOException ex) {
            // Any other I/O failure while opening becomes a connect failure.
            throw new BmcCtmServerConnectFailedException(new StringBuffer().append("Cannot connect to: ").append(getConnectionInfo()).toString(), ex);
        }
    }

    private void ensureDelegateInitialized() {
        SocketBuilder newDelegate = null;
        if (secure) {
            // A delegate of the wrong kind is replaced: if the mode is secure while a plain
            // builder is held, a secure one is built, and a matching builder is reused as is.
            if (delegateSocketBuilder==null || !(delegateSocketBuilder instanceof SecureSocketBuilder)) {
                newDelegate = new SecureSocketBuilderImpl();
                ((SecureSocketBuilderImpl) newDelegate).setKeyStoreParams(new DefaultResource(keyStoreLocation), keyStorePassword, new DefaultResource(keyStoreEncryptionFileLocation));
            }
        } else {
            if (delegateSocketBuilder==null || !(delegateSocketBuilder instanceof PlainSocketBuilder)) {
                newDelegate = new PlainSocketBuilderImpl();
            }
        }
        // Only a freshly created delegate gets the current host, port and timeouts; a reused one
        // already received them through the forwarding setters.
        if (newDelegate != null) {
            newDelegate.setHost(hostname);
            newDelegate.setPort(port);
            newDelegate.setConnectTimeout(connectTimeout);
            newDelegate.setReadTimeout(readTimeout);
            delegateSocketBuilder = newDelegate;
        }
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
        // Discarding the delegate makes the next open build one of the matching kind with the
        // current keystore settings, which are only applied when a secure builder is created.
        delegateSocketBuilder = null;
    }

    public String getKeyStoreLocation() {
        return keyStoreLocation;
    }

    public void setKeyStoreLocation(String keyStoreLocation) {
        this.keyStoreLocation = keyStoreLocation;
        delegateSocketBuilder = null;
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
        delegateSocketBuilder = null;
    }

    /**
     * Sets all three security values together and discards the delegate once, with the same effect
     * as calling the separate setters.
     */
    public void setSecurityParams(boolean secure, String keyStoreLocation, String keyStorePassword) {
        this.secure = secure;
        this.keyStoreLocation = keyStoreLocation;
        this.keyStorePassword = keyStorePassword;
        delegateSocketBuilder = null;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
        // Host, port and timeouts are forwarded to an existing delegate instead of discarding it,
        // since they can be set on it directly.
        if (delegateSocketBuilder != null) {
            delegateSocketBuilder.setHost(hostname);
        }
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;       
        if (delegateSocketBuilder != null) {
            delegateSocketBuilder.setPort(port);
        }
    }

    public TimeScalar getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(TimeScalar timeout) {
        this.connectTimeout = timeout;
        if (delegateSocketBuilder != null) {
            delegateSocketBuilder.setConnectTimeout(timeout);
        }
    }

    public TimeScalar getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(TimeScalar timeout) {
        this.readTimeout = timeout;
        if (delegateSocketBuilder != null) {
            delegateSocketBuilder.setReadTimeout(timeout);
        }
    }

    public String getKeyStoreEncryptionFileLocation() {
        return keyStoreEncryptionFileLocation;
    }

    public void setKeyStoreEncryptionFileLocation(String keyStoreEncryptionFileLocation) {
        this.keyStoreEncryptionFileLocation = keyStoreEncryptionFileLocation;
        // The encryption file location is only read when a secure delegate is built, so changing
        // it discards the current delegate.
        delegateSocketBuilder = null;
    }
}
