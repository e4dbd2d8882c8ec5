package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.util.DebugUtil;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Object model component for XML binding of the order results request. This element is the root element
 * for requesting a fetch job result.
 */
public class OrderResultsRequest implements Serializable, IUnmarshallable, IMarshallable {
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = -6303980663650023026L;
    /**
     * The request identification
     */
    protected String reqId;

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Only reqId is shown, which is also the only field equals and hashCode look at.
        return new StringBuffer("").append(DebugUtil.getShortClassName(getClass())).append(":").append("reqId:").append(reqId).toString();
    }

    /**
     * Get the order request identification
     * 
     * @return order request identification
     */
    public String getReqId() {
        return reqId;
    }

    /**
     * Set the order request identification
     * 
     * @param reqId
     *            Order request identification
     */
    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    
    /** {@inheritDoc} */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        OrderResultsRequest that = (OrderResultsRequest) o;

        // Two requests with a null reqId are equal, and both hash to 0.
        if (reqId != null ? !reqId.equals(that.reqId) : that.reqId != null)
            return false;

        return true;
    }

    /** {@inheritDoc} */
    public int hashCode() {
        return reqId != null ? reqId.hashCode() : 0;
    }

    /** JiBX factory method creating a new instance */
    public static OrderResultsRequest JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext context) throws JiBXException {
        return new OrderResultsRequest();
    }

    /** JiBX unmarshalling of the element content */
    public final OrderResultsRequest JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext context) throws JiBXException {
        context.pushTrackedObject(this);
        // ReqId is optional: when the element is absent, reqId is set to null instead of failing.
        reqId = context.parseElementText("http://zaldetra.com/ctmapi/domain", "ReqId", null);
        context.popObject();
        return this;
    }

    /** {@inheritDoc} */
    public void unmarshal(IUnmarshallingContext context) throws JiBXException {
        // Index 8 must agree with JiBX_getIndex and the marshaller lookup in marshal.
        context.getUnmarshaller(8).unmarshal(this, context);
    }

    /** JiBX marshalling of the element content */
    public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext context) throws JiBXException {
        context.pushObject(this);
        // A null reqId is left out entirely. This matches the optional read in the unmarshal
        // method, so a null survives a round trip.
        if (reqId != null) {
            context.element(2, "ReqId", reqId);
        }
        context.popObject();
    }

    /** {@inheritDoc} */
    public void marshal(IMarshallingContext context) throws JiBXException {
        context.getMarshaller(8, "com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsRequest").marshal(this, context);
    }

    /** {@inheritDoc} */
    public int JiBX_getIndex() {
        // The binding factory uses this index to find this class's marshaller and unmarshaller. It
        // must stay 8, as used above.
        return 8;
    }

    /** JiBX binding factory list */
    public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";
}
