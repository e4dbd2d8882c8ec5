package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.XmlConvertUtils;

import java.io.ObjectStreamException;

/**
 * The request or reply type.
 */
public class RequestReplyType implements BmcCtmEnum {
    /** Serial version */
    private static final long serialVersionUID = -879141336143224234L;
    /** Request */
    public static final int REQUEST_UNIQUE_ID = 0;
    /**
     * Unlike the char-based types, ids here are ints 0 and 1, written to XML as "0" and "1". The
     * constants must be declared before ALL, because static fields are set in textual order.
     */
    public static final RequestReplyType REQUEST = new RequestReplyType("REQUEST", REQUEST_UNIQUE_ID);
    /** Reply */
    public static final int REPLY_UNIQUE_ID = 1;
    public static final RequestReplyType REPLY = new RequestReplyType("REPLY", REPLY_UNIQUE_ID);

    public static final RequestReplyType[] ALL = {REQUEST, REPLY};

    private String name;
    private int uniqueId;

    /**
     * Default constructor. This class cannot be instantiated from the outside
     */
    private RequestReplyType() {
    }

    /**
     * Construct object. This class cannot be instantiated from the outside
     * 
     * @param name
     * @param uniqueId
     */
    private RequestReplyType(String name, int uniqueId) {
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
    public int getUniqueId() {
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

        RequestReplyType other = (RequestReplyType) o;

        // Only the id is compared, not the name.
        return uniqueId == other.uniqueId;
    }

    /* (non-Javadoc)
      * @see java.lang.Object#hashCode()
      */
    public int hashCode() {
        // The hash is the id itself, so it is 0 or 1.
        return uniqueId;
    }

    /**
     * Returns the BmcCtmEnum object for the given uniqueId
     * 
     * @param uniqueId unique Id
     * @return the instance
     * @throws IllegalArgumentException if the uniqueId does not exist
     */
    public static RequestReplyType fromUniqueId(int uniqueId) throws IllegalArgumentException {
        // A new constant needs a case here, a check in forName and an entry in ALL. Unknown ids
        // throw IllegalArgumentException.
        switch (uniqueId) {
            case REQUEST_UNIQUE_ID:
                return REQUEST;
            case REPLY_UNIQUE_ID:
                return REPLY;
            default:
                throw new IllegalArgumentException("The enumeration RequestReplyType does not contain a " + uniqueId + " value!");
        }
    }

    /**
     * Returns the RequestReplyType object for the given name
     * 
     * @param name name
     * @return the instance
     * @throws IllegalArgumentException if the name does not exist
     */
    public static RequestReplyType forName(String name) throws IllegalArgumentException {
        if (REQUEST.name.equals(name)) {
            return REQUEST;
        }
        if (REPLY.name.equals(name)) {
            return REPLY;
        }
        throw new IllegalArgumentException("The enumeration RequestReplyType does not contain a " + name + " value!");
    }

    /**
     * XML converter
     * 
     * @param type enumeration
     * @return the uniqueId of enumeration
     */

    public static String type2xml(RequestReplyType type) {
        // Produces the decimal id, for example "1" for REPLY.
        return "" + type.getUniqueId();
    }

    /**
     * XML converter
     * 
     * @param xml unique id
     * @return enumeration
     */
    public static RequestReplyType xml2type(String xml) {
        // Empty XML text gives null. The text is parsed as an int through string2int before the
        // lookup.
        if (XmlConvertUtils.isEmpty(xml)) {
            return null;
        }
        int code = XmlConvertUtils.string2int(xml, "request/reply type");
        return fromUniqueId(code);
    }

    /**
     * Maps a deserialized copy back to the shared constant, so reference comparisons on
     * RequestReplyType keep working.
     */
    private Object readResolve() throws ObjectStreamException {
        return fromUniqueId(uniqueId);
    }
}
