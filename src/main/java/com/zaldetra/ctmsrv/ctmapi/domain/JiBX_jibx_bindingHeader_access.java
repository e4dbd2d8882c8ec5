package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the Header element. The name and namespace used by isPresent, marshal and
 * unmarshal must match the Header entry in the binding factory lists.
 */
public class JiBX_jibx_bindingHeader_access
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
        // Header extends no other mapping, so the result is false for every index.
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
        return ctx.isAt("http://zaldetra.com/ctmapi/domain", "Header");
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
        Header       inst = (Header)obj;
        MarshallingContext mctx = (MarshallingContext)ictx;
        // Index 2 is the domain namespace in the factory's URI table. Declaring it with the empty
        // prefix makes it the default namespace, so the tag carries no prefix. The start tag is
        // closed before content follows.
        mctx.startTagNamespaces(2, "Header", new int[]{ 2 }, new String[]{ "" }).closeStartContent();
        // A null obj passes the cast above but fails here, after the start tag is already written.
        inst.JiBX_jibx_binding_marshal_1_0(mctx);
        // Must use the same namespace index and name as the start tag.
        mctx.endTag(2, "Header");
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
            // A supplied object is filled in place. Only a null one leads to a new instance.
            obj = Header.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ictx);
        }

        Header       inst = (Header)obj;
        UnmarshallingContext uctx = (UnmarshallingContext)ictx;
        uctx.parsePastStartTag("http://zaldetra.com/ctmapi/domain", "Header");
        // The returned object replaces inst and becomes the result, so it may differ from the one
        // passed in.
        inst = inst.JiBX_jibx_binding_unmarshal_1_0(uctx);
        uctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "Header");
        return inst;
    }
}


/* end of class JiBX_jibx_bindingHeader_access */
