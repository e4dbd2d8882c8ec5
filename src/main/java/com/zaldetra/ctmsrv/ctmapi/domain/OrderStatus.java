package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.XmlConvertUtils;

import java.io.ObjectStreamException;

/**
 * The status of an order.
 */
public class OrderStatus implements BmcCtmEnum {
    /** Serial version */
    private static final long serialVersionUID = -53578399637625416L;
    /** Completed */
    public static final char COMPLETED_UNIQUE_ID = 'Y';
    /**
     * The unique id is both the XML form and the value readResolve uses. The constants must be
     * declared before ALL, because static fields are set in textual order and ALL would otherwise
     * hold nulls.
     */
    public static final OrderStatus COMPLETED = new OrderStatus("COMPLETED", COMPLETED_UNIQUE_ID);
    /** Not completed */
    public static final char NOT_COMPLETED_UNIQUE_ID = 'N';
    public static final OrderStatus NOT_COMPLETED = new OrderStatus("NOT_COMPLETED", NOT_COMPLETED_UNIQUE_ID);

    public static final OrderStatus[] ALL = {COMPLETED, NOT_COMPLETED};

    private String name;
    private char uniqueId;

    /**
     * Default constructor. This class cannot be instantiated from the outside
     */
    private OrderStatus() {
    }

    /**
     * Construct object. This class cannot be instantiated from the outside
     * 
     * @param name
     * @param uniqueId
     */
    private OrderStatus(String name, char uniqueId) {
        this.name = name;
        this.uniqueId = uniqueId;
    }

    /* (non-Javadoc)
      * @see java.lang.Object#toString()
      */
    public String toString() {
        return name;
    }

    /* (non-Javadoc)
      * @see com.zaldetra.ctmsrv.ctmapi.domain.BmcCtmEnum#getUniqueId()
      */
    public char getUniqueId() {
        return uniqueId;
    }

    /* (non-Javadoc)
      * @see java.lang.Object#equals(java.lang.Object)
      */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;

        if (!o.getClass().equals(this.getClass()))
            return false;

        OrderStatus other = (OrderStatus) o;

        // Only the id is compared, not the name.
        return uniqueId == other.uniqueId;
    }

    /* (non-Javadoc)
      * @see java.lang.Object#hashCode()
      */
    public int hashCode() {
        // The hash is the character code, for example 'Y' gives 89.
        return uniqueId;
    }

    /**
     * Returns the BmcCtmEnum object for the given uniqueId
     * 
     * @param uniqueId unique Id
     * @return the instance
     * @throws IllegalArgumentException if the uniqueId does not exist
     */
    public static OrderStatus fromUniqueId(char uniqueId) throws IllegalArgumentException {
        // A new constant needs a case here, a check in forName and an entry in ALL. Without the
        // case, XML parsing and deserialization of it throw IllegalArgumentException.
        switch (uniqueId) {
            case COMPLETED_UNIQUE_ID:
                return COMPLETED;
            case NOT_COMPLETED_UNIQUE_ID:
                return NOT_COMPLETED;
            default:
                throw new IllegalArgumentException("The enumeration OrderStatus does not contain a " + uniqueId + " value!");
        }
    }

    /**
     * Returns the OrderStatus object for the given name
     * 
     * @param name name
     * @return the instance
     * @throws IllegalArgumentException if the name does not exist
     */
    public static OrderStatus forName(String name) throws IllegalArgumentException {
        if (COMPLETED.name.equals(name)) {
            return COMPLETED;
        }
        if (NOT_COMPLETED.name.equals(name)) {
            return NOT_COMPLETED;
        }
        throw new IllegalArgumentException("The enumeration OrderStatus does not contain a " + name + " value!");
    }

    /**
     * XML converter
     * 
     * @param type enumeration
     * @return the uniqueId of enumeration
     */

    public static String status2xml(OrderStatus type) {
        // Produces a one-character string, for example "Y" for COMPLETED.
        return "" + type.getUniqueId();
    }

    /**
     * XML converter
     * 
     * @param xml unique id
     * @return enumeration
     */
    public static OrderStatus xml2status(String xml) {
        // Empty XML text maps to a null status rather than an exception. Any other character not
        // listed in fromUniqueId throws IllegalArgumentException.
        if (XmlConvertUtils.isEmpty(xml)) {
            return null;
        }
        char code = XmlConvertUtils.string2char(xml, "order status");
        return fromUniqueId(code);
    }

    /**
     * Replaces the deserialized copy with the matching constant, so reference comparisons on
     * OrderStatus keep working after deserialization.
     */
    private Object readResolve() throws ObjectStreamException {
        return fromUniqueId(uniqueId);
    }
}
