/*
 * Describes a request to order a job: request id, table and job names, ODATE and its option,
 * sequence number, group id, flags, and an optional set of auto-edits. It can be deep-copied with
 * clone, compared and hashed on every field, and converted to and from XML through the JiBX
 * runtime. Marshal and unmarshal walk the same elements in the same order: ReqId, Validate,
 * SchedTab, JobName, Odate, Force, SeqNo, InGroupOrderId, NoDuplication, AutoEdits, OdateOption,
 * Hold. Null strings and false flags (except Validate) write no element and read back as null or
 * false. Validate and SeqNo are always written.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.domain.convert.BoolConvertor;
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

public class OrderRequest implements Serializable, Cloneable, IUnmarshallable, IMarshallable {
    private static final long serialVersionUID = 1227973625591558179L;

    /**
     * Also the starting value of seqNo, so a request that never sets it carries -1.
     */
    public static final int ALL_JOB_SEQUENCE_NUMBERS = -1;

    protected String reqId;

    /**
     * Starts as true, unlike the other flags, which start false.
     */
    protected boolean validate = true;

    protected String schedTab;

    protected String jobName;

    protected String odate;

    protected boolean force;

    protected int seqNo = ALL_JOB_SEQUENCE_NUMBERS;

    protected String inGroupOrderId;

    protected boolean noDuplication;

    protected AutoEdits autoEdits = null;

    /**
     * The ODATE option.
     * Valid values: VALUE_DATE, RUN_DATE
     */
    protected OdateOption odateOption;

    protected boolean hold;

    public OrderRequest()    {
    }

    public String toString() {
        // The name is followed by ":" and then ",reqId:", so output starts like
        // "OrderRequest:,reqId:...".
        return DebugUtil.getShortClassName(getClass()) + ":" +
                ",reqId:" + reqId +
                ",validate:" + validate +
                ",schedTab:" + schedTab +
                ",jobName:" + jobName +
                ",odate:" + odate +
                ",force:" + force +
                ",seqNo:" + seqNo +
                ",inGroupOrderId:" + inGroupOrderId +
                ",noDup:" + noDuplication +
                ",odateOption:" + odateOption +
                ",hold:" + hold +
                ",autoEdits:" + autoEdits;
    }

    /**
     * The field-by-field copy from super.clone shares the strings and the OdateOption constant
     * with the original. Only autoEdits gets its own copy, so editing the copy's auto-edits leaves
     * the original's alone.
     */
    public Object clone() {
        try {
            OrderRequest clone = (OrderRequest) super.clone();
            if (autoEdits != null) {
                clone.autoEdits = (AutoEdits) autoEdits.clone();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so this branch is only a guard; it rethrows the
            // checked exception unchecked.
            throw new RuntimeException("Unexpected clone error:" + e);
        }
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    /**
     * Unlike the other accessors these are protected, so only subclasses and this package can read
     * or change validate.
     */
    protected boolean isValidate() {
        return validate;
    }

    protected void setValidate(boolean validate) {
        this.validate = validate;
    }

    public String getSchedTab() {
        return schedTab;
    }

    public void setSchedTab(String schedTab) {
        this.schedTab = schedTab;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getOdate() {
        return odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public String getInGroupOrderId() {
        return inGroupOrderId;
    }

    public void setInGroupOrderId(String inGroupOrderId) {
        this.inGroupOrderId = inGroupOrderId;
    }

    public AutoEdits getAutoEdits() {
        return autoEdits;
    }

    public void setAutoEdits(AutoEdits autoEdits) {
        this.autoEdits = autoEdits;
    }

    /**
     * Creates the AutoEdits holder on first use, so callers can add edits without setting one
     * first.
     */
    public void addAutoEdit(AutoEdit autoEdit) {
        if (autoEdits == null) {
            autoEdits = new AutoEdits();
        }
        autoEdits.addAutoEdit(autoEdit);
    }

    public OdateOption getOdateOption() {
        return odateOption;
    }

    public void setOdateOption(OdateOption odateOption) {
        this.odateOption = odateOption;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isNoDuplication() {
        return noDuplication;
    }

    public void setNoDuplication(boolean noDuplication) {
        this.noDuplication = noDuplication;
    }

    public boolean isHold() {
        return hold;
    }

    public void setHold(boolean hold) {
        this.hold = hold;
    }

    /**
     * Compares all twelve fields, with null-safe checks for the object fields; this must stay in
     * step with hashCode.
     */
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final OrderRequest that = (OrderRequest) o;

        if (force != that.force) return false;
        if (hold != that.hold) return false;
        if (noDuplication != that.noDuplication) return false;
        if (seqNo != that.seqNo) return false;
        if (validate != that.validate) return false;
        if (autoEdits != null ? !autoEdits.equals(that.autoEdits) : that.autoEdits != null) return false;
        if (inGroupOrderId != null ? !inGroupOrderId.equals(that.inGroupOrderId) : that.inGroupOrderId != null) return false;
        if (jobName != null ? !jobName.equals(that.jobName) : that.jobName != null) return false;
        if (odate != null ? !odate.equals(that.odate) : that.odate != null) return false;
        if (odateOption != null ? !odateOption.equals(that.odateOption) : that.odateOption != null) return false;
        if (reqId != null ? !reqId.equals(that.reqId) : that.reqId != null) return false;
        if (schedTab != null ? !schedTab.equals(that.schedTab) : that.schedTab != null) return false;

        return true;
    }

    /**
     * Folds the same twelve fields with multiplier 29; booleans count as 1 or 0 and seqNo adds its
     * raw value, e.g. -1 when unset.
     */
    public int hashCode()
    {
        int result;
        result = (reqId != null ? reqId.hashCode() : 0);
        result = 29 * result + (validate ? 1 : 0);
        result = 29 * result + (schedTab != null ? schedTab.hashCode() : 0);
        result = 29 * result + (jobName != null ? jobName.hashCode() : 0);
        result = 29 * result + (odate != null ? odate.hashCode() : 0);
        result = 29 * result + (force ? 1 : 0);
        result = 29 * result + seqNo;
        result = 29 * result + (inGroupOrderId != null ? inGroupOrderId.hashCode() : 0);
        result = 29 * result + (noDuplication ? 1 : 0);
        result = 29 * result + (autoEdits != null ? autoEdits.hashCode() : 0);
        result = 29 * result + (odateOption != null ? odateOption.hashCode() : 0);
        result = 29 * result + (hold ? 1 : 0);
        return result;
    }

    public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";

    public static OrderRequest JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new OrderRequest();
    }

    public final OrderRequest JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(this);

        // unmarshal content, ordered
        reqId = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "ReqId", null);

        // No default is given here, so Validate must be present in the XML, unlike Force,
        // NoDuplication and Hold.
        validate = BoolConvertor.string2bool(ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Validate"));

        schedTab = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "SchedTab", null);

        jobName = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "JobName", null);

        odate = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Odate", null);

        // An absent Force reads as "false", which matches the marshal side writing Force only when
        // it is true.
        force = BoolConvertor.string2bool(ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Force", "false"));

        // SeqNo has no default and must be present; marshal always writes it, including -1.
        seqNo = ctx.parseElementInt("http://zaldetra.com/ctmapi/domain", "SeqNo");

        inGroupOrderId = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "InGroupOrderId", null);

        noDuplication = BoolConvertor.string2bool(ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "NoDuplication", "false"));

        // AutoEdits is read only when its element is next; the existing holder is passed in for
        // reuse, and null results when the element is absent.
        autoEdits = (AutoEdits) ((ctx.getUnmarshaller(6).isPresent(ctx) ? ctx.getUnmarshaller(6).unmarshal(autoEdits, ctx) : null));

        // A missing option gives null, and an empty one also gives null through string2option.
        odateOption = OdateOption.string2option(ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "OdateOption", null));

        // Hold is the last element read, just as it is the last one written.
        hold = BoolConvertor.string2bool(ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Hold", "false"));

        // Pops the object pushed at the start of this method, ending its scope in the context.
        ctx.popObject();
        return this;
    }
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // Passes the work to the unmarshaller at index 5, the value JiBX_getIndex returns.
        ctx.getUnmarshaller(5).unmarshal(this, ctx);
    }


    public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(this);

        // Writes only non-null strings, which read back as null through their null defaults.
        if(reqId != null) {
             // content element (simple)
             ctx.element(2, "ReqId", reqId);

        }
        // content element (simple)
        ctx.element(2, "Validate", BoolConvertor.bool2string(validate));

        if(schedTab != null) {
             // content element (simple)
             ctx.element(2, "SchedTab", schedTab);

        }
        if(jobName != null) {
             // content element (simple)
             ctx.element(2, "JobName", jobName);

        }
        if(odate != null) {
             // content element (simple)
             ctx.element(2, "Odate", odate);

        }
        // False is left out entirely, which reading treats as false through the "false" default.
        if(force) {
             // content element (simple)
             ctx.element(2, "Force", BoolConvertor.bool2string(force));

        }
        // content element (simple)
        ctx.element(2, "SeqNo", Utility.serializeInt(seqNo));

        // Keeps the read order: InGroupOrderId after SeqNo and before NoDuplication.
        if(inGroupOrderId != null) {
             // content element (simple)
             ctx.element(2, "InGroupOrderId", inGroupOrderId);

        }
        if(noDuplication) {
             // content element (simple)
             ctx.element(2, "NoDuplication", BoolConvertor.bool2string(noDuplication));

        }
        // Uses index 6 on both sides; the unmarshal path checks that same index for presence.
        if(autoEdits != null) {
             // nested AutoEdits element, via its own marshaller
            (ctx.getMarshaller(6, "com.zaldetra.ctmsrv.ctmapi.domain.AutoEdits")).marshal(autoEdits, ctx);
        }
        // Written as the option's one-character id, which string2option turns back into the
        // constant.
        if(odateOption != null) {
             // content element (simple)
             ctx.element(2, "OdateOption", OdateOption.option2string(odateOption));

        }
        // Written last and only when true, matching the read side's "false" default for Hold.
        if(hold) {
             // content element (simple)
             ctx.element(2, "Hold", BoolConvertor.bool2string(hold));

        }
        ctx.popObject();
    }
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        // Looks up the marshaller by index 5 and this class name.
        ctx.getMarshaller(5, "com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest").marshal(this, ctx);
    }

    public int JiBX_getIndex() { return 5; }
}
