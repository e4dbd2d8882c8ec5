/*
 * Wraps serialization failures in a BasicException, either with a plain message or with the
 * offending XML text prefixed and the underlying cause attached.
 */
package com.zaldetra.ctmsrv.ctmapi.serialization;

import com.zaldetra.ctmsrv.ctmapi.errors.BasicException;

public class BasicDataSerializationException extends BasicException {
    
    public BasicDataSerializationException(String xmlData,Throwable cause){
        super("Serialization error for xml data:"+xmlData,cause);
    }
    
    public BasicDataSerializationException(String msg){
        super(msg);
    }
    

}
