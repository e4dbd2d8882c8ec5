/*
 * Holds the optional order id of a track-job request and maps it to and from a single optional
 * OrderId XML element through the JiBX runtime. A null order id is neither written nor required on
 * reading, so null survives a marshal and unmarshal round trip. Equality, hashing and toString all
 * rest on that one field.
 */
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
 * TrackJob Request
 * The below parameters are part of the TrackJob Request XML Object
 */
public class TrackJobRequest implements Serializable, IUnmarshallable, IMarshallable 
{
  private static final long serialVersionUID=5462904164448314584L;

  // can be null
  protected String orderId;

  public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";


  public String toString() {
    return new StringBuffer(DebugUtil.getShortClassName(getClass())).append(":").
            append("orderId:").append(orderId).
            toString();
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId=orderId;
  }

  public boolean equals(Object o) {
    if (this==o) {
      return true;
    }
    if (o==null||getClass()!=o.getClass()) {
      return false;
    }

    TrackJobRequest that=(TrackJobRequest)o;

    // Null-safe: two requests that both have null order ids are equal, and hashCode gives 0 for
    // each of them.
    if (orderId!=null?!orderId.equals(that.orderId):that.orderId!=null) {
      return false;
    }

    return true;
  }

  public int hashCode() {
    return (orderId!=null?orderId.hashCode():0);
  }

    public static  TrackJobRequest JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new TrackJobRequest();
    }

    public final  TrackJobRequest  JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
          ctx.pushTrackedObject(this);
          {
              // The null default lets the OrderId element be absent; the marshal side writes it
              // only when the id is non-null.
              orderId = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "OrderId", null);
          }
          ctx.popObject();  
    return this; }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
      // Index 13 must agree with JiBX_getIndex and with the index used in the marshal lookup.
      ctx.getUnmarshaller(13).unmarshal( this, ctx ); 
    }

    public final  void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException {    ctx.pushObject(this);
          {
          if (orderId!= null)
          {
              ctx.element(2,
              "OrderId",
              orderId);
          }
          }
          ctx.popObject();  
        
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
      ctx.getMarshaller(13, "com.zaldetra.ctmsrv.ctmapi.domain.TrackJobRequest" ).marshal( this, ctx ); 
    }

    public int JiBX_getIndex() {
      return 13;
    }

}
