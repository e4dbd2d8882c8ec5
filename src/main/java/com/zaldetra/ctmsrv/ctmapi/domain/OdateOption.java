/*
 * Defines a closed set of two ODATE options, each a shared constant with a name and a
 * one-character id. The id is the value used for lookup, equality, hashing and the XML form, while
 * the name is used by toString and forName. string2option and option2string convert to and from
 * that one-character text, and readResolve keeps deserialized copies mapped back onto the
 * constants.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.XmlConvertUtils;

import java.io.ObjectStreamException;

public class OdateOption implements BmcCtmEnum {
    private static final long serialVersionUID = -8357658397974948407L;

    public static final char VALUE_DATE_UNIQUE_ID = 'V';
    public static final OdateOption VALUE_DATE = new OdateOption("VALUE_DATE", VALUE_DATE_UNIQUE_ID);

    public static final char RUN_DATE_UNIQUE_ID = 'R';
    public static final OdateOption RUN_DATE = new OdateOption("RUN_DATE", RUN_DATE_UNIQUE_ID);

    /**
     * Lists the constants in declaration order, VALUE_DATE then RUN_DATE.
     */
    public static final OdateOption ALL[] = {VALUE_DATE, RUN_DATE};

    private String name;
    private char uniqueId;

    private OdateOption(String name, char uniqueId) {
        this.name = name;
        this.uniqueId = uniqueId;
    }

	/**
	 * Leaves name null and uniqueId at the char zero value.
	 */
	private OdateOption() {
	}

    public String toString() {
        return name;
    }

    public char getUniqueId() {
        return uniqueId;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj.getClass().equals(this.getClass()))) return false;
        OdateOption o = (OdateOption) obj;
        // Only the id is compared, so two instances with the same id are equal even if their names
        // differ.
        return uniqueId == o.uniqueId;
    }

    public int hashCode() {
        // The char widens to its code, so VALUE_DATE hashes to 86 and RUN_DATE to 82.
        return uniqueId;
    }

    public static OdateOption fromUniqueId(char uniqueId) throws IllegalArgumentException {
        switch (uniqueId) {
            case VALUE_DATE_UNIQUE_ID:
                return VALUE_DATE;
            case RUN_DATE_UNIQUE_ID:
                return RUN_DATE;
            default:
                // Any char besides 'V' and 'R' ends here with an unchecked exception.
                throw new IllegalArgumentException("The enumeration OdateOptions does not contain a " + uniqueId + " value!");
        }
    }

    public static OdateOption forName(String name) throws IllegalArgumentException {
        // Matches the exact, case-sensitive name; a null name matches neither branch and throws.
        if (RUN_DATE.name.equals(name)) {
            return RUN_DATE;
        } else if (VALUE_DATE.name.equals(name)) {
            return VALUE_DATE;
        } else {
            throw new IllegalArgumentException("The enumeration OdateOption does not contain a " + name + " value!");
        }
    }

    /**
     * Convert ENUM objects to XML string
     * @param odate the ENUM subject
     * @return XML string representing input ENUM subject
     */
    public static String option2string(OdateOption odate) {
		// Gives a one-character string, e.g. "V" for VALUE_DATE; a null argument throws
		// NullPointerException.
		return "" + odate.getUniqueId();
	}

    /**
     * Convert OdateOption string to ENUM object OdateOption
     * @param xmlOdate OdateOptions XML string
     * @return odateOption ENUM object
     */
	public static OdateOption string2option(String xmlOdate) {
		// Empty input yields null rather than an exception, so an absent option stays unset.
		if(XmlConvertUtils.isEmpty(xmlOdate))
		  return null;
		char uniqueId = XmlConvertUtils.string2char(xmlOdate, " odate option");
		return fromUniqueId(uniqueId);
	}


    /**
     * This gets called in order to resolve a new instance from a (de)serialized instance.
     */
    private Object readResolve() throws ObjectStreamException {
        // Swaps the deserialized copy for the shared constant with the same id, so comparisons
        // with == keep working after deserialization.
        return fromUniqueId(uniqueId);
    }

}
