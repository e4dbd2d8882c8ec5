package com.zaldetra.ctmsrv.ctmapi.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Represents a top-level xml configuration for a client application: optional defaults
 * and a list of server entries.
 */
public class CtmClientConfig implements IUnmarshallable,IMarshallable  {
    /**
     * Stays null unless a defaults element is read or setDefaults is called; while it is null,
     * marshalling writes no defaults element and calcualteWithDefaults does nothing.
     */
    protected ServerEntry defaults;

    /**
     * Created with the object, so adds and sizes work before any reading; unmarshalling appends to
     * this same list rather than replacing it.
     */
    protected ArrayList serverEntries = new ArrayList();

    /**
     * Names the binding factory that holds this class's mapping tables.
     */
    public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.config.JiBX_jibx_bindingFactory|";

    /**
     * Merges the <code>defaults</code> into every ServerEntry. Does nothing when no defaults are set.
     */
    public void calcualteWithDefaults(){
       if(defaults == null){
        return;
       }
       // Every entry is given the same defaults object.
       for(Iterator it = serverEntries.iterator(); it.hasNext();){
        ServerEntry entry = (ServerEntry) it.next();
        entry.mergeWithDefault(defaults);
       }
    }

    public String toString() {
         StringBuffer buf = new StringBuffer();
         buf.append("ClientConfigXml: Default:"+defaults);
         buf.append("\n");
         buf.append("Servers:");
         buf.append(serverEntries);
         return buf.toString();
    }

    public ServerEntry getDefaults() {
        return defaults;
    }

    public void setDefaults(ServerEntry defaults) {
        this.defaults = defaults;
    }

    public void addServerEntry(ServerEntry serverEntry) {
        serverEntries.add(serverEntry);
    }
        
    /**
     * Throws IndexOutOfBoundsException for an index outside 0..size-1.
     */
    public ServerEntry getServerEntry(int index) {
        return (ServerEntry)serverEntries.get(index);
    }

    public int sizeServerEntryList() {
        return serverEntries.size();
    }
    
    /**
     * Returns the internal list itself, so changes made through it change this config.
     */
    public List getServerEntriesAsList(){
        return this.serverEntries;
    }

    /**
     * Index of this class in the binding factory's mapping tables.
     *
     * @return mapping index
     */
    public int JiBX_getIndex() {
        // Must stay 0, this class's position in the factory's class, marshaller and unmarshaller
        // tables.
        return 0;
    }
    
    /**
     * Construct uninitialized object.
     *
     * @param ctx unmarshalling context
     * @return constructed object
     */
    public static CtmClientConfig JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx)
        throws JiBXException {
        return new CtmClientConfig();
    }
    
    /**
     * Unmarshal element content.
     *
     * @param ctx unmarshalling context
     * @return object
     */
    public final CtmClientConfig JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx)
        throws JiBXException {
        ServerEntry tempobj1;
        
        // Every pushTrackedObject here must be matched by the popObject before returning.
        ctx.pushTrackedObject(this);
        // unmarshal optional element defaults
        if (ctx.isAt("http://zaldetra.com/ctmapi/config", "defaults")) {
            ctx.parsePastStartTag("http://zaldetra.com/ctmapi/config", "defaults");
            // An existing defaults object is read into rather than replaced by a new one.
            tempobj1 = defaults;
            if (tempobj1 == null) {
                tempobj1 = ServerEntry.JiBX_jibx_binding_newinstance_1_0(ctx);
            }
            defaults = tempobj1.JiBX_jibx_binding_unmarshal_1_1(ctx);
            ctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/config", "defaults");
        }
        // unmarshal optional object serverEntries
        {
            ArrayList tempobj8;
            
            // The existing list is reused, so reading into an already populated config adds the
            // new server entries after the old ones.
            tempobj8 = serverEntries;
            if (tempobj8 == null) {
                tempobj8 = JiBX_MungeAdapter.JiBX_jibx_binding_newinstance_1_0(ctx);
            }
            serverEntries = JiBX_MungeAdapter.JiBX_jibx_binding_unmarshal_1_0(tempobj8, ctx);
        }
        ctx.popObject();
        return this;
    }
    
    /**
     * Unmarshal object from XML stream. This method exists on all objects representing mapped XML content to
     * support direct unmarshalling of XML content to the mapped Java object from within an implementation of the
     * IUnmarshaller interface.
     *
     * @param ctx unmarshalling context
     * @exception JiBXException on error in unmarshalling process
     */
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller(0).unmarshal(this, ctx);
    }
    
    /**
     * Marshal element content.
     *
     * @param ctx marshalling context
     */
    public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx)
        throws JiBXException {
        MarshallingContext ctx1;
        ServerEntry tempobj1;
        ArrayList tempobj2;
        
        tempobj2 = serverEntries;
        ctx.pushObject(this);
        if (defaults != null) {
            tempobj1 = defaults;
            // Namespace index 2 is the config namespace in the factory's uri table; the empty
            // prefix makes it the default namespace for this element.
            ctx1 = ctx.startTagNamespaces(2, "defaults", new int[] {
                2
            }, new String[] {
                ""
            });
            ctx1 = ctx1.closeStartContent();
            // The entry content is written through ctx, between the start tag closed on ctx1 and
            // the end tag.
            tempobj1.JiBX_jibx_binding_marshal_1_3(ctx);
            ctx1.endTag(2, "defaults");
        }
        // Servers are written after defaults, the same order the unmarshaller reads them in.
        JiBX_MungeAdapter.JiBX_jibx_binding_marshal_1_0(tempobj2, ctx);
        ctx.popObject();
    }
    
    /**
     * Marshal object to XML stream. This method exists on all objects representing mapped XML content to support
     * direct marshalling of objects to XML from within an implementation of the IMarshaller interface.
     *
     * @param ctx marshalling context
     * @exception JiBXException on error in marshalling process
     */
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        // Index 0 and the class name must match this class's entry in the factory tables.
        ctx.getMarshaller(0, "com.zaldetra.ctmsrv.ctmapi.config.CtmClientConfig").marshal(this, ctx);
    }
    
    
    
    
}
