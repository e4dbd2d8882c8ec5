/*
 * Converts the AutoEdit and Job lists to and from XML. Each pair of static methods either reads
 * repeated child elements into an ArrayList or writes an ArrayList back out, one element per item.
 * Reading asks the unmarshaller at a fixed index whether its element comes next, and keeps adding
 * items until it says no, so the list ends at the first other element. Writing checks each item's
 * class and hands it to the marshaller at the same index. It fails on the first item of any other
 * type, including null.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.JiBXException;

/**
 * JiBX binding helpers for the AutoEdit and Job collections.
 *
 */
public abstract class JiBX_MungeAdapter {
  public static java.util.ArrayList JiBX_jibx_binding_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
      throws org.jibx.runtime.JiBXException {
    java.util.ArrayList obj = null;
    obj = new java.util.ArrayList();
    return obj;
  }

  public static  java.util.ArrayList 
  JiBX_jibx_binding_unmarshal_1_0(java.util.ArrayList obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
      throws org.jibx.runtime.JiBXException {
    ctx.pushTrackedObject(obj);
    // Index 7 is the same index that marshal_1_0 pairs with the AutoEdit class name; if no
    // matching element follows, the list is left empty.
    while (ctx.getUnmarshaller(7).isPresent(ctx) == true) {
      java.lang.Object value = ctx.getUnmarshaller(7).unmarshal(null, ctx);
      obj.add(value);
    }
    ctx.popObject();
    return obj;
  }

  public static void JiBX_jibx_binding_marshal_1_0(java.util.ArrayList obj, org.jibx.runtime.impl.MarshallingContext ctx)
      throws org.jibx.runtime.JiBXException {
    ctx.pushObject(obj);
    int i = -1;
    int n = obj.size();
    // The pre-increment walks i from 0 to n-1. For n = 2 the checks are 0-2 and 1-2, then 2-2
    // stops the loop; for n = 0 nothing is written.
    while (++i - n < 0) {
      java.lang.Object value = obj.get(i);
      if (value instanceof com.zaldetra.ctmsrv.ctmapi.domain.AutoEdit) {
        final com.zaldetra.ctmsrv.ctmapi.domain.AutoEdit term = (com.zaldetra.ctmsrv.ctmapi.domain.AutoEdit)value;
        ctx.getMarshaller(7, "com.zaldetra.ctmsrv.ctmapi.domain.AutoEdit").marshal(term, ctx);
      } else {
        throw new JiBXException("Collection item of type " + ((value == null) ? "NULL" :
          value.getClass().getName()) + " has no binding defined");
      }
    }
    ctx.popObject();
  }

  public static java.util.ArrayList JiBX_jibx_binding_unmarshal_1_1(java.util.ArrayList obj, org.jibx.runtime.impl.UnmarshallingContext ctx)
	      throws org.jibx.runtime.JiBXException {
	    ctx.pushTrackedObject(obj);
	    // This is the same loop as unmarshal_1_0, but with index 10, which marshal_1_1 pairs with
	    // the Job class name.
	    while (ctx.getUnmarshaller(10).isPresent(ctx) == true) {
	      java.lang.Object value = ctx.getUnmarshaller(10).unmarshal(null, ctx);
	      obj.add(value);
	    }
	    ctx.popObject();
	    return obj;
	  }

  public static void JiBX_jibx_binding_marshal_1_1(java.util.ArrayList obj, org.jibx.runtime.impl.MarshallingContext ctx)
	      throws org.jibx.runtime.JiBXException {
	    ctx.pushObject(obj);
	    int i = -1;
	    int n = obj.size();
	    while (++i - n < 0) {
	      java.lang.Object value = obj.get(i);
	      if (value instanceof com.zaldetra.ctmsrv.ctmapi.domain.Job) {
	        final com.zaldetra.ctmsrv.ctmapi.domain.Job term = (com.zaldetra.ctmsrv.ctmapi.domain.Job)value;
	        ctx.getMarshaller(10, "com.zaldetra.ctmsrv.ctmapi.domain.Job").marshal(term, ctx);
	      } else {
	        throw new JiBXException("Collection item of type " + ((value == null) ? "NULL" :
	          value.getClass().getName()) + " has no binding defined");
	      }
	    }
	    ctx.popObject();
	  }
}
