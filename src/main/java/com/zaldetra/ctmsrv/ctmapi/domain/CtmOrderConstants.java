package com.zaldetra.ctmsrv.ctmapi.domain;

/**
 * Constants used by the Control-M order commands.
 */
public class CtmOrderConstants
{

	/**
	 * A new variable of Type ODAT, that will contain the Scheduling Order Date expression when the job must be
	 * ordered. The order date will be the date in use at the Time and is then substituted as the date of that new
	 * variable.
	 */
	public static final String ODAT = "ODAT";


	/** This parameter indicates that the job is the last job of a predefined Group. */
	public static final String IN_GROUP_ORDER_ID_LAST = "LAST";

	/** This parameter indicates that the job must be set as standalone and will not belong to any Group. */
	public static final String IN_GROUP_ORDER_ID_ALONE = "ALONE";

	/**
	 * This parameter indicates that a new Group has to be created automatically for the job, and that this job will be
	 * the only one in that new Group.
	 */
	public static final String IN_GROUP_ORDER_ID_NEWG = "NEWG";



}
