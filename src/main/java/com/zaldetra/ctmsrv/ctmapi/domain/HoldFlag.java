package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.XmlConvertUtils;

import java.io.ObjectStreamException;

/**
 * HoldFlag enumeration.
 *
 */
public class HoldFlag implements BmcCtmEnum {
	/**
	 * Changing this value makes previously serialized HoldFlag instances fail to deserialize.
	 */
	private static final long serialVersionUID = 672300909317115732L;

    /** The unique ID of an HoldFlag of type: DELETED */
    public static final char DELETED_UNIQUE_ID = 'D';
    /** Static constant representing an enumerative instance of type: DELETED */
    public static final HoldFlag DELETED = new HoldFlag("DELETED", DELETED_UNIQUE_ID);

    /** The unique ID of an HoldFlag of type: HOLD */
    public static final char HOLD_UNIQUE_ID = 'Y';
    /** Static constant representing an enumerative instance of type: HOLD */
    public static final HoldFlag HOLD = new HoldFlag("HOLD", HOLD_UNIQUE_ID);

    /** The unique ID of an HoldFlag of type: FREE */
    public static final char FREE_UNIQUE_ID = 'N';
    /** Static constant representing an enumerative instance of type: FREE */
    public static final HoldFlag FREE = new HoldFlag("FREE", FREE_UNIQUE_ID);


    /** Array of all the enumerative instances of the HoldFlag enum */
    public static HoldFlag[] ALL = new HoldFlag[] {
        DELETED, HOLD, FREE
    };
    
    /** The name of the current instance */
    private String name;
    /** The ID of the current instance */
    private char uniqueId;

    /**
     * Avoid client-side instantiation.
     */
    private HoldFlag() {
    }

    /**
     * Avoid client-side multiple instantiation.
     * 
     * @param pName the name of the instance.
     * @param pId the ID of the instance.
     */
    private HoldFlag(final String pName, final char pId) {
        name = pName;
        uniqueId = pId;
    }
    
    /***
     * Overrides Object.toString() of all the instances of the enumerative type.
     * @return a String description of the current instance.
     * @see Object#toString()
     */
    public String toString() {
        return name;
    }
    
    /**
     * Getter for the field uniqueId.
     * @return the value of the uniqueId on the current instance.
     */
    public char getUniqueId()
    {
      return uniqueId;
    }
    
    /**
     * Overrides Object.equals(Object pObject) of the enumerative types. Two instances are
     * considered equals if they have the same unique ID !
     * 
     * @param pObject the other instance to compare to.
     * @return true if the other instance represents the same enumerated literal than this instance.
     * @see Object#equals(Object)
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
        final HoldFlag l_other = (HoldFlag) pObject;
        // Equality rests on the one-character ID alone; name is ignored.
        return uniqueId == l_other.uniqueId;
    }
    
    /**
     * Overrides Object.hashCode of the enumerative types. Returns the ID.
     * @return the ID of this enumerative instance.
     * @see Object#hashCode()
     */
    public int hashCode() {
        // The char widens to its code, e.g. 'Y' gives 89, 'N' 78 and 'D' 68.
        return uniqueId;
    }
    
    /**
     * Getter for an enumerative instance of type HoldFlag given its unique ID.
     * 
     * @param pId the unique ID of the wanted enumerative instance.
     * @return the corresponding enumerative instance.
     * @exception IllegalArgumentException if the ID is not valid for the returned type.
     */
    public static HoldFlag fromUniqueId (final char pId) throws IllegalArgumentException
    {
      // The IDs must stay distinct char constants because they are case labels, and the comparison
      // is case-sensitive, so 'y' is rejected. A new flag needs a case here, a branch in forName
      // and an entry in ALL.
      switch (pId) {
        case DELETED_UNIQUE_ID: return DELETED;
        case HOLD_UNIQUE_ID: return HOLD;
        case FREE_UNIQUE_ID: return FREE;
        default: throw new IllegalArgumentException(
          "The enumeration HoldFlag does not contain a "
          +pId+" value!");
      }
    }

    /**
     * Getter for an enumerative instance of type HoldFlag given its unique name (value).
     * 
     * @param pName the unique name of the wanted enumerative instance.
     * @return the corresponding enumerative instance.
     * @exception IllegalArgumentException if the name is not valid for the returned type.
     */
    public static HoldFlag forName(final String pName) throws IllegalArgumentException {
        // Takes the names DELETED, HOLD or FREE, not the one-letter codes, so "Y" throws here. A
        // null name also throws.
        if (HoldFlag.DELETED.name.equals(pName)) {
            return HoldFlag.DELETED;
        }
        if (HoldFlag.HOLD.name.equals(pName)) {
            return HoldFlag.HOLD;
        }
        if (HoldFlag.FREE.name.equals(pName)) {
            return HoldFlag.FREE;
        }
            throw new IllegalArgumentException(
                "The enumeration HoldFlag does not contain a "
                +pName+" value!");
    }

    /**
     * Converts the HoldFlag from it's XML representation.
     * @param pId the XML representation: unique char ID.
     * @return the HoldFlag as enum.
     */
    public static HoldFlag xml2flag(final String pId) {
    	// Empty text yields null rather than any flag.
    	if (XmlConvertUtils.isEmpty(pId)) {
    		return null;
    	}
    	// A character other than D, Y or N makes fromUniqueId throw IllegalArgumentException.
    	final char unique = XmlConvertUtils.string2char(pId, " Hold flag"); 
        return fromUniqueId(unique);
    }
    
    /**
     * Converts the HoldFlag to it's XML representation. 
     * @param pFlag the HoldFlag to convert.
     * @return the converted string: unique char ID.
     */
    public static String flag2xml(final HoldFlag pFlag) {
    	// Concatenation gives the character itself, e.g. HOLD gives "Y", not its numeric code. A
    	// null flag throws NullPointerException.
    	return ""+pFlag.getUniqueId();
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
