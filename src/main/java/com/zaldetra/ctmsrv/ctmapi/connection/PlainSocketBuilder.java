package com.zaldetra.ctmsrv.ctmapi.connection;

/**
 * Interface for non-secure sockets
 */
public interface PlainSocketBuilder extends SocketBuilder {
}
