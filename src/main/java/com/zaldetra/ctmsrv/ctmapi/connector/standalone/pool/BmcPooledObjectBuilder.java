/*
 * BmcPool calls these to create objects, activate them on borrow, passivate them when idle, and
 * destroy them.
 */
package com.zaldetra.ctmsrv.ctmapi.connector.standalone.pool;

public interface BmcPooledObjectBuilder {

    Object makeObject() throws Exception;
    void destroyObject(Object obj) throws Exception;
    void activateObject(Object obj) throws Exception;
    void passivateObject(Object obj) throws Exception;
}
