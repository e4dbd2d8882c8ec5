package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.XmlConvertUtils;

import java.io.ObjectStreamException;

/**
 * <p>Java class for JobState.</p>
 *
 * <pre>
 *
 * JobState +
 *      |------[WAIT_SCHEDULING      , '0']
 *      |------[WAIT_CONFIRM         , '1']
 *      |------[WAIT_RERUN           , 'A']
 *      |------[WAIT_TIME            , 'B']
 *      |------[WAIT_COND            , 'C']
 *      |------[WAIT_RSC             , 'D']
 *      |------[WAIT_SUBMISSION      , 'E']
 *      |------[NOT_KNOWN            , 'F']
 *      |------[RETRY_SUBMIT         , 'G']
 *      |------[WAIT_GROUP_SCH       , 'H']
 *      |------[FAIL_SUBMIT          , 'I']
 *      |------[WAIT_ODAT            , 'J']
 *      |------[POST_ODAT            , 'K']
 *      |------[SUBMITTED            , '2']
 *      |------[NOT_SUBMITTED        , '3']
 *      |------[EXECUTING            , '4']
 *      |------[ENDED                , '5']
 *      |------[ANALYZED             , '6']
 *      |------[DISAPPEARED          , '7']
 *      |------[POST_PROCESSED       , '8']
 *      |------[NOT_FOUND            , '9']
 *      |------[UNKNOWN              , 'Z']
 *
 * </pre>
 *
 * description: Job completion status
 *
 */
public class JobState implements BmcCtmEnum
{
	/**
	 * Serialized forms store name and uniqueId; readResolve maps them back to the shared
	 * constants.
	 */
	private static final long serialVersionUID = -1666096395382843901L;

	/**
	 * Name of WAIT_SCHEDULING state
	 *
	 * This is a waiting state representing a remedy condition.
	 * The Control-M/EM has taken the action required and waits for Control-M/Server confirmation before proceeding.
	 * When this status is displayed, the Order Date parameter appears shaded. CONFIRM becomes available.
	 * Values: N, Y
	 */
	public static final char WAIT_SCHEDULING_UNIQUE_ID = '0'; // &#48;
	public static final JobState WAIT_SCHEDULING = new JobState("WAIT_SCHEDULING", WAIT_SCHEDULING_UNIQUE_ID);

	/**
	 * Name of WAIT_CONFIRM state
	 *
	 * This is a waiting state representing a remedy condition.
	 * The Control-M/EM has taken the action required and waits for Control-M/Server confirmation before proceeding.
	 * When this status is displayed, the Order Date parameter appears shaded. CONFIRM becomes available.
	 * Values: N, Y
	 */
	public static final char WAIT_CONFIRM_UNIQUE_ID = '1'; // &#49;
	public static final JobState WAIT_CONFIRM = new JobState("WAIT_CONFIRM", WAIT_CONFIRM_UNIQUE_ID);

	/**
	 * Name of WAIT_RERUN state
	 *
	 * This is a waiting state. The job is placed in this state when you take the Free resources, Free workload,
	 * Confirm, or Set special resource reallocation action for a job (after the Control-M/EM reactivates the expired special resources
	 * the job needs) and when you take the Rerun action for a job.
	 * To have the Monitoring domain fill all the parameters with the same value they had before taking the Rerun action, set the
	 * Rerun same action type parameter to Y.
	 *
	 * In any other waiting state, you can cancel tasks in the Monitoring domain to confirm, rerun, or perform any action on an order
	 * in a waiting state. You can also perform this function with the ctmcntdel utility. When a job chosen for rerun
	 * cannot be ordered immediately (for example, because WAIT_COND or WAIT_RSC prevent it from being ordered immediately)
	 * and does not run as a quantitative resource, you must reperform the Rerun action to enable the job to be placed in the Active Jobs file.
	 * If the order fails to be placed in the Active Jobs file for any reason, the order is moved to the ENDED NOT OK status.
	 * Values: Y
	 */
	public static final char WAIT_RERUN_UNIQUE_ID = 'A'; // &#65;
	public static final JobState WAIT_RERUN = new JobState("WAIT_RERUN", WAIT_RERUN_UNIQUE_ID);

	/**
	 * Name of WAIT_TIME state
	 *
	 * This is a waiting state. All the time conditions specified in Years, Months, Days Of Month,
	 * Days Of Week, Cyclic, and Specific Times must be satisfied before you can continue processing.
	 * Values: Y
	 */
	public static final char WAIT_TIME_UNIQUE_ID = 'B'; // &#66;
	public static final JobState WAIT_TIME = new JobState("WAIT_TIME", WAIT_TIME_UNIQUE_ID);

	/**
	 * Name of WAIT_COND state
	 *
	 * This is a waiting state. All the prerequisites (In Conditions) that must be satisfied before continuing processing
	 * have not been met.
	 * Values: Y
	 */
	public static final char WAIT_COND_UNIQUE_ID = 'C'; // &#67;
	public static final JobState WAIT_COND = new JobState("WAIT_COND", WAIT_COND_UNIQUE_ID);

	/**
	 * Name of WAIT_RSC state
	 *
	 * This is a waiting state. The workload is waiting for one or more resources; for example, an RBC resource
	 * (quantitative, control, or special).
	 * Values: Y
	 */
	public static final char WAIT_RSC_UNIQUE_ID = 'D'; // &#68;
	public static final JobState WAIT_RSC = new JobState("WAIT_RSC", WAIT_RSC_UNIQUE_ID);

	/**
	 * Name of WAIT_SUBMISSION state
	 *
	 * This is a waiting state. All conditions are satisfied and all resources are available, but the job is waiting to be
	 * submitted.
	 * Values: Y
	 */
	public static final char WAIT_SUBMISSION_UNIQUE_ID = 'E'; // &#69;
	public static final JobState WAIT_SUBMISSION = new JobState("WAIT_SUBMISSION", WAIT_SUBMISSION_UNIQUE_ID);

	/**
	 * Name of NOT_KNOWN state
	 *
	 * This is a waiting state. The server on which the job needs to be submitted is not known in the DRAD environment.
	 * Only applicable under PLATFORM jobs.
	 * VALUES: Y
	 */
	public static final char NOT_KNOWN_UNIQUE_ID = 'F'; // &#70;
	public static final JobState NOT_KNOWN = new JobState("NOT_KNOWN", NOT_KNOWN_UNIQUE_ID);

	/**
	 * Name of RETRY_SUBMIT state
	 *
	 * This is a waiting state. Operating system traffic prevents the Control-M/Agent from submitting a job.
	 * Values: Y
	 */
	public static final char RETRY_SUBMIT_UNIQUE_ID = 'G'; // &#71;
	public static final JobState RETRY_SUBMIT = new JobState("RETRY_SUBMIT", RETRY_SUBMIT_UNIQUE_ID);

	/**
	 * Name of WAIT_GROUP_SCH state
	 *
	 * This is a waiting state. Indicates that the group scheduling table of the job's group has been ordered,
	 * but the job is not submitted yet.
	 * You can promote the job.
	 * Values: Y
	 */
	public static final char WAIT_GROUP_SCH_UNIQUE_ID = 'H'; // &#72;
	public static final JobState WAIT_GROUP_SCH = new JobState("WAIT_GROUP_SCH", WAIT_GROUP_SCH_UNIQUE_ID);

	/**
	 * Name of FAIL_SUBMIT state
	 *
	 * This is an intervention state. The Control-M/EM does not know why a job cannot be submitted.
	 * CONFIRM becomes available. Intervention is required to enter the reason for the failure and decide how to
	 * proceed with the job in one of the following ways:
	 * (*) Send another copy of the message
	 * (*) Release the job for submission again after you correct the reason it failed
	 * (*) Confirm the job so that it is submitted again and its successor jobs can be scheduled
	 * Values: Y
	 */
	public static final char FAIL_SUBMIT_UNIQUE_ID = 'I'; // &#73;
	public static final JobState FAIL_SUBMIT = new JobState("FAIL_SUBMIT", FAIL_SUBMIT_UNIQUE_ID);

	/**
	 * Name of WAIT_ODAT state
	 *
	 * This is a waiting state. A job placed in this state cannot be ordered again unless the order date changes.
	 * The RerunOdat field indicates whether the appropriate order date is reached.
	 * Values: Y
	 */
	public static final char WAIT_ODAT_UNIQUE_ID = 'J'; // &#74;
	public static final JobState WAIT_ODAT = new JobState("WAIT_ODAT", WAIT_ODAT_UNIQUE_ID);

	/**
	 * Name of POST_ODAT state
	 *
	 * This is a waiting state. The RerunOdat field indicates whether the appropriate order date is reached.
	 * The job is cyclic and the next run time has not been reached.
	 * Values: Y
	 */
	public static final char POST_ODAT_UNIQUE_ID = 'K'; // &#75;
	public static final JobState POST_ODAT = new JobState("POST_ODAT", POST_ODAT_UNIQUE_ID);

	/**
	 * Name of SUBMITTED state
	 *
	 * In WebStation lists, this status is represented by EXECUT.
	 * Control-M/Server is communicating with the Agent about this job. When a job is being submitted,
	 * the job starts in the SUBMITTED state and moves automatically to the EXECUTING state.
	 * (In the Monitoring domain, the SUBMITTED state is skipped for cyclic jobs.) The job moves to the ENDED NOT OK,
	 * WAIT SCHEDULING, or WAIT CONDITION state. If Control-M/Server cannot recognize the communication.
	 * In general, you can handle this status by ignoring it or by setting it OK or FORCED OK. In some situations,
	 * you may want to use the Rerun option to rerun the job after the job has moved to the ENDED NOT OK status.
	 * If the Control-M/Server continues to have communication problems with the Control-M/Agent for a period of time equal to or
	 * greater than the amount of time set from the time the job has started running, Control-M/Server performs an automatic
	 * timed confirmation of the SUBMITTED state and a FORCED OK of the ENDED NOT OK state. You can change the Agent's
	 * status from unavailable to active. This enables Control-M/Server to contact the Agent so that the job can move
	 * to the EXECUTING and ENDED OK states.
	 * Values: Y
	 */
	public static final char SUBMITTED_UNIQUE_ID = '2'; // &#50;
	public static final JobState SUBMITTED = new JobState("SUBMITTED", SUBMITTED_UNIQUE_ID);

	/**
	 * Name of NOT_SUBMITTED state
	 *
	 * When the job is ordered with the host unavailable, the job is marked as NOT SUBMITTED.
	 * This status indicates that Control-M/Server cannot find the host the Agent uses to submit the job.
	 * For example, this might occur because the Control-M/Server is down, the job was manually ordered,
	 * or because the IP address in the CONFIG.DAT file under the CONFIGURATION parameter has been changed
	 * for an Agent. You can do one of the following:
	 * • Use the Confirm option to confirm the job, and continue scheduling the following jobs.
	 * • Use an AJF Editor or JOBUTIL to change the job's host name to a host name that Control-M/Server
	 * recognizes (the server can either be in or not in a DRAD pool). You can then perform the available
	 * action on this job.
	 * • Use an AJF Editor or JOBUTIL to change the host field in the job definition to one of the following:
	 * -- The Control-M/Server host name instead of the Agent host name (if the Agent is installed
	 * on the same machine)
	 * -- The DRAD host name instead of the Agent host name (if you use Agent implicit distribution)
	 * • Update the IP address in the Control-M/Server database, or read the files containing the IP
	 * addresses of newly defined Control-M/Servers (under the CONFIGURATION parameter).
	 * • Avoid this problem. Before shutting down or changing the host name of a Control-M/Server,
	 * make sure that no jobs are in the NOT SUBMITTED wait state.
	 * Values: Y
	 */
	public static final char NOT_SUBMITTED_UNIQUE_ID = '3'; // &#51;
	public static final JobState NOT_SUBMITTED = new JobState("NOT_SUBMITTED", NOT_SUBMITTED_UNIQUE_ID);

	/**
	 * Name of EXECUTING state
	 *
	 * This happens automatically after the SUBMITTED state. This status indicates that the initialization
	 * statement of the job started. In WebStation lists, this status is represented by ENDED +.
	 * Values: N
	 */
	public static final char EXECUTING_UNIQUE_ID = '4'; // &#52;
	public static final JobState EXECUTING = new JobState("EXECUTING", EXECUTING_UNIQUE_ID);

	/**
	 * Name of ENDED state
	 *
	 * This happens automatically after a job ends. In WebStation lists, this status is
	 * represented by ENDED -.
	 */
	public static final char ENDED_UNIQUE_ID = '5'; // &#53;
	public static final JobState ENDED = new JobState("ENDED", ENDED_UNIQUE_ID);

	/**
	 * Name of ANALYZED state
	 *
	 * Values: Y
	 */
	public static final char ANALYZED_UNIQUE_ID = '6'; // &#54;
	public static final JobState ANALYZED = new JobState("ANALYZED", ANALYZED_UNIQUE_ID);

	/**
	 * Name of DISAPPEARED state
	 *
	 * When the Control-M/Server finds that a job ordered on a Control-M/Agent for Windows
	 * has been deleted from the waiting list and does not appear in the started tasks queue,
	 * the job state is marked as DISAPPEARED.
	 * The following must be taken into consideration when working with jobs in DISAPPEARED state:
	 * The difference between DISAPPEARED status and that of ENDED NOT OK.
	 * -- DISAPPEARED is a special status indicating that a job ordered on a Windows server has
	 * vanished when the related Agent is not active.
	 * -- ENDED NOT OK can appear in other platforms.
	 */
	public static final char DISAPPEARED_UNIQUE_ID = '7'; // &#55;
	public static final JobState DISAPPEARED = new JobState("DISAPPEARED", DISAPPEARED_UNIQUE_ID);

	/**
	 * Name of POST_PROCESSED state
	 *
	 * Post-processing has started but not yet completed successfully.
	 * Values: N
	 */
	public static final char POST_PROCESSED_UNIQUE_ID = '8'; // &#56;
	public static final JobState POST_PROCESSED = new JobState("POST_PROCESSED", POST_PROCESSED_UNIQUE_ID);

	/**
	 * Name of NOT_FOUND state
	 *
	 * If Control-M/Server is unable to contact the Control-M/Agent after retrying four
	 * times every two minutes and you check and find that the Agent is running and recognized
	 * by Control-M/Server. Control-M/Server marks the job with a NOT FOUND status.
	 * The meaning and resolution of the NOT FOUND status differs, depending on the job's actual status:
	 * • If the job is actually running, you can do any of the following:
	 * -- Set the status of the job manually to UNKNOWN.
	 * -- Cancel the job.
	 * -- Keep the job in NOT FOUND status. Control-M/Server checks the job status every 24 hours until it
	 * finds the job in other status or until you manually change the status for the job.
	 * • If the job did not leave the queue, you can cancel and rerun it manually.
	 * • If the job's completion status was not received, you can set the completion status manually using
	 * the Set option. The completion status parameters must be provided manually in this case.
	 * Values: Y
	 */
	public static final char NOT_FOUND_UNIQUE_ID = '9'; // &#57;
	public static final JobState NOT_FOUND = new JobState("NOT_FOUND", NOT_FOUND_UNIQUE_ID);

	/**
	 * Name of UNKNOWN state
	 *
	 * When a job's completion status is received from the Control-M/Agent,
	 * the job exists in the job's run environment, but is not recognized in the Control-M/EM database,
	 * the job is marked as UNKNOWN.
	 *
	 * The following must be taken into consideration when working with jobs in UNKNOWN state:
	 * • If used in a Windows environment, the major listener cannot determine what happens with jobs.
	 * Therefore, the Application (AP) File Resource and File Process options on the Actions menu are
	 * not available for jobs on Windows servers.
	 * • In a multi-machine environment, and where jobs are run at the same time using the same job name on several machines,
	 * such as CTMS and ECSD, the status of any of these jobs can be confirmed and moved to the ANALYZED status even if the
	 * other jobs are not yet completed.
	 * • In this case, in order to deactivate the editing of a job status in the Active Jobs file to
	 * ANALYZED until all the related jobs end, the SET_CAN_BE_ANALYZED_FOR_NT parameter can be used.
	 * Values: Z
	 */
	public static final char UNKNOWN_UNIQUE_ID = 'Z'; // &#90;
	/**
	 * The name string here is what toString returns and what forName matches against, so the exact
	 * text is significant.
	 */
	public static final JobState UNKNOWN = new JobState("UNKNOWN", UNKNOWN_UNIQUE_ID);

	/**
	 * Lists every constant once, in the same order as the table in the class comment. A new state
	 * must be added here, in fromUniqueId and in forName.
	 */
	public static final JobState[] ALL =
	{
			WAIT_SCHEDULING,
			WAIT_CONFIRM,
			WAIT_RERUN,
			WAIT_TIME,
			WAIT_COND,
			WAIT_RSC,
			WAIT_SUBMISSION,
			NOT_KNOWN,
			RETRY_SUBMIT,
			WAIT_GROUP_SCH,
			FAIL_SUBMIT,
			WAIT_ODAT,
			POST_ODAT,
			SUBMITTED,
			NOT_SUBMITTED,
			EXECUTING,
			ENDED,
			ANALYZED,
			DISAPPEARED,
			POST_PROCESSED,
			NOT_FOUND,
			UNKNOWN,
	};

	/**
	 * The constants are created only inside this class, so a state is one of the instances
	 * declared above, or one produced by deserialization and replaced in readResolve.
	 */
	private String name;
	private char uniqueId;

	/**
	 * Never called in the shown code; the two-argument constructor builds every constant.
	 */
	private JobState()
	{
	}

	private JobState(String name, char uniqueId)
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
	 * Equality rests on uniqueId alone, so two instances with the same code are equal even if
	 * their names differ.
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

		JobState other = (JobState) obj;

		if (this.uniqueId != other.uniqueId)
			return false;

		return true;
	}

	/**
	 * The char code itself is the hash, consistent with equals comparing only uniqueId. For
	 * example '5' gives 53.
	 */
	@Override
	public int hashCode()
	{
		return uniqueId;
	}

	/**
	 * Maps a one-character code to its constant. Codes are case-sensitive, so 'a' does not match
	 * WAIT_RERUN's 'A'. Any code not listed throws IllegalArgumentException, which keeps unknown
	 * server values from becoming a silent default.
	 */
	public static JobState fromUniqueId(char uniqueId)
			throws IllegalArgumentException
	{
		JobState ret;

		// Each case is a compile-time char constant, so a duplicate code added later fails
		// compilation instead of shadowing another state.
		switch (uniqueId)
		{
		case (WAIT_SCHEDULING_UNIQUE_ID) : ret = WAIT_SCHEDULING             ; break;
		case (WAIT_CONFIRM_UNIQUE_ID   ) : ret = WAIT_CONFIRM                ; break;
		case (WAIT_RERUN_UNIQUE_ID     ) : ret = WAIT_RERUN                  ; break;
		case (WAIT_TIME_UNIQUE_ID      ) : ret = WAIT_TIME                   ; break;
		case (WAIT_COND_UNIQUE_ID      ) : ret = WAIT_COND                   ; break;
		case (WAIT_RSC_UNIQUE_ID       ) : ret = WAIT_RSC                    ; break;
		case (WAIT_SUBMISSION_UNIQUE_ID) : ret = WAIT_SUBMISSION             ; break;
		case (NOT_KNOWN_UNIQUE_ID      ) : ret = NOT_KNOWN                   ; break;
		case (RETRY_SUBMIT_UNIQUE_ID   ) : ret = RETRY_SUBMIT                ; break;
		case (WAIT_GROUP_SCH_UNIQUE_ID ) : ret = WAIT_GROUP_SCH              ; break;
		case (FAIL_SUBMIT_UNIQUE_ID    ) : ret = FAIL_SUBMIT                 ; break;
		case (WAIT_ODAT_UNIQUE_ID      ) : ret = WAIT_ODAT                   ; break;
		case (POST_ODAT_UNIQUE_ID      ) : ret = POST_ODAT                   ; break;
		case (SUBMITTED_UNIQUE_ID      ) : ret = SUBMITTED                   ; break;
		case (NOT_SUBMITTED_UNIQUE_ID  ) : ret = NOT_SUBMITTED               ; break;
		case (EXECUTING_UNIQUE_ID      ) : ret = EXECUTING                   ; break;
		case (ENDED_UNIQUE_ID          ) : ret = ENDED                       ; break;
		case (ANALYZED_UNIQUE_ID       ) : ret = ANALYZED                    ; break;
		case (DISAPPEARED_UNIQUE_ID    ) : ret = DISAPPEARED                 ; break;
		case (POST_PROCESSED_UNIQUE_ID ) : ret = POST_PROCESSED              ; break;
		case (NOT_FOUND_UNIQUE_ID      ) : ret = NOT_FOUND                   ; break;
		case (UNKNOWN_UNIQUE_ID        ) : ret = UNKNOWN                     ; break;
		default: throw new IllegalArgumentException(
				"The enumeration JobState does not contain a " + uniqueId + " value!");
		}

		return ret;
	}

	/**
	 * Matches the exact name string, case-sensitive and without trimming; a null or unmatched name
	 * throws IllegalArgumentException.
	 */
	public static JobState forName(String name)
			throws IllegalArgumentException
	{
		JobState ret;

		// Calling equals on the constant's name, not on the argument, keeps a null argument from
		// throwing a NullPointerException here. A null simply falls through to the exception at
		// the end.
		if (WAIT_SCHEDULING.name.equals(name)) ret = WAIT_SCHEDULING             ;
		else if (WAIT_CONFIRM.name.equals(name)) ret = WAIT_CONFIRM;
		else if (WAIT_RERUN.name.equals(name)) ret = WAIT_RERUN;
		else if (WAIT_TIME.name.equals(name)) ret = WAIT_TIME;
		else if (WAIT_COND.name.equals(name)) ret = WAIT_COND;
		else if (WAIT_RSC.name.equals(name)) ret = WAIT_RSC;
		else if (WAIT_SUBMISSION.name.equals(name)) ret = WAIT_SUBMISSION;
		else if (NOT_KNOWN.name.equals(name)) ret = NOT_KNOWN;
		else if (RETRY_SUBMIT.name.equals(name)) ret = RETRY_SUBMIT;
		else if (WAIT_GROUP_SCH.name.equals(name)) ret = WAIT_GROUP_SCH;
		else if (FAIL_SUBMIT.name.equals(name)) ret = FAIL_SUBMIT;
		else if (WAIT_ODAT.name.equals(name)) ret = WAIT_ODAT;
		else if (POST_ODAT.name.equals(name)) ret = POST_ODAT;
		else if (SUBMITTED.name.equals(name)) ret = SUBMITTED;
		else if (NOT_SUBMITTED.name.equals(name)) ret = NOT_SUBMITTED;
		else if (EXECUTING.name.equals(name)) ret = EXECUTING;
		else if (ENDED.name.equals(name)) ret = ENDED;
		else if (ANALYZED.name.equals(name)) ret = ANALYZED;
		else if (DISAPPEARED.name.equals(name)) ret = DISAPPEARED;
		else if (POST_PROCESSED.name.equals(name)) ret = POST_PROCESSED;
		else if (NOT_FOUND.name.equals(name)) ret = NOT_FOUND;
		else if (UNKNOWN.name.equals(name)) ret = UNKNOWN;
		else
			throw new IllegalArgumentException(
					"The enumeration JobState does not contain a " + name + " value!");

		return ret;
	}

	/**
	 * Writes the single code character as a one-character string. A null state throws
	 * NullPointerException.
	 */
	public static String state2xml(JobState state)
	{
		return state.getUniqueId() + "";
	}

	/**
	 * Reads a state from XML text. An absent or empty value yields null instead of an error, so
	 * callers must handle a null state.
	 */
	public static JobState xml2state(String str)
	{
		if (XmlConvertUtils.isEmpty(str))
		{
			// Didn't found an element
			return null;
		}
		// The conversion to a single char is left to XmlConvertUtils. A code that converts but is
		// not in the table still throws through fromUniqueId.
		char c = XmlConvertUtils.string2char(str, "job state");
		return fromUniqueId(c);
	}

	//
	// Reference to singletons to implement serializable singletons
	//

	private Object readResolve() throws ObjectStreamException
	{
		// Replaces a deserialized copy with the shared constant of the same code, so identity
		// comparisons with == keep working after serialization. An unknown code throws here.
		return fromUniqueId(uniqueId);
	}
}
