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
 * Object model component for XML binding of the order results reply. This element represents the jobs result reply.
 */
public class OrderResultsReply implements Serializable, IUnmarshallable, IMarshallable {
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -7151140999785557994L;
    /**
     * The order status
     */
    protected OrderStatus orderStatus;
    /**
     * The order total jobs
     */
    protected int totalJobs;
    /**
     * The jobs result
     */
    protected Jobs jobs;

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // The getShortClassName prefix keeps the debug string short. The label text after it is
        // output only and is not parsed back anywhere in this class.
        return new StringBuffer("").append(DebugUtil.getShortClassName(getClass())).append(":").append("orderStatus:").append(orderStatus).append(",totalJojbs:").append(totalJobs).append(",jobs:").append(jobs).toString();
    }

    /**
     * Get the order status. See {@link com.zaldetra.ctmsrv.ctmapi.domain.OrderStatus} enumeration
     * 
     * @return The order status
     */
    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    /**
     * Set the order status. The value of orderStatus must be one of the following values: Y=completed N=not completed
     * 
     * @param orderStatus
     *            The order status
     */
    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Get the order total jobs
     * 
     * @return The order total jobs
     */
    public int getTotalJobs() {
        return totalJobs;
    }

    /**
     * Set the order total jobs
     * 
     * @param totalJobs
     *            Order total jobs
     */
    public void setTotalJobs(int totalJobs) {
        this.totalJobs = totalJobs;
    }

    /**
     * Get the order jobs
     * 
     * @return The order jobs
     */
    public Jobs getJobs() {
        return jobs;
    }

    /**
     * Set the order jobs
     * 
     * @param jobs
     *            Object that represent the jobs result
     */
    public void setJobs(Jobs jobs) {
        // Setting jobs also overwrites totalJobs, so a value given to setTotalJobs before this
        // call is lost. A null list resets the count to 0.
        this.jobs = jobs;
        this.totalJobs = jobs != null ? jobs.sizeJobList() : 0;
    }

    /** {@inheritDoc} */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        OrderResultsReply that = (OrderResultsReply) o;

        // Reference comparison is enough because OrderStatus values are always the shared
        // constants. The constructor is private, XML parsing goes through fromUniqueId, and
        // readResolve maps deserialized copies back.
        if (orderStatus != that.orderStatus)
            return false;
        if (totalJobs != that.totalJobs)
            return false;
        if (jobs != null ? !jobs.equals(that.jobs) : that.jobs != null)
            return false;

        return true;
    }

    /** {@inheritDoc} */
    public int hashCode() {
        int result;

        // Example: COMPLETED ('Y' = 89), 3 jobs and null jobs gives (89 * 29 + 3) * 29 = 74936.
        result = orderStatus != null ? orderStatus.getUniqueId() : 0;
        result = 29 * result + totalJobs;
        result = 29 * result + (jobs != null ? jobs.hashCode() : 0);

        return result;
    }

    /** JiBX factory method creating a new instance */
    public static OrderResultsReply JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext context) throws JiBXException {
        return new OrderResultsReply();
    }

    /** JiBX unmarshalling of the element content */
    public final OrderResultsReply JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext context) throws JiBXException {
        // The object stays on the context stack while child elements are read. popObject at the
        // end must balance this push.
        context.pushTrackedObject(this);

        // set orderStatus
        orderStatus = OrderStatus.xml2status(context.parseElementText("http://zaldetra.com/ctmapi/domain", "OrderStatus"));

        // set totalJobs
        totalJobs = context.parseElementInt("http://zaldetra.com/ctmapi/domain", "TotalJobs");

        // set jobs object
        Jobs jobs = this .jobs;
        // The current jobs object is handed in so the unmarshaller may fill it instead of creating
        // a new one. Index 11 must match the Jobs mapping in the binding factory. totalJobs keeps
        // the parsed XML value here, not the list size that setJobs would compute.
        this.jobs = (Jobs)context.getUnmarshaller(11).unmarshal(jobs, context);
        context.popObject();
        return this;
    }

    /** {@inheritDoc} */
    public void unmarshal(IUnmarshallingContext context) throws JiBXException {
        // Index 9 must agree with JiBX_getIndex and the marshaller lookup in marshal.
        context.getUnmarshaller(9).unmarshal(this, context);
    }

    /** JiBX marshalling of the element content */
    public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext context) throws JiBXException {
        // Elements are written in the order OrderStatus, TotalJobs, jobs. This is the order the
        // unmarshal method reads them in, so both methods must change together.
        context.pushObject(this);

        // write orderStatus
        context.element(2, "OrderStatus", OrderStatus.status2xml(orderStatus));

        // write totalJobs
        context.element(2, "TotalJobs", Utility.serializeInt(totalJobs));

        // write jobs object
        Jobs jobs = this .jobs;
        context.getMarshaller(11, "com.zaldetra.ctmsrv.ctmapi.domain.Jobs").marshal(jobs, context);
        context.popObject();
    }

    /** {@inheritDoc} */
    public void marshal(IMarshallingContext context) throws JiBXException {
        context.getMarshaller(9, "com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply").marshal(this, context);

    }

    /** {@inheritDoc} */
    public int JiBX_getIndex() {
        // The binding factory uses this index to find this class's marshaller and unmarshaller. It
        // must stay 9, as used above.
        return 9;
    }

    /** JiBX binding factory list */
    public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";
}
