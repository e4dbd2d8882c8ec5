/*
 * Builds an SSL socket factory from one key store resource, its password and an encryption file
 * location. The same three values configure both the key store and the trust store of an
 * SSLContextFactoryBean, and the resulting SSL context supplies the factory.
 */
package com.zaldetra.ctmsrv.ctmapi.connection.secure;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicSSLConfigurationException;
import com.zaldetra.ctmsrv.ctmapi.ssl.KeyStoreFactoryBean;
import com.zaldetra.ctmsrv.ctmapi.ssl.SSLContextFactoryBean;
import com.zaldetra.ctmsrv.ctmapi.ssl.SSLContextFactoryBeanFactory;
import com.zaldetra.ctmsrv.ctmapi.ssl.SSLContextWrapper;
import com.zaldetra.ctmsrv.ctmapi.util.Resource;

import javax.net.ssl.SSLSocketFactory;

public class SSLSocketFactoryUtil {

	public static SSLSocketFactory createSocketFactory(Resource keyStoreLocation, String keyStorePassword,
		Resource keyStoreEncryptionFileLocation) throws BasicSSLConfigurationException {

		// Any failure while configuring or creating the context, checked or runtime, is rethrown
		// as BasicSSLConfigurationException naming the key store location, so callers handle one
		// exception type.
		try {
			SSLContextFactoryBean sslContextFactoryBean =  SSLContextFactoryBeanFactory.createSSLContextFactoryBean();

			KeyStoreFactoryBean keyStoreFactoryBean = new KeyStoreFactoryBean();
			keyStoreFactoryBean.setLocation(keyStoreLocation);
			keyStoreFactoryBean.setEncryptedPassword(keyStorePassword);
			keyStoreFactoryBean.setEncryptionFileLocation(keyStoreEncryptionFileLocation);

			// Trust material is read from the same store as the key material, so that store must
			// hold the certificates used to verify the peer as well as this side's keys.
			KeyStoreFactoryBean trustStoreFactoryBean = new KeyStoreFactoryBean();
			trustStoreFactoryBean.setLocation(keyStoreLocation);
			trustStoreFactoryBean.setEncryptedPassword(keyStorePassword);
			trustStoreFactoryBean.setEncryptionFileLocation(keyStoreEncryptionFileLocation);

			sslContextFactoryBean.setKeyStoreFactoryBean(keyStoreFactoryBean);
			sslContextFactoryBean.setTrustStoreFactoryBean(trustStoreFactoryBean);

			SSLContextWrapper sslContextWrapper =  sslContextFactoryBean.createSSLContext();

			return sslContextWrapper.getSocketFactory();

		} catch (Exception e) {
			throw new BasicSSLConfigurationException("Failed to configure ssl (using keystore:" + keyStoreLocation + ")", e );
		}
    }
}
