package com.zaldetra.ctmsrv.ctmapi.config;

import com.zaldetra.ctmsrv.ctmapi.util.Resource;

import java.io.Reader;

/**
 * An interface for read/write operations between client application xml and mapped objects. 
 */
public interface ConfigObjectLoader {
    /**
     * Reads a configuration resource and constructs an object of the requested class.
     * @param clazz the class object to create from the input stream that represents client.
     * @param configObjectFile the configuration file.
     * @return a constructed client configuration object that represented in the request class.
     */
    public Object read(Class clazz, Resource configObjectFile) throws Exception;

    /**
     * Reads an input stream and constructs the requested object.
     * @param clazz the class object to create from the input stream that represents client.
     * @param reader the configuration file
     * @return a constructed client configuration object that represented in the request class.
     */
    public Object read(Class clazz, Reader reader) throws Exception;


    /**
     * Generates an example of the xml that represents the mapped object passed in.
     * @param object an object mapped to an xml document with a byte-code enhanced xml binder (.e.g JiBX)
     * @return a formatted xml representation of the exemplar object.
     */
    public String generateSampleXml(Object object) throws Exception;
    


}
