/*
 * Converts between the repeated server elements and the ArrayList of ServerEntry objects held by
 * CtmClientConfig, whose unmarshal and marshal methods call in here for its serverEntries field.
 */
package com.zaldetra.ctmsrv.ctmapi.config;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_MungeAdapter {

    /**
     * Called by CtmClientConfig only when its serverEntries field is null, so that a list always
     * exists before unmarshalling.
     */
    public static ArrayList JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx)
        throws JiBXException {
        return new ArrayList();
    }

    public static ArrayList JiBX_jibx_binding_unmarshal_1_0(ArrayList obj, UnmarshallingContext ctx)
        throws JiBXException {
        ServerEntry tempobj1;
        
        ctx.pushTrackedObject(obj);
        // unmarshal repeating server elements into the collection
        while (ctx.isAt("http://zaldetra.com/ctmapi/config", "server")) {
            tempobj1 = ServerEntry.JiBX_jibx_binding_newinstance_1_0(ctx);
            tempobj1 = tempobj1.JiBX_jibx_binding_unmarshal_1_1(ctx);
            obj.add(tempobj1);
        }
        ctx.popObject();
        return obj;
    }

    public static void JiBX_jibx_binding_marshal_1_0(ArrayList obj, MarshallingContext ctx)
        throws JiBXException {
        Object tempobj1;
        
        ctx.pushObject(obj);
        // marshal each ServerEntry in the collection
        {
            int index = -1;
            int limit = obj.size();
            
            // The size is read once before the loop; with a limit of 3 the pre-increment from -1
            // runs the body for indexes 0, 1 and 2.
            while (++index - limit < 0) {
                tempobj1 = obj.get(index);
                // A null item, or one that is not a ServerEntry, stops marshalling with a
                // JiBXException naming its type, after earlier items were already written.
                if (tempobj1 instanceof ServerEntry) {
                    ((ServerEntry)tempobj1).JiBX_jibx_binding_marshal_1_3(ctx);
                } else {
                    throw new JiBXException("Collection item of type " +
                        ((tempobj1 == null) ? "NULL" : tempobj1.getClass().getName()) +
                        " has no binding defined");
                }
            }
        }
        ctx.popObject();
    }
}
