package com.zaldetra.ctmsrv.ctmapi.serialization;

import com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;

/** 
 * <p>Allows to serialize and de-serialize <code>CtmApiMessage</code> instances.
 * The default implementation is returned by <code>CtmMessageSerializerFactory.createDefaultSerializer()</code>
 * </p>
 */
public interface CtmMessageSerializer{


    /**
     * Write the <code>instance</code> to the output stream.
     * @param instance The instance to serialize.
     * @param out The stream.
     */
    void 
    serialize(
            CtmApiMessage instance,
            OutputStream out
    )throws  
        BasicDataSerializationException;
    
    
    
    /**
     * De-serialize the <code>instance</code> from the input stream. (Blocking)
     * @param in The stream.
     * @param readTimeout time-out for performing the operation
     * @return The de-serialized instance
     */
    CtmApiMessage 
    deserialize(
            InputStream in,
            TimeScalar readTimeout
    ) throws 
        BasicDataSerializationException,
        EOFException;
    
    
    /**
     * Returns the encoding used (E.g. UTF-8).
     * @return the encoding name
     */
    
    String getEncoding();

}
