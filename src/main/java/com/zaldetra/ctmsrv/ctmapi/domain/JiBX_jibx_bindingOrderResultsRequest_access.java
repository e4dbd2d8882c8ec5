package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the OrderResultsRequest element. Its element name and namespace must match the
 * OrderResultsRequest entry in the binding factory's global-name and global-URI arrays.
 */
public class JiBX_jibx_bindingOrderResultsRequest_access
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
        // OrderResultsRequest extends no other mapping, so false is returned whatever the index.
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
        return ctx.isAt("http://zaldetra.com/ctmapi/domain", "OrderResultsRequest");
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
        OrderResultsRequest       inst = (OrderResultsRequest)obj;
        MarshallingContext mctx = (MarshallingContext)ictx;
        // Index 2 is the domain namespace in the factory's URI table. Declaring it with the empty
        // prefix writes it as the default namespace. The start tag is closed before content is
        // added.
        mctx.startTagNamespaces(2, "OrderResultsRequest", new int[]{ 2 }, new String[]{ "" }).closeStartContent();
        // A null obj passes the cast but fails on this call, once the start tag is already
        // written.
        inst.JiBX_jibx_binding_marshal_1_0(mctx);
        // Uses the namespace index and element name of the start tag.
        mctx.endTag(2, "OrderResultsRequest");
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
            // Only a null obj causes a new OrderResultsRequest. A supplied object is filled in
            // place.
            obj = OrderResultsRequest.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ictx);
        }

        OrderResultsRequest       inst = (OrderResultsRequest)obj;
        UnmarshallingContext uctx = (UnmarshallingContext)ictx;
        uctx.parsePastStartTag("http://zaldetra.com/ctmapi/domain", "OrderResultsRequest");
        // The returned object replaces inst and is what this method returns, possibly not the one
        // passed in.
        inst = inst.JiBX_jibx_binding_unmarshal_1_0(uctx);
        uctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "OrderResultsRequest");
        return inst;
    }
}


/* end of class JiBX_jibx_bindingOrderResultsRequest_access */
