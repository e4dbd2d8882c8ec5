/*
 * Reports fixed descriptive metadata for a managed connection; ManagedConnectionImpl.getMetaData
 * creates a new instance on each call.
 */
package com.zaldetra.ctmsrv.ctmapi.connector.j2c;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnectionMetaData;

/**
 * Metadata implementation.
 * 
 */
public class MetaDataImpl implements ManagedConnectionMetaData {

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionMetaData#getEISProductName()
     */
    public String getEISProductName() throws ResourceException {
        return "CONTROL-M/Server";
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionMetaData#getEISProductVersion()
     */
    public String getEISProductVersion() throws ResourceException {
        return "6.3.01";
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionMetaData#getMaxConnections()
     */
    public int getMaxConnections() throws ResourceException {
        // Zero under the connector API contract means the limit is unknown or there is none, so no
        // cap on connections is reported.
        return 0;
    }

    /* (non-Javadoc)
     * @see javax.resource.spi.ManagedConnectionMetaData#getUserName()
     */
    public String getUserName() throws ResourceException {
        // No user name is reported; nothing in this class tracks one.
        return null;
    }
}
