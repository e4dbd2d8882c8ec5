package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the Job element. Its name and namespace must match the Job entry in the binding
 * factory's global-name and global-URI arrays.
 */
public class JiBX_jibx_bindingJob_access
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
        // Job extends no other mapping, so this is false for any index.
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
        return ctx.isAt("http://zaldetra.com/ctmapi/domain", "Job");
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
        Job       inst = (Job)obj;
        MarshallingContext mctx = (MarshallingContext)ictx;
        // Namespace index 2 is the domain namespace in the factory's URI table. It is declared
        // with the empty prefix, making it the default, and the start tag is closed before content
        // is written.
        mctx.startTagNamespaces(2, "Job", new int[]{ 2 }, new String[]{ "" }).closeStartContent();
        // A null obj gets through the cast but fails here, once the start tag is already out.
        inst.JiBX_jibx_binding_marshal_1_0(mctx);
        // Namespace index and name must match the start tag.
        mctx.endTag(2, "Job");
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
            // Only a null obj causes a new Job. A supplied one is filled in place.
            obj = Job.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ictx);
        }

        Job       inst = (Job)obj;
        UnmarshallingContext uctx = (UnmarshallingContext)ictx;
        uctx.parsePastStartTag("http://zaldetra.com/ctmapi/domain", "Job");
        // The object returned by the content parser becomes the result.
        inst = inst.JiBX_jibx_binding_unmarshal_1_0(uctx);
        uctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "Job");
        return inst;
    }
}


/* end of class JiBX_jibx_bindingJob_access */
