/*
 * Carries the reply to a track-job request and maps it to and from XML through the JiBX runtime.
 * Unmarshalling reads JobStatus, JobState, HoldFlag, OSCompStat and an optional OSCompMsg, in that
 * order and from one namespace. Marshalling writes the same elements in the same order. Status,
 * state and hold flag each pass through their own type's conversion methods on the way in and out.
 * The hold flag is kept apart from jobState, and isHold and isDeleted derive booleans from it for
 * callers and for toString.
 */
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
 * TrackJob Reply
 * The below parameters are part of the TrackJob Reply XML Object
 */
public class TrackJobReply implements Serializable, IUnmarshallable, IMarshallable 
{
    //--------------------------------------------------------------------------

    /**
     * additional serialization control
     */
    private static final long serialVersionUID=8907663488699260500L;

    //--------------------------------------------------------------------------

    protected JobStatus jobStatus;

    /**
     * job state only (not including hold/delete info)
     */
    protected JobState  jobState;

    /**
     * hold/delete flag are stored here
     */
    private HoldFlag holdFlag;

    /**
     * Written as the OSCompStat element on every marshal and parsed without a default, so the
     * unmarshal method always expects this element to be present.
     */
    protected int osCompStat;

    /**
     * Optional: left null when the OSCompMsg element is absent, and left out of the output when
     * null.
     */
    protected String osCompMsg;

    /**
     * Names the binding factory class between '|' separators, which the JiBX runtime uses to find
     * the binding for this class.
     */
    public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";

    //--------------------------------------------------------------------------

    public String toString()
    {
        // Shows the derived hold and deleted flags rather than the raw holdFlag, so a deleted job
        // prints hold:true and deleted:true.
        return new StringBuffer(DebugUtil.getShortClassName(getClass())).append(":").
            append("jobStatus:").append(jobStatus).
            append(",jobState:").append(jobState).        // not including hold/delete options
            append(",hold:").append(isHold()).
            append(",deleted:").append(isDeleted()).
            append(",osCompsStat:").append(osCompStat).
            append(",osCompMsg:").append(osCompMsg).
            toString();
    }

    //--------------------------------------------------------------------------

    public JobStatus getJobStatus()
    {
        return jobStatus;
    }

    public void setJobStatus(JobStatus jobStatus)
    {
        this.jobStatus=jobStatus;
    }

    public JobState getJobState()
    {
        return jobState;
    }

    public void setJobState(JobState jobState)
    {
        this.jobState=jobState;
    }

    public int getOsCompStat()
    {
        return osCompStat;
    }

    public void setOsCompStat(int osCompStat)
    {
        this.osCompStat=osCompStat;
    }

    public String getOsCompMsg()
    {
        return osCompMsg;
    }

    public void setOsCompMsg(String osCompMsg)
    {
        this.osCompMsg=osCompMsg;
    }

    public HoldFlag getHoldFlag()
    {
        return holdFlag;
    }

    public void setHoldFlag(HoldFlag holdFlag)
    {
        this.holdFlag=holdFlag;
    }

    //--------------------------------------------------------------------------

    public boolean isHold()
    {
        // A missing flag counts as not held, and isDeleted is then false too.
        if (holdFlag==null)
        {
            return false;
        }
        if (HoldFlag.HOLD.equals(holdFlag))
        {
            return true;
        }
        // DELETED also counts as held, so every deleted reply is also held; only isDeleted tells
        // the two apart.
        if (HoldFlag.DELETED.equals(holdFlag))
        {
            return true;
        }
        return false;
    }

    public boolean isDeleted()
    {
        return HoldFlag.DELETED.equals(holdFlag);
    }

    //--------------------------------------------------------------------------

    public boolean equals(Object o)
    {
        if (this==o)
        {
            return true;
        }
        if (o==null||getClass()!=o.getClass())
        {
            return false;
        }

        TrackJobReply that=(TrackJobReply)o;

        // Compares the primitive first, then jobState, jobStatus and osCompMsg with null-safe
        // equals; hashCode uses these same four fields, so equal replies hash alike.
        if (osCompStat!=that.osCompStat)
        {
            return false;
        }
        if (jobState!=null?!jobState.equals(that.jobState):that.jobState!=null)
        {
            return false;
        }
        if (jobStatus!=null?!jobStatus.equals(that.jobStatus):that.jobStatus!=null)
        {
            return false;
        }
        if (osCompMsg!=null?!osCompMsg.equals(that.osCompMsg):that.osCompMsg!=null)
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        int result;
        // Example: with all references null and osCompStat 3, the result is 0, then 29*0+0=0, then
        // 29*0+3=3, then 29*3+0=87.
        result=(jobStatus!=null?jobStatus.hashCode():0);
        result=29*result+(jobState!=null?jobState.hashCode():0);
        result=29*result+osCompStat;
        result=29*result+(osCompMsg!=null?osCompMsg.hashCode():0);
        return result;
    }

    public static  TrackJobReply JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new TrackJobReply();
    }

    public final  TrackJobReply  JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
          // The pushed object is popped after the last element is read, so the context's object
          // stack stays balanced for the caller.
          ctx.pushTrackedObject(this);
          {
              jobStatus =
            JobStatus.xml2status(
              ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "JobStatus"));
              jobState =
            JobState.xml2state(
              ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "JobState"));
              holdFlag =
            HoldFlag.xml2flag(
              ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "HoldFlag"));
              osCompStat =
              ctx.parseElementInt("http://zaldetra.com/ctmapi/domain", "OSCompStat");
              // The null default makes OSCompMsg optional, which matches the marshal side that
              // skips the element when it is null.
              osCompMsg = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "OSCompMsg", null);
          }
          ctx.popObject();  
    return this; }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
      // Index 14 must equal JiBX_getIndex and the index used by marshal, so that all three resolve
      // the same binding entry.
      ctx.getUnmarshaller(14).unmarshal( this, ctx ); 
    }

    public final  void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException {    ctx.pushObject(this);
          {
              // The write order here must match the read order in the unmarshal method, which
              // parses the elements in sequence.
              ctx.element(2,
              "JobStatus",
              JobStatus.status2xml(jobStatus));
              ctx.element(2,
              "JobState",
              JobState.state2xml(jobState));
              ctx.element(2,
              "HoldFlag",
              HoldFlag.flag2xml(holdFlag));
              ctx.element(2,
              "OSCompStat",
              Utility.serializeInt(osCompStat));
          
          if (osCompMsg!= null)
          {
              ctx.element(2,
              "OSCompMsg",
              osCompMsg);
          }
          }
          ctx.popObject();  
        
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
      ctx.getMarshaller(14, "com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply" ).marshal( this, ctx ); 
    }

    public int JiBX_getIndex() {
      return 14;
    }

}
