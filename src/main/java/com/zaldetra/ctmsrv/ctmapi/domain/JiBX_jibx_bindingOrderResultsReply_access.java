package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the OrderResultsReply element. The name and namespace here must match the
 * OrderResultsReply entry in the binding factory's global-name and global-URI arrays.
 */
public class JiBX_jibx_bindingOrderResultsReply_access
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
        // OrderResultsReply extends no other mapping, so this returns false for every index.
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
        return ctx.isAt("http://zaldetra.com/ctmapi/domain", "OrderResultsReply");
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
        OrderResultsReply       inst = (OrderResultsReply)obj;
        MarshallingContext mctx = (MarshallingContext)ictx;
        // Index 2 picks the domain namespace from the factory's URI table. The empty prefix makes
        // it the default namespace, so no prefix appears. The start tag is closed before the
        // content is written.
        mctx.startTagNamespaces(2, "OrderResultsReply", new int[]{ 2 }, new String[]{ "" }).closeStartContent();
        // A null obj passes the cast but fails here, after the start tag has been written.
        inst.JiBX_jibx_binding_marshal_1_0(mctx);
        // Must use the same namespace index and name as the start tag.
        mctx.endTag(2, "OrderResultsReply");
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
            // A supplied OrderResultsReply is filled in place. A new one is made only for null.
            obj = OrderResultsReply.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ictx);
        }

        OrderResultsReply       inst = (OrderResultsReply)obj;
        UnmarshallingContext uctx = (UnmarshallingContext)ictx;
        uctx.parsePastStartTag("http://zaldetra.com/ctmapi/domain", "OrderResultsReply");
        // The object returned by the content parser replaces inst and becomes the result.
        inst = inst.JiBX_jibx_binding_unmarshal_1_0(uctx);
        uctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "OrderResultsReply");
        return inst;
    }
}


/* end of class JiBX_jibx_bindingOrderResultsReply_access */
