/*
 * Reads and writes the CtmApiMessage element. Unlike the other bound elements it carries
 * attributes, so both directions add an attribute step between opening the start tag and moving to
 * the content.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_jibx_bindingCtmApiMessage_access implements
    IUnmarshaller,
    IMarshaller
{

  public final boolean isPresent(IUnmarshallingContext arg0) throws JiBXException {
    return arg0.isAt("http://zaldetra.com/ctmapi/domain", "CtmApiMessage");
  }

  public final Object unmarshal(Object arg0, IUnmarshallingContext arg1) throws JiBXException {
    if (arg0 == null) {
      arg0 = com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)arg1);
    }
    ((UnmarshallingContext)arg1).parseToStartTag("http://zaldetra.com/ctmapi/domain", "CtmApiMessage");
    // The attribute method's return value replaces arg0, and the content is then read into that
    // object.
    arg0 = ((com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage)arg0).JiBX_jibx_binding_unmarshalAttr_1_0((UnmarshallingContext)arg1);
    ((UnmarshallingContext)arg1).parsePastStartTag("http://zaldetra.com/ctmapi/domain", "CtmApiMessage");
    Object val = ((com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage)arg0).JiBX_jibx_binding_unmarshal_1_0((UnmarshallingContext)arg1);
    ((UnmarshallingContext)arg1).parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "CtmApiMessage");
    return val;
  }

  public final void marshal(Object arg0, IMarshallingContext arg1) throws JiBXException { 
    com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage obj = (com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage)arg0;
    MarshallingContext ctx = ((MarshallingContext)arg1)
      .startTagNamespaces(2, "CtmApiMessage", new int[]{ 2 }, new String[]{ "" });
    // Attributes must be written before closeStartContent; once the start tag is closed, no more
    // attributes can be added to it.
    obj.JiBX_jibx_binding_marshalAttr_1_0((MarshallingContext)arg1);
    MarshallingContext contentCtx = ctx.closeStartContent();
    obj.JiBX_jibx_binding_marshal_1_0((MarshallingContext)arg1);
    // The end tag is written through the context returned by closeStartContent.
    contentCtx.endTag(2, "CtmApiMessage");
  }

  public final boolean isExtension(int index) {
    return false;
  }

}
