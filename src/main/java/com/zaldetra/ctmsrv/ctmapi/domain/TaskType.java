package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.XmlConvertUtils;

import java.io.ObjectStreamException;

/**
 * The type of the job.
 */
public class TaskType implements BmcCtmEnum {
    /** Serial version */
    private static final long serialVersionUID = 7877509522229499037L;
    /** Dummy */
    public static final char DUMMY_UNIQUE_ID = 'U';
    /**
     * The unique id is both the XML form and the value readResolve uses. The constants must be
     * declared before ALL, because static fields are set in textual order and ALL would otherwise
     * hold nulls.
     */
    public static final TaskType DUMMY = new TaskType("DUMMY", DUMMY_UNIQUE_ID);
    /** Job  */
    public static final char JOB_UNIQUE_ID = 'B';
    public static final TaskType JOB = new TaskType("JOB", JOB_UNIQUE_ID);
    /** Detach  */
    public static final char DETATCH_UNIQUE_ID = 'D';
    public static final TaskType DETATCH = new TaskType("DETATCH", DETATCH_UNIQUE_ID);
    /** Command  */
    public static final char COMMAND_UNIQUE_ID = 'C';
    public static final TaskType COMMAND = new TaskType("COMMAND", COMMAND_UNIQUE_ID);
    /** Group  */
    public static final char GROUP_UNIQUE_ID = 'G';
    public static final TaskType GROUP = new TaskType("GROUP", GROUP_UNIQUE_ID);
    /** External  */
    public static final char EXTERNAL_UNIQUE_ID = 'X';
    public static final TaskType EXTERNAL = new TaskType("EXTERNAL", EXTERNAL_UNIQUE_ID);

    /**
     * The order of ALL follows the declaration order above.
     */
    public static final TaskType[] ALL = {DUMMY, JOB, DETATCH, COMMAND, GROUP, EXTERNAL};

    private String name;
    private char uniqueId;

    /**
     * Default constructor. This class cannot be instantiated from the outside
     */
    private TaskType() {
    }

    /**
     * Construct object. This class cannot be instantiated from the outside
     * 
     * @param name
     * @param uniqueId
     */
    private TaskType(String name, char uniqueId) {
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

        TaskType other = (TaskType) o;

        // Only the id is compared, not the name.
        return uniqueId == other.uniqueId;
    }

    /* (non-Javadoc)
      * @see java.lang.Object#hashCode()
      */
    public int hashCode() {
        // The hash is the character code, for example 'B' gives 66.
        return uniqueId;
    }

    /**
     * Returns the BmcCtmEnum object for the given uniqueId
     * 
     * @param uniqueId unique Id
     * @return the instance
     * @throws IllegalArgumentException if the uniqueId does not exist
     */
    public static TaskType fromUniqueId(char uniqueId) throws IllegalArgumentException {
        // Each of the six ids needs exactly one case here. A new constant also needs a check in
        // forName and an entry in ALL. Without the case, XML parsing and deserialization of it
        // throw IllegalArgumentException.
        switch (uniqueId) {
            case DUMMY_UNIQUE_ID:
                return DUMMY;
            case JOB_UNIQUE_ID:
                return JOB;
            case DETATCH_UNIQUE_ID:
                return DETATCH;
            case COMMAND_UNIQUE_ID:
                return COMMAND;
            case GROUP_UNIQUE_ID:
                return GROUP;
            case EXTERNAL_UNIQUE_ID:
                return EXTERNAL;
            default:
                throw new IllegalArgumentException("The enumeration TaskType does not contain a " + uniqueId + " value!");
        }
    }

    /**
     * Returns the TaskType object for the given name
     * 
     * @param name name
     * @return the instance
     * @throws IllegalArgumentException if the name does not exist
     */
    public static TaskType forName(String name) throws IllegalArgumentException {
        // Names match exactly and are case-sensitive, for example "JOB" and not "job". A null name
        // matches nothing and ends in IllegalArgumentException.
        if (DUMMY.name.equals(name)) {
            return DUMMY;
        }
        if (JOB.name.equals(name)) {
            return JOB;
        }
        if (COMMAND.name.equals(name)) {
            return COMMAND;
        }
        if (DETATCH.name.equals(name)) {
            return DETATCH;
        }
        if (GROUP.name.equals(name)) {
            return GROUP;
        }
        if (EXTERNAL.name.equals(name)) {
            return EXTERNAL;
        }
        throw new IllegalArgumentException("The enumeration TaskType does not contain a " + name + " value!");
    }

    /**
     * XML converter
     * 
     * @param type enumeration
     * @return the uniqueId of enumeration
     */

    public static String type2xml(TaskType type) {
        // Produces a one-character string, for example "B" for JOB.
        return "" + type.getUniqueId();
    }

    /**
     * XML converter
     * 
     * @param xml unique id
     * @return enumeration
     */
    public static TaskType xml2type(String xml) {
        // Empty XML text maps to a null type rather than an exception. Any other character not
        // listed in fromUniqueId throws IllegalArgumentException.
        if (XmlConvertUtils.isEmpty(xml)) {
            return null;
        }
        char code = XmlConvertUtils.string2char(xml, "task type");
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
