/*
 * Reads and writes the sslKeyStore element for KeyStoreConfig, which reaches this class through
 * index 1 of the binding factory's tables. It places the start and end tags around the three child
 * elements that KeyStoreConfig's own marshal and unmarshal methods handle.
 */
package com.zaldetra.ctmsrv.ctmapi.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_jibx_bindingKeyStoreConfig_access implements IUnmarshaller,IMarshaller  {
    
    
    public final boolean isExtension(int index) {
        return false;
    }
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Matches only sslKeyStore in the config namespace.
        return ctx.isAt("http://zaldetra.com/ctmapi/config", "sslKeyStore");
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        // A null target gets a new KeyStoreConfig; otherwise the object passed in, as from
        // KeyStoreConfig.unmarshal, is filled in place.
        if (obj == null) {
            obj = KeyStoreConfig.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ctx);
        }
        KeyStoreConfig config = (KeyStoreConfig)obj;
        ((UnmarshallingContext)ctx).parsePastStartTag("http://zaldetra.com/ctmapi/config", "sslKeyStore");
        obj = config.JiBX_jibx_binding_unmarshal_1_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://zaldetra.com/ctmapi/config", "sslKeyStore");
        return obj;
    }
    
    public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {
        MarshallingContext ctx1;
        
        // Namespace index 2 is the config namespace in the factory's table, declared with the
        // empty prefix so it becomes the default namespace of sslKeyStore.
        ctx1 = ((MarshallingContext)ctx).startTagNamespaces(2, "sslKeyStore", new int[] {
            2
        }, new String[] {
            ""
        });
        ctx1 = ctx1.closeStartContent();
        ((KeyStoreConfig)obj).JiBX_jibx_binding_marshal_1_0((MarshallingContext)ctx);
        ctx1.endTag(2, "sslKeyStore");
    }
    
    
    
    
}
