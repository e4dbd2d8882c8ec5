/*
 * Loads a key store of a configured type, JKS by default, from a resource. Its password is kept
 * encrypted and is decrypted with key bytes read from a second resource. createKeyStore first
 * checks that all settings are present and that the store exists, then closes the input stream
 * even if loading fails.
 */
package com.zaldetra.ctmsrv.ctmapi.ssl;

import com.zaldetra.ctmsrv.ctmapi.security.CipherBean;
import com.zaldetra.ctmsrv.ctmapi.util.Resource;

import java.io.InputStream;
import java.security.KeyStore;

public class KeyStoreFactoryBean {
	private Resource				location;
	private Resource				encryptionFileLocation;
	private String					encryptedPassword;
	private String					type = DEFAULT_STORE_TYPE;

	public final static String DEFAULT_STORE_TYPE = "JKS";

	public String toString() {
		String url = "unknown";
		// Any failure while getting the URL, including a null location, leaves the text as
		// unknown.
		try {	url = location.getURL().toString();
        } catch (Exception e) { /*ignore*/ }
		// The type follows the URL with no separator; for example, file:/a.jks with type JKS gives
		// (file:/a.jksJKS).
		return "KeyStoreFactoryBean: (" + url + type + ")";
	}

	public Resource getLocation() {
		return location;
	}

	public void setLocation(Resource location) {
		this.location = location;
	}

	public String getEncryptedPassword() {
		return encryptedPassword;
	}

	public void setEncryptedPassword(String encryptedPassword) {
		this.encryptedPassword = encryptedPassword;
	}

	public Resource getEncryptionFileLocation() {
		return encryptionFileLocation;
	}

	public void setEncryptionFileLocation(Resource encryptionFileLocation) {
		this.encryptionFileLocation = encryptionFileLocation;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public KeyStore createKeyStore() throws Exception {
		verifyParams();
		InputStream keyStoreFileInputStream = null;
		try {
			keyStoreFileInputStream = getLocation().getInputStream();
			KeyStore result = KeyStore.getInstance(getType());
			// A bad password or a wrong type fails here or in getInstance, not in verifyParams.
			result.load(keyStoreFileInputStream, decryptedPassword());		
			return result;
		} finally {
			try {
				// Errors from close are swallowed, so they cannot replace the loaded result or the
				// exception from load.
				if (keyStoreFileInputStream != null)
					keyStoreFileInputStream.close();
			} catch (Exception e) {
				/*ignore*/
			}
		}
	}

	/**
	 * Reads the whole key file and builds a new CipherBean on every call, so nothing decrypted is
	 * kept between calls. This method does not run verifyParams, so encryptionFileLocation and
	 * encryptedPassword must already be set.
	 */
	protected char[] decryptedPassword() throws Exception {
		byte[] encryptionKey = encryptionFileLocation.readBytes();
		CipherBean cipherBean = new CipherBean(encryptionKey);
		String pas = cipherBean.decrypt(getEncryptedPassword());
		return pas.toCharArray();
	}

	/**
	 * Throws IllegalArgumentException for the first missing setting, in this order: location,
	 * existence, password, key file, type.
	 */
	private void verifyParams() {
		if (location == null)
			throw new IllegalArgumentException("Missing keystore location");
		if (!location.exists())
			throw new IllegalArgumentException("No such keystore:" + location);
		if (encryptedPassword == null)
			throw new IllegalArgumentException("Missing password for keystore:" + location);
		if (encryptionFileLocation == null)
			throw new IllegalArgumentException("Missing ecryption file location for keystore:" + location);
		if (type == null)
			throw new IllegalArgumentException("Missing type for keystore:" + location);			
	}
}
