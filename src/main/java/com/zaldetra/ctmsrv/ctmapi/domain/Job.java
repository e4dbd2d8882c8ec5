package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.util.DebugUtil;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * One job entry exchanged in XML; the element order in the unmarshal and marshal methods below is
 * fixed and must match on both sides.
 */
public class Job implements Serializable, IUnmarshallable, IMarshallable
{
	private static final long serialVersionUID = 8135514346844907727L;
	/**
	 * unique job name (no JobId in CTM)
	 */
	protected String jobName;
	/**
	 * type of the task
	 */
	protected TaskType taskType;
	/**
	 * the sequence number of the job is used to order the jobs in intervention only
	 */
	protected int seq;
	/**
	 * unique id of the Order
	 */
	protected String orderId;
	/**
	 * unique id of the group
	 */
	protected String groupId;
	/**
	 * the Odate for intervention
	 */
	protected String odate;
	/**
	 * the error information of an Order which failed during intervention (contains null if the order is not failed)
	 */
	protected OrderError orderError;

	/*
	** This block of code is generated automatically by JiBX.
	** You should not attempt to edit or remove it.
	*/
	public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";
	/**
	 * Must equal the index used in unmarshal(IUnmarshallingContext) and
	 * marshal(IMarshallingContext), which look up this class's own mapping by it.
	 */
	public int JiBX_getIndex()
	{
		return 10;
	}
	/*
	** End of JiBX-generated code block
	*/

	@Override
	public String toString()
	{
		// Builds a debug text of every field; a null field prints as "null".
		return DebugUtil.getShortClassName(getClass()) + ":jobName:" + jobName +
				",orderId:" + orderId +
				",taskType:" + taskType +
				",seq:" + seq +
				",groupId:" + groupId +
				",odate:" + odate +
				",orderError:" + orderError;
	}

	/**
	 * unique job name (no JobId in CTM)
	 */
	public String getJobName()
	{
		return jobName;
	}
	/**
	 * unique job name (no JobId in CTM)
	 */
	public void setJobName(String jobName)
	{
		this.jobName = jobName;
	}
	/**
	 * type of the task
	 */
	public TaskType getTaskType()
	{
		return taskType;
	}
	/**
	 * type of the task
	 */
	public void setTaskType(TaskType taskType)
	{
		this.taskType = taskType;
	}
	/**
	 * the sequence number of the job is used to order the jobs in intervention only
	 */
	public int getSeq()
	{
		return seq;
	}
	/**
	 * the sequence number of the job is used to order the jobs in intervention only
	 */
	public void setSeq(int seq)
	{
		this.seq = seq;
	}
	/**
	 * unique id of the Order
	 */
	public String getOrderId()
	{
		return orderId;
	}
	/**
	 * unique id of the Order
	 */
	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}
	/**
	 * unique id of the group
	 */
	public String getGroupId()
	{
		return groupId;
	}
	/**
	 * unique id of the group
	 */
	public void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}
	/**
	 * the Odate for intervention
	 */
	public String getOdate()
	{
		return odate;
	}
	/**
	 * the Odate for intervention
	 */
	public void setOdate(String odate)
	{
		this.odate = odate;
	}
	/**
	 * the error information of an Order which failed during intervention (contains null if the order is not failed)
	 */
	public OrderError getOrderError()
	{
		return orderError;
	}
	/**
	 * the error information of an Order which failed during intervention (contains null if the order is not failed)
	 */
	public void setOrderError(OrderError orderError)
	{
		this.orderError = orderError;
	}
	/**
	 * Compares every field, so equality is by value and not by identity. Any field added later
	 * must also go here and into hashCode.
	 */
	@Override
	public boolean equals (Object obj)
	{
		if (this == obj)
			return true;
		// Exact class match, so an instance of a subclass never equals a plain Job.
		if (obj == null || getClass () != obj.getClass ())
			return false;

		Job other = (Job) obj;

		if (seq != other.seq)
			return false;
		if (groupId != null ? !groupId.equals (other.groupId) : other.groupId != null)
			return false;
		if (jobName != null ? !jobName.equals (other.jobName) : other.jobName != null)
			return false;
		if (odate != null ? !odate.equals (other.odate) : other.odate != null)
			return false;
		if (orderError != null ? !orderError.equals (other.orderError) : other.orderError != null)
			return false;
		if (orderId != null ? !orderId.equals (other.orderId) : other.orderId != null)
			return false;
		if (taskType != null ? !taskType.equals (other.taskType) : other.taskType != null)
			return false;

		return true;
	}
	/**
	 * Uses the same fields as equals, with null fields counted as 0. Multiplier 29 folds each
	 * field in turn; for example jobName hash 1 with all else zero or null gives 1 * 29^6.
	 */
	@Override
	public int hashCode ()
	{
		int result = jobName != null ? jobName.hashCode () : 0;

		result = 29 * result + (taskType != null ? taskType.hashCode () : 0);
		result = 29 * result + seq;
		result = 29 * result + (orderId != null ? orderId.hashCode () : 0);
		result = 29 * result + (groupId != null ? groupId.hashCode () : 0);
		result = 29 * result + (odate != null ? odate.hashCode () : 0);
		result = 29 * result + (orderError != null ? orderError.hashCode () : 0);

		return result;
	}
	/*
	** This block of code is generated automatically by JiBX.
	** You should not attempt to edit or remove it.
	*/
	public static Job JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		return new Job();
	}

	public final Job JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		// Tracks this object for the duration of the read and is balanced by popObject before
		// returning.
		ctx.pushTrackedObject(this);
		this.jobName = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "JobName");
		// An empty TaskType text is handed to xml2type, which decides what an empty value becomes.
		this.taskType = TaskType.xml2type(ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "TaskType"));
		// Seq is parsed as an int; non-numeric text makes the parse fail with a JiBXException.
		this.seq = ctx.parseElementInt("http://zaldetra.com/ctmapi/domain", "Seq");
		this.orderId = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "OrderId");
		this.groupId = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "GroupId");
		this.odate = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Odate");
		// OrderError is optional: it is read only when its element is present next, and otherwise
		// the field is set to null, dropping any earlier value.
		this.orderError = ctx.getUnmarshaller(12).isPresent(ctx) ? (OrderError)ctx.getUnmarshaller(12).unmarshal(this.orderError, ctx) : null;
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
	{
		// Dispatches through mapping index 10, which is this class, so the access class for it
		// handles the surrounding tags.
		ctx.getUnmarshaller(10).unmarshal(this, ctx);
	}

	public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException
	{
		// Balanced by popObject at the end, matching the push/pop pair used in unmarshalling.
		ctx.pushObject(this);
		// Elements are written in the same order the unmarshal method reads them; changing the
		// order here breaks the round trip.
		ctx.element(2, "JobName", this.jobName)
			.element(2, "TaskType", TaskType.type2xml(this.taskType))
			.element(2, "Seq", Utility.serializeInt(this.seq))
			.element(2, "OrderId", this.orderId)
			.element(2, "GroupId", this.groupId)
			.element(2, "Odate", this.odate);
		// A null orderError writes no element at all, which the presence check in unmarshalling
		// reads back as null.
		if (this.orderError != null)
		{
			ctx.getMarshaller(12, "com.zaldetra.ctmsrv.ctmapi.domain.OrderError").marshal(this.orderError, ctx);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException
	{
		ctx.getMarshaller(10, "com.zaldetra.ctmsrv.ctmapi.domain.Job").marshal(this, ctx);
	}

	/*
	** End of JiBX-generated code block
	*/
}
