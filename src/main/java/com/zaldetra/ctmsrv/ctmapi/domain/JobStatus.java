package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.XmlConvertUtils;

import java.io.ObjectStreamException;

/**
 * <p>Java class for JobStatus.</p>
 *
 * <pre>
 *
 * JobStatus +
 * 		|------[BLANK , ' ']
 * 		|------[OK    , 'Y']
 * 		|------[NOT_OK, 'N']
 *
 * </pre>
 *
 * description: Current status of the job since it was last ordered
 *
 */
public class JobStatus implements BmcCtmEnum
{
	/**
	 * Serialized forms keep name and uniqueId; readResolve swaps them back to the shared
	 * constants.
	 */
	private static final long serialVersionUID = -6328331162006299905L;

	/**
	 * Name of BLANK state
	 */
	public static final char BLANK_UNIQUE_ID = ' '; // &032;
	/**
	 * BLANK uses a space as its code, so the XML value for it is a single space.
	 */
	public static final JobStatus BLANK = new JobStatus("BLANK", BLANK_UNIQUE_ID);

	/**
	 * Name of OK state
	 */
	public static final char OK_UNIQUE_ID = 'Y'; // &089;
	public static final JobStatus OK = new JobStatus("OK", OK_UNIQUE_ID);

	/**
	 * Name of NOT_OK state
	 */
	public static final char NOT_OK_UNIQUE_ID = 'N'; // &078;
	public static final JobStatus NOT_OK = new JobStatus("NOT_OK", NOT_OK_UNIQUE_ID);

	/**
	 * Every constant once; a new status must also be added to fromUniqueId and forName.
	 */
	public static final JobStatus[] ALL =
	{
			BLANK,
			OK,
			NOT_OK,
	};

	private String name;
	private char uniqueId;

	private JobStatus()
	{
	}

	private JobStatus(String name, char uniqueId)
	{
		this.name = name;
		this.uniqueId = uniqueId;
	}

	@Override
	public String toString()
	{
		return name;
	}

	public char getUniqueId()
	{
		return uniqueId;
	}

	/**
	 * Equal only by uniqueId and exact class.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!obj.getClass().equals(this.getClass()))
			return false;

		JobStatus other = (JobStatus) obj;

		if (this.uniqueId != other.uniqueId)
			return false;

		return true;
	}

	/**
	 * The hash is the char code, for example 'Y' gives 89, consistent with equals.
	 */
	@Override
	public int hashCode()
	{
		return uniqueId;
	}

	/**
	 * Maps 'Y', 'N' or ' ' to a status; any other character, including lower case, throws
	 * IllegalArgumentException.
	 */
	public static JobStatus fromUniqueId(char uniqueId)
			throws IllegalArgumentException
	{
		JobStatus ret;

		switch (uniqueId)
		{
		case (BLANK_UNIQUE_ID): ret = BLANK; break;
		case (OK_UNIQUE_ID   ): ret = OK   ; break;
		case (NOT_OK_UNIQUE_ID): ret = NOT_OK; break;
		default: throw new IllegalArgumentException(
				"The enumeration JobStatus does not contain a " + uniqueId + " value!");
		}

		return ret;
	}

	/**
	 * Exact, case-sensitive name match. A null name falls through to the exception, because equals
	 * is called on the constant's name.
	 */
	public static JobStatus forName(String name)
			throws IllegalArgumentException
	{
		JobStatus ret;

		if (BLANK.name.equals(name))        ret = BLANK;
		else if (OK.name.equals(name))      ret = OK;
		else if (NOT_OK.name.equals(name))  ret = NOT_OK;
		else
			throw new IllegalArgumentException(
					"The enumeration JobStatus does not contain a " + name + " value!");

		return ret;
	}

	/**
	 * Empty or absent XML text gives null. The text is not trimmed first, so the single space
	 * written for BLANK comes back as BLANK.
	 */
	public static JobStatus xml2status(String str)
	{
		if (str == null || str.length() == 0)
		{
			// Didn't found an element
			return null;
		}
		char c = str.length() == 1 ? str.charAt(0) : XmlConvertUtils.string2char(str, "job status");
		return fromUniqueId(c);
	}

	/**
	 * A null status throws NullPointerException; BLANK is written as one space.
	 */
	public static String status2xml(JobStatus status)
	{
		return status.getUniqueId() + "";
	}

	//
	// Reference to singletons to implement serializable singletons
	//

	private Object readResolve() throws ObjectStreamException
	{
		// Returns the shared constant for the code, so deserialized statuses compare equal with
		// ==.
		return fromUniqueId(uniqueId);
	}
}
