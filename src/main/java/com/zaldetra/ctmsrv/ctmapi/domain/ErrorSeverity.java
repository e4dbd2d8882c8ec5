package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.XmlConvertUtils;

import java.io.ObjectStreamException;

/**
 * ErrorSeverity enumeration.
 *
 */
public class ErrorSeverity implements BmcCtmEnum {
	/**
	 * Changing this value makes previously serialized ErrorSeverity instances fail to deserialize.
	 */
	private static final long serialVersionUID = -1042790227512931998L;
	
    /** The unique ID of an ErrorSeverity of type: NO_ERRORS */
    public static final int NO_ERRORS_UNIQUE_ID = -1;
    /** Static constant representing an enumerative instance of type: NO_ERRORS */
    public static final ErrorSeverity NO_ERRORS = new ErrorSeverity("NO_ERRORS", NO_ERRORS_UNIQUE_ID);

    /** The unique ID of an ErrorSeverity of type: ERROR */
    public static final int ERROR_UNIQUE_ID = 0;
    /** Static constant representing an enumerative instance of type: ERROR */
    public static final ErrorSeverity ERROR = new ErrorSeverity("ERROR", ERROR_UNIQUE_ID);

    /** The unique ID of an ErrorSeverity of type: WARNING */
    public static final int WARNING_UNIQUE_ID = 1;
    /** Static constant representing an enumerative instance of type: WARNING */
    public static final ErrorSeverity WARNING = new ErrorSeverity("WARNING", WARNING_UNIQUE_ID);

    /** The unique ID of an ErrorSeverity of type: INFO */
    public static final int INFO_UNIQUE_ID = 2;
    /** Static constant representing an enumerative instance of type: INFO */
    public static final ErrorSeverity INFO = new ErrorSeverity("INFO", INFO_UNIQUE_ID);


    /** Array of all the enumerative instances of the ErrorSeverity enum */
    public static final ErrorSeverity[] ALL = new ErrorSeverity[] {
        NO_ERRORS, ERROR, WARNING, INFO
    };
    
    /** The name of the current instance */
    private String name;
    /** The ID of the current instance */
    private int uniqueId;

    /**
     * Avoid client-side instantiation.
     */
    private ErrorSeverity() {
    }

    /**
     * Avoid client-side multiple instantiation.
     * 
     * @param pName the name of the instance.
     * @param pId the ID of the instance.
     */
    private ErrorSeverity(final String pName, final int pId) {
        name = pName;
        uniqueId = pId;
    }
    
    /***
     * Overrides Object.toString() of all the instances of the enumerative type.
     * @return a String description of the current instance.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return name;
    }
    
    /**
     * Getter for the field uniqueId.
     * @return the value of the uniqueId on the current instance.
     */
    public int getUniqueId()
    {
      return uniqueId;
    }
    
    /**
     * Overrides Object.equals(Object pObject) of the enumerative types. Two instances are
     * considered equals if they have the same unique ID !
     * 
     * @param pObject the other instance to compare to.
     * @return true if the other instance represents the same enumerated literal than this instance.
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(final Object pObject)
    {
        if (this == pObject) {
            return true;
        }
        if (pObject == null) {
            return false;
        }
        if (!pObject.getClass().equals(this.getClass())) {
            return false;
        }
        final ErrorSeverity l_other = (ErrorSeverity) pObject;
        // Equality rests on uniqueId alone and ignores name, so a deserialized copy equals its
        // constant even before readResolve runs.
        return uniqueId == l_other.uniqueId;
    }
    
    /**
     * Overrides Object.hashCode of the enumerative types. Returns the ID.
     * @return the ID of this enumerative instance.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Returning the ID keeps hashCode consistent with equals; NO_ERRORS hashes to -1.
        return uniqueId;
    }
    
    /**
     * Getter for an enumerative instance of type ErrorSeverity given its unique ID.
     * 
     * @param pId the unique ID of the wanted enumerative instance.
     * @return the corresponding enumerative instance.
     * @exception IllegalArgumentException if the ID is not valid for the returned type.
     */
    public static ErrorSeverity fromUniqueId (final int pId) throws IllegalArgumentException
    {
      // The IDs must stay distinct compile-time constants because they are case labels. A new
      // severity needs a case here, a branch in forName and an entry in ALL.
      switch (pId) {
        case NO_ERRORS_UNIQUE_ID: return NO_ERRORS;
        case ERROR_UNIQUE_ID: return ERROR;
        case WARNING_UNIQUE_ID: return WARNING;
        case INFO_UNIQUE_ID: return INFO;
        default: throw new IllegalArgumentException(
          "The enumeration ErrorSeverity does not contain a "
          +pId+" value!");
      }
    }

    /**
     * Getter for an enumerative instance of type ErrorSeverity given its unique name (value).
     * 
     * @param pName the unique name of the wanted enumerative instance.
     * @return the corresponding enumerative instance.
     * @exception IllegalArgumentException if the name is not valid for the returned type.
     */
    public static ErrorSeverity forName(final String pName) throws IllegalArgumentException {
        // Matching is exact and case-sensitive against the names that toString returns. A null
        // name matches nothing and ends in the exception.
        if (ErrorSeverity.NO_ERRORS.name.equals(pName)) {
            return ErrorSeverity.NO_ERRORS;
        }
        if (ErrorSeverity.ERROR.name.equals(pName)) {
            return ErrorSeverity.ERROR;
        }
        if (ErrorSeverity.WARNING.name.equals(pName)) {
            return ErrorSeverity.WARNING;
        }
        if (ErrorSeverity.INFO.name.equals(pName)) {
            return ErrorSeverity.INFO;
        }
            throw new IllegalArgumentException(
                "The enumeration ErrorSeverity does not contain a "
                +pName+" value!");
    }

    /**
     * Converts the ErrorSeverity from it's XML representation.
     * @param pId the XML representation: unique integer ID.
     * @return the ErrorSeverity as enum.
     */
    public static ErrorSeverity xml2severity(final String pId) {
    	// Empty text yields null rather than NO_ERRORS, so an absent severity stays distinct from
    	// the -1 value.
    	if (XmlConvertUtils.isEmpty(pId)) {
    		return null;
    	}
    	// A parsed number outside -1..2 makes fromUniqueId throw IllegalArgumentException.
    	final int unique = XmlConvertUtils.string2int(pId, " Error severity"); 
        return fromUniqueId(unique);
    }
    
    /**
     * Converts the ErrorSeverity to it's XML representation. 
     * @param pSeverity the ErrorSeverity to convert.
     * @return the converted string: unique integer ID.
     */
    public static String severity2xml(final ErrorSeverity pSeverity) {
    	// Writes the numeric ID, e.g. WARNING gives "1", which xml2severity reads back. A null
    	// argument throws NullPointerException instead of producing empty text.
    	return ""+pSeverity.getUniqueId();
    }
    
    /**
     * Resolves a deserialized instance to the matching constant.
     * @return the constant with the same unique ID.
     */
    private Object readResolve() throws ObjectStreamException {
      // Replaces the deserialized copy with the shared constant so == comparisons keep working. An
      // unknown stored ID throws IllegalArgumentException.
      return fromUniqueId(uniqueId);
    }
}
