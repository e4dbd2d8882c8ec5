package com.zaldetra.ctmsrv.ctmapi.connection;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 *	Simple bean holding IP address and port.
 */
public class IPSocketAddress implements Serializable {
	/**
	 * Port bounds are inclusive; both 0 and 65535 are accepted.
	 */
	private static final int MAX_PORT_NUMBER = 65535;
	private static final int MIN_PORT_NUMBER = 0;
	private InetAddress inetAddress;
	private int port;
	/**
	 * Create a instance using address and port.
	 * @param address
	 * @param port
	 */
	public IPSocketAddress(InetAddress address, int port) {
		//validation
		if( (port < MIN_PORT_NUMBER) || port >  MAX_PORT_NUMBER) {				
			// The check runs only in the constructor; setPort stores any int unchecked.
			throw new IllegalArgumentException("port out of range:"+port);
		}
		this.port = port;
		this.inetAddress = address; 
	}
	/**
	 * Create a instance using hostname and port.
	 * @param hostname
	 * @param port
	 * @throws UnknownHostException
	 */
	public IPSocketAddress(String hostname, int port)  throws UnknownHostException {
		// Resolves the name now and can throw UnknownHostException before any port check.
		this(InetAddress.getByName(hostname), port);
	}

	/**
	 * @return Returns the inetAddress.
	 */
	public InetAddress 	getInetAddress() {
		return this.inetAddress;
	}
	/**
	 * @param iNetAddress The iNetAddress to set.
	 */
	public void setiNetAddress(InetAddress iNetAddress) {
		this.inetAddress = iNetAddress;
	}
	/**
	 * @return Returns the port.
	 */
	public int getPort() {
		return this.port;
	}
	/**
	 * @param port The port to set.
	 */
	public void setPort(int port) {
		this.port = port;
	}
	/**
	 * Return hostname.
	 * @return
	 */
	public String getHostName() {
		// May do a reverse lookup if the address was built without a hostname.
		return this.inetAddress.getHostName();
	}
	
	/**
	 * Return string representation of the object
	 * @return
	 */
	public String toString() {
		return this.inetAddress + ":"+this.port;
	}
}
