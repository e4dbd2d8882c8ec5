package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the Jobs element. The element name and namespace here must match the Jobs entry
 * in the binding factory lists, index for index.
 */
public class JiBX_jibx_bindingJobs_access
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
        // Jobs extends no other mapping, whatever index is asked.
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
        return ctx.isAt("http://zaldetra.com/ctmapi/domain", "Jobs");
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
        Jobs       inst = (Jobs)obj;
        MarshallingContext mctx = (MarshallingContext)ictx;
        // Index 2 selects the domain namespace from the factory's URI table. Binding it to the
        // empty prefix writes it as the default namespace. The start tag must be closed before
        // content is added.
        mctx.startTagNamespaces(2, "Jobs", new int[]{ 2 }, new String[]{ "" }).closeStartContent();
        // A null obj passes the cast but fails on this call, after the start tag has been written.
        inst.JiBX_jibx_binding_marshal_1_0(mctx);
        // Uses the same namespace index and name as the start tag.
        mctx.endTag(2, "Jobs");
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
            // A caller-supplied Jobs is reused and filled. A new instance is made only for null.
            obj = Jobs.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ictx);
        }

        Jobs       inst = (Jobs)obj;
        UnmarshallingContext uctx = (UnmarshallingContext)ictx;
        uctx.parsePastStartTag("http://zaldetra.com/ctmapi/domain", "Jobs");
        // The returned object replaces inst and is what this method returns.
        inst = inst.JiBX_jibx_binding_unmarshal_1_0(uctx);
        uctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "Jobs");
        return inst;
    }
}


/* end of class JiBX_jibx_bindingJobs_access */
