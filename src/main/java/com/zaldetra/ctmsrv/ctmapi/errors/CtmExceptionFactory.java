/*
 * Turns a server error code and message back into a typed exception. The code selects a class from
 * BmcCtmErrorCodes, reflection calls that class's public one-String constructor, and the result
 * must report the same code. Any failure becomes a BmcCtmClientInternalException.
 */
package com.zaldetra.ctmsrv.ctmapi.errors;

import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;

import java.lang.reflect.Constructor;

/**
 * Converts between exception return codes(string) to the matching exception class (instance).
 *
 */
public class CtmExceptionFactory {
    
    public static BmcCtmAPIException createByCode(String msg, String code) {
        
        Class exceptionClass = BmcCtmErrorCodes.codeToExceptionClass(code);
        try {
            if (exceptionClass == null) {
                throw new IllegalArgumentException("No exception type defined for code:"+code);
            }
    
            // Classes with only a (String, Throwable) constructor, such as the connect exceptions,
            // make getConstructor throw here.
            Constructor exceptionConstructor = 
                                exceptionClass.getConstructor(new Class[]{String.class});
        
            BmcCtmAPIException exception = 
                (BmcCtmAPIException)exceptionConstructor.
                                            newInstance(new Object[]{msg});

            // Catches a code table that maps the code to a class whose own code differs.
            assertEqualExceptionCodes(code, exception.getCode());
            return exception;
        }
        catch (Throwable ex) {
            // The unknown-code IllegalArgumentException and the mismatch exception are also caught
            // and rewrapped here, with the original as the cause.
            String errorMsg = "Failed to instantiate exeption"
                                + " (code:" + code + ","
                                + "exception type:" + exceptionClass + ")";
            throw new BmcCtmClientInternalException(errorMsg, ex);
        }
    }
    
    private static void assertEqualExceptionCodes(String serverCode, String exceptionCode) {
        if (!serverCode.equals(exceptionCode)) {
            throw new BmcCtmClientInternalException("Unmatching exception codes:"
                        +serverCode+","+exceptionCode);
        }
    }

}
