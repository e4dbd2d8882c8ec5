package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the OrderError element. Its element name and namespace must match the
 * OrderError entry in the binding factory's global-name and global-URI arrays.
 */
public class JiBX_jibx_bindingOrderError_access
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
        // OrderError extends no other mapping, so false is returned for every index.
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
        return ctx.isAt("http://zaldetra.com/ctmapi/domain", "OrderError");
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
        OrderError       inst = (OrderError)obj;
        MarshallingContext mctx = (MarshallingContext)ictx;
        // Index 2 refers to the domain namespace in the factory's URI table. Declaring it with the
        // empty prefix makes it the default namespace. The start tag is closed before the content
        // is written.
        mctx.startTagNamespaces(2, "OrderError", new int[]{ 2 }, new String[]{ "" }).closeStartContent();
        // A null obj passes the cast but fails here, after the start tag is already written.
        inst.JiBX_jibx_binding_marshal_1_0(mctx);
        // Must repeat the namespace index and name of the start tag.
        mctx.endTag(2, "OrderError");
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
            // Only a null obj creates a new OrderError. Otherwise the supplied object is filled in
            // place.
            obj = OrderError.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ictx);
        }

        OrderError       inst = (OrderError)obj;
        UnmarshallingContext uctx = (UnmarshallingContext)ictx;
        uctx.parsePastStartTag("http://zaldetra.com/ctmapi/domain", "OrderError");
        // The object returned here replaces inst and becomes the method's result.
        inst = inst.JiBX_jibx_binding_unmarshal_1_0(uctx);
        uctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "OrderError");
        return inst;
    }
}


/* end of class JiBX_jibx_bindingOrderError_access */
