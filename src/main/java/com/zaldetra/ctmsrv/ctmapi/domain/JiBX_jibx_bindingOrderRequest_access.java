package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the OrderRequest element. The name and namespace used throughout must match the
 * OrderRequest entry in the binding factory's global-name and global-URI arrays.
 */
public class JiBX_jibx_bindingOrderRequest_access
    implements IUnmarshaller, IMarshaller
{
    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Check if this mapping extends the given mapping; it never does.
     *
     * @param  extype mapping index
     *
     * @return <code>false</code>
     */

    public final boolean isExtension(int extype)
    {
        // OrderRequest extends no other mapping, so the answer is false for any index.
        return false;
    }

    /**
     * Check if the unmarshalling context is positioned at the mapped element.
     *
     * @param  ctx unmarshalling context
     *
     * @return <code>true</code> if at the element, <code>false</code> if not
     */
    public final boolean isPresent(IUnmarshallingContext ctx)
        throws JiBXException
    {
        return ctx.isAt("http://zaldetra.com/ctmapi/domain", "OrderRequest");
    }

    /**
     * Marshal object to output XML, writing the element start tag, its content and the end tag.
     *
     * @param  obj  object to be marshalled
     * @param  ictx marshalling context
     * @throws JiBXException
     */
    public final void marshal(Object obj, IMarshallingContext ictx)
        throws JiBXException
    {
        OrderRequest       inst = (OrderRequest)obj;
        MarshallingContext mctx = (MarshallingContext)ictx;
        // Index 2 is the domain namespace in the factory's URI table. It is declared with the
        // empty prefix as the default namespace, and the start tag is closed before content
        // follows.
        mctx.startTagNamespaces(2, "OrderRequest", new int[]{ 2 }, new String[]{ "" }).closeStartContent();
        // A null obj passes the cast but fails at this call, after the start tag is already
        // written.
        inst.JiBX_jibx_binding_marshal_1_0(mctx);
        // Namespace index and element name must match those of the start tag.
        mctx.endTag(2, "OrderRequest");
    }

    /**
     * Unmarshal object from input XML, parsing the element start tag, its content and the end tag. A new instance is
     * created if none is supplied.
     *
     * @param  obj  object to be unmarshalled
     * @param  ictx unmarshalling context
     * @throws JiBXException
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException
    {
        if (obj == null)
        {
            // A supplied OrderRequest is filled in place. A new one is created only when obj is
            // null.
            obj = OrderRequest.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ictx);
        }

        OrderRequest       inst = (OrderRequest)obj;
        UnmarshallingContext uctx = (UnmarshallingContext)ictx;
        uctx.parsePastStartTag("http://zaldetra.com/ctmapi/domain", "OrderRequest");
        // The returned object replaces inst and is returned, so it may differ from the one passed
        // in.
        inst = inst.JiBX_jibx_binding_unmarshal_1_0(uctx);
        uctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "OrderRequest");
        return inst;
    }
}


/* end of class JiBX_jibx_bindingOrderRequest_access */
