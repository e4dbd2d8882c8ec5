/*
 * Binds one Error element to the Error class in this package; this class consumes or writes the
 * Error tags, and that class handles the content between them.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_jibx_bindingError_access implements
    IUnmarshaller,
    IMarshaller
{

  public final boolean isPresent(IUnmarshallingContext arg0) throws JiBXException {
    // Tests for an Error start tag in the domain namespace.
    return arg0.isAt("http://zaldetra.com/ctmapi/domain", "Error");
  }

  public final Object unmarshal(Object arg0, IUnmarshallingContext arg1) throws JiBXException {
    if (arg0 == null) {
      // Creates an empty Error only when no object was supplied.
      arg0 = com.zaldetra.ctmsrv.ctmapi.domain.Error.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)arg1);
    }
    ((UnmarshallingContext)arg1).parsePastStartTag("http://zaldetra.com/ctmapi/domain", "Error");
    Object val = ((com.zaldetra.ctmsrv.ctmapi.domain.Error)arg0).JiBX_jibx_binding_unmarshal_1_0((UnmarshallingContext)arg1);
    ((UnmarshallingContext)arg1).parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "Error");
    return val;
  }

  public final void marshal(Object arg0, IMarshallingContext arg1) throws JiBXException { 
    com.zaldetra.ctmsrv.ctmapi.domain.Error obj = (com.zaldetra.ctmsrv.ctmapi.domain.Error)arg0;
    // Namespace index 2 is declared here with an empty prefix as the element's default namespace,
    // then the start tag is closed so that child content can follow.
    MarshallingContext ctx = ((MarshallingContext)arg1)
      .startTagNamespaces(2, "Error", new int[]{ 2 }, new String[]{ "" })
      .closeStartContent();
    obj.JiBX_jibx_binding_marshal_1_0((MarshallingContext)arg1);
    ctx.endTag(2, "Error");
  }

  public final boolean isExtension(int index) {
    return false;
  }

}
