/*
 * Walks exception cause chains by reflection, so wrappers that expose their cause through
 * getLinkedException or getReason, as well as getCause, are followed. getRootCause calls getCause
 * repeatedly until no further cause is found. getCause asks getCauseGetters for the public
 * no-argument methods named in CAUSE_GETTERS whose return type is Throwable or a subclass, then
 * calls them in that order.
 */
package com.zaldetra.ctmsrv.ctmapi.errors;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility methods for walking the cause chain of exceptions.
 *
 *
 */
public class ErrorCauseUtil {

    /**
     * Order matters because the first getter returning non-null wins, so getLinkedException and
     * getReason are used only when getCause returns null.
     */
    public static final String[] CAUSE_GETTERS = { 
                                            "getCause",
                                            "getLinkedException",
                                            "getReason" 
                                            };

    /**
     * Gets the original exception (non-wrapper one).
     * @param ex
     * @return Throwable 
     */
    public static Throwable getRootCause(Throwable ex) {
        // A Throwable with no cause is returned itself; for A caused by B caused by C, the loop
        // visits B, then C, and returns C.
        Throwable currentException = ex;
        
        while (true) {
            Throwable foundCause = getCause(currentException);
            if (foundCause == null) {
                break;
            }
            currentException = foundCause;
        }
        return currentException;
    }

    /**
     * Returns the cause of the passed in Throwable object. 
     * 
     * @param exception
     * @return Throwable
     */
    public static Throwable getCause(Throwable exception) {

        Class clazz = exception.getClass();
        try {
            Throwable cause = null;
            List causeGetters = getCauseGetters(clazz);
            for (int i=0; i<causeGetters.size(); i++) {

                Method causeGetter = (Method) causeGetters.get(i);
                
                // A null argument array is accepted as no arguments for these parameterless
                // getters.
                cause = (Throwable) causeGetter.invoke(exception, null);
                
                if (cause != null) {
                    break;
                }
            }
            return cause;
            
        } catch (Exception ex) {
            // Reflection failures, including an exception thrown inside a getter, surface as a
            // RuntimeException carrying only the message text, with no cause attached.
            throw new RuntimeException("Unexpected error:"+ex);
        }
    }
    
    private static List getCauseGetters(Class clazz) {
        List causeGetters = new ArrayList();
        for (int i = 0; i < CAUSE_GETTERS.length; i++) {
            
        	Method method = getMethodNoParams(clazz, CAUSE_GETTERS[i]);

            if (method == null) {
                continue;
            }

            Class returnType = method.getReturnType();
            
            if (returnType == null) {
                continue;
            }
            
            if ( isSubClass(returnType, Throwable.class) ) {
                causeGetters.add(method);
            }
        }
        return causeGetters;
    }
    
    private static Method getMethodNoParams(Class clazz,
                                            String methodName) {
        Method method = null;
        try {
            // getMethod sees only public methods, including inherited ones; when none exists, null
            // is returned rather than an exception.
            method = clazz.getMethod(methodName, null);
        }
        catch (NoSuchMethodException noMethodEx) {
            // no-op
        }
        return method;
    }
    
    /**
     * Return true if the subClass is the superClass or extends it.
     * @param subClass
     * @param superClass
     * @return true if superClass is found in the superclass chain of subClass
     */
    private static boolean isSubClass(Class subClass,Class superClass) {
        try {
            // Only the superclass chain is walked, not interfaces, which is enough for Throwable
            // because it is a class.
            Class sup = subClass;
            while(sup != null) {
                if (sup.equals(superClass)) {
                    return true;
                }
                sup = sup.getSuperclass();
            }
            return false;
        } catch (Exception ex) {
            throw new RuntimeException("unexpected error:"+ex);
        }
    }

}
