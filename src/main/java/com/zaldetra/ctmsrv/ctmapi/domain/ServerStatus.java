package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.XmlConvertUtils;

import java.io.ObjectStreamException;

/**
 * The Server status
 */
public class ServerStatus implements BmcCtmEnum {
    /** Serial version */
    private static final long serialVersionUID = -8214411519624853187L;
    /** Running */
    public static final char RUNNING_UNIQUE_ID = 'R';
    /**
     * The unique id is both the XML form and the value readResolve uses. The constants must be
     * declared before ALL, because static fields are set in textual order and ALL would otherwise
     * hold nulls.
     */
    public static final ServerStatus RUNNING = new ServerStatus("RUNNING", RUNNING_UNIQUE_ID);
    /** Suspended */
    public static final char SUSPENDED_UNIQUE_ID = 'S';
    public static final ServerStatus SUSPENDED = new ServerStatus("SUSPENDED", SUSPENDED_UNIQUE_ID);
    /** Not connected */
    public static final char NOT_CONNECTED_UNIQUE_ID = 'N';
    public static final ServerStatus NOT_CONNECTED = new ServerStatus("NOT_CONNECTED", NOT_CONNECTED_UNIQUE_ID);

    public static final ServerStatus[] ALL = {RUNNING, SUSPENDED, NOT_CONNECTED};

    private String name;
    private char uniqueId;

    /**
     * Default constructor. This class cannot be instantiated from the outside
     */
    private ServerStatus() {
    }

    /**
     * Construct object. This class cannot be instantiated from the outside
     * 
     * @param name
     * @param uniqueId
     */
    private ServerStatus(String name, char uniqueId) {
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

        // The class check matters because 'N' is also used by OrderStatus.NOT_COMPLETED. Values of
        // different enum classes with the same id never compare equal.
        if (!o.getClass().equals(this.getClass()))
            return false;

        ServerStatus other = (ServerStatus) o;

        return uniqueId == other.uniqueId;
    }

    /* (non-Javadoc)
      * @see java.lang.Object#hashCode()
      */
    public int hashCode() {
        // The hash is the character code, for example 'R' gives 82.
        return uniqueId;
    }

    /**
     * Returns the BmcCtmEnum object for the given uniqueId
     * 
     * @param uniqueId unique Id
     * @return the instance
     * @throws IllegalArgumentException if the uniqueId does not exist
     */
    public static ServerStatus fromUniqueId(char uniqueId) throws IllegalArgumentException {
        // A new constant needs a case here, a check in forName and an entry in ALL. Unknown
        // characters throw IllegalArgumentException.
        switch (uniqueId) {
            case RUNNING_UNIQUE_ID:
                return RUNNING;
            case SUSPENDED_UNIQUE_ID:
                return SUSPENDED;
            case NOT_CONNECTED_UNIQUE_ID:
                return NOT_CONNECTED;
            default:
                throw new IllegalArgumentException("The enumeration ServerStatus does not contain a " + uniqueId + " value!");
        }
    }

    /**
     * Returns the ServerStatus object for the given name
     * 
     * @param name name
     * @return the instance
     * @throws IllegalArgumentException if the name does not exist
     */
    public static ServerStatus forName(String name) throws IllegalArgumentException {
        if (RUNNING.name.equals(name)) {
            return RUNNING;
        }
        if (SUSPENDED.name.equals(name)) {
            return SUSPENDED;
        }
        if (NOT_CONNECTED.name.equals(name)) {
            return NOT_CONNECTED;
        }
        throw new IllegalArgumentException("The enumeration ServerStatus does not contain a " + name + " value!");
    }

    /**
     * XML converter
     * 
     * @param type enumeration
     * @return the uniqueId of enumeration
     */

    public static String status2xml(ServerStatus type) {

        // Produces a one-character string, for example "S" for SUSPENDED.
        return "" + type.getUniqueId();
    }

    /**
     * XML converter
     * 
     * @param xml unique id
     * @return enumeration
     */
    public static ServerStatus xml2status(String xml) {
        // Empty XML text maps to a null status rather than an exception. Any other character not
        // listed in fromUniqueId throws IllegalArgumentException.
        if (XmlConvertUtils.isEmpty(xml)) {
            return null;
        }
        char code = XmlConvertUtils.string2char(xml, "server status");
        return fromUniqueId(code);
    }

    /**
     * Maps a deserialized copy back to the shared constant, so reference comparisons keep working
     * after deserialization.
     */
    private Object readResolve() throws ObjectStreamException {
        return fromUniqueId(uniqueId);
    }
}
