/*
 * Defines a closed set of five operation codes as shared constants, each with a name and an int id
 * from 0 to 4. fromUniqueId and forName map an id or a name back to its constant and throw for
 * anything else. op2xml and xml2op convert to and from the id written as decimal text, and
 * readResolve turns deserialized copies back into the same constants. Equality and hashing use the
 * id alone.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.XmlConvertUtils;

import java.io.ObjectStreamException;

public class OpCode implements BmcCtmEnum {
    private static final long serialVersionUID = -5054416656982511135L;

    public static final int SERVER_STATUS_UNIQUE_ID = 0;
    public static final OpCode SERVER_STATUS = new OpCode("SERVER_STATUS", SERVER_STATUS_UNIQUE_ID);

    public static final int ORDER_UNIQUE_ID = 1;
    public static final OpCode ORDER = new OpCode("ORDER", ORDER_UNIQUE_ID);

    public static final int ORDER_RESULTS_UNIQUE_ID = 2;
    public static final OpCode ORDER_RESULTS = new OpCode("ORDER_RESULTS", ORDER_RESULTS_UNIQUE_ID);

    public static final int TRACK_JOB_UNIQUE_ID = 3;
    public static final OpCode TRACK_JOB = new OpCode("TRACK_JOB", TRACK_JOB_UNIQUE_ID);

    public static final int GENERATE_REQUEST_ID_UNIQUE_ID = 4;
    public static final OpCode GENERATE_REQUEST_ID = new OpCode("GENERATE_REQUEST_ID", GENERATE_REQUEST_ID_UNIQUE_ID);

    /**
     * Holds the constants in id order, so ALL[i] has id i for i from 0 to 4.
     */
    public static final OpCode ALL[] = {SERVER_STATUS, ORDER, ORDER_RESULTS, TRACK_JOB, GENERATE_REQUEST_ID};

    private String name;
    private int uniqueId;

    /**
     * Leaves name null and uniqueId at 0.
     */
    private OpCode() {}

    private OpCode(String name, int uniqueId) {
        this.name = name;
        this.uniqueId = uniqueId;
    }

    public String toString() {
        return name;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj.getClass().equals(this.getClass()))) return false;
        OpCode o = (OpCode) obj;
        // Only the id is compared; the name plays no part in equality.
        return uniqueId == o.uniqueId;
    }

    public int hashCode() {
        // The hash is the id itself, so the five constants hash to 0 through 4.
        return uniqueId;
    }

    /**
     * The case labels are the id constants, so an id and its case must stay in step when a code is
     * added.
     */
    public static OpCode fromUniqueId(int uniqueId) throws IllegalArgumentException {
        switch (uniqueId) {
            case SERVER_STATUS_UNIQUE_ID:
                return SERVER_STATUS;
            case ORDER_UNIQUE_ID:
                return ORDER;
            case ORDER_RESULTS_UNIQUE_ID:
                return ORDER_RESULTS;
            case TRACK_JOB_UNIQUE_ID:
                return TRACK_JOB;
            case GENERATE_REQUEST_ID_UNIQUE_ID:
                return GENERATE_REQUEST_ID;

            default:
                // Negative ids and ids above 4 land here.
                throw new IllegalArgumentException("The enumeration OpCode does not contain a " + uniqueId + " value!");
        }
    }

    /**
     * Compares the exact, case-sensitive name against each constant in turn; null matches none and
     * throws.
     */
    public static OpCode forName(String name) throws IllegalArgumentException {
        if (SERVER_STATUS.name.equals(name)) {
            return SERVER_STATUS;
        } else if (ORDER.name.equals(name)) {
            return ORDER;
        } else if (ORDER_RESULTS.name.equals(name)) {
            return ORDER_RESULTS;
        } else if (TRACK_JOB.name.equals(name)) {
            return TRACK_JOB;
        } else if (GENERATE_REQUEST_ID.name.equals(name)) {
            return GENERATE_REQUEST_ID;
        } else {
            throw new IllegalArgumentException("The enumeration OpCode does not contain a " + name + " value!");
        }
    }

    /**
     * Convert ENUM objects to XML string
     * @param op the ENUM subject
     * @return XML string representing input ENUM subject
     */
    public static String op2xml(OpCode op) {
		// Writes the id as decimal text, e.g. TRACK_JOB becomes "3"; a null argument throws
		// NullPointerException.
		return "" + op.getUniqueId();
	}

    /**
     * Convert ENUM objects from string to OpCode ENUM object.
     * @param xml op as int string value
     * @return OpCode op as OpCode ENUM object
     */
	public static OpCode xml2op(String xml) {
		// Empty text gives null, so a missing code stays unset instead of failing.
		if(XmlConvertUtils.isEmpty(xml))
		  return null;
		int uniqueId = XmlConvertUtils.string2int(xml, " operation code");
		// A parsed number outside 0 to 4 reaches the default branch of fromUniqueId and throws
		// IllegalArgumentException.
		return fromUniqueId(uniqueId);
	}

    /**
     * This gets called in order to resolve a new instance from a (de)serialized instance.
     */
    private Object readResolve() throws ObjectStreamException {
        // Returns the shared constant for the stored id, so a deserialized OpCode is the same
        // object as the one in ALL.
        return fromUniqueId(uniqueId);
    }

}
