/*
 * Reads and writes the ctmClientConfig root element for CtmClientConfig, which reaches this class
 * through index 0 of the binding factory's tables. It wraps the start and end tags around the
 * element content that CtmClientConfig's own marshal and unmarshal methods handle.
 */
package com.zaldetra.ctmsrv.ctmapi.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_jibx_bindingCtmClientConfig_access implements IUnmarshaller,IMarshaller  {
    
    
    public final boolean isExtension(int index) {
        return false;
    }
    
    /**
     * Matches only ctmClientConfig in the config namespace.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://zaldetra.com/ctmapi/config", "ctmClientConfig");
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        // A null target gets a new CtmClientConfig; otherwise the object passed in, as from
        // CtmClientConfig.unmarshal, is filled in place.
        if (obj == null) {
            obj = CtmClientConfig.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ctx);
        }
        CtmClientConfig config = (CtmClientConfig)obj;
        ((UnmarshallingContext)ctx).parsePastStartTag("http://zaldetra.com/ctmapi/config", "ctmClientConfig");
        obj = config.JiBX_jibx_binding_unmarshal_1_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://zaldetra.com/ctmapi/config", "ctmClientConfig");
        return obj;
    }
    
    public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {
        MarshallingContext ctx1;
        
        // Namespace index 2 is the config namespace in the factory's table, declared with the
        // empty prefix so it becomes the default namespace of the root element.
        ctx1 = ((MarshallingContext)ctx).startTagNamespaces(2, "ctmClientConfig", new int[] {
            2
        }, new String[] {
            ""
        });
        ctx1 = ctx1.closeStartContent();
        ((CtmClientConfig)obj).JiBX_jibx_binding_marshal_1_0((MarshallingContext)ctx);
        ctx1.endTag(2, "ctmClientConfig");
    }
    
    
    
    
}
