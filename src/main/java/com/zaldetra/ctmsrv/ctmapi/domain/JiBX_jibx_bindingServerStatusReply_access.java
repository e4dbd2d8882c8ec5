package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the ServerStatusReply element. The name and namespace used here must match the
 * ServerStatusReply entry in the binding factory's global-name and global-URI arrays.
 */
public class JiBX_jibx_bindingServerStatusReply_access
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
        // ServerStatusReply extends no other mapping, so the result is false for every index.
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
        return ctx.isAt("http://zaldetra.com/ctmapi/domain", "ServerStatusReply");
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
        ServerStatusReply       inst = (ServerStatusReply)obj;
        MarshallingContext mctx = (MarshallingContext)ictx;
        // Index 2 selects the domain namespace from the factory's URI table. It is bound to the
        // empty prefix, which makes it the default namespace. The start tag is closed before the
        // content is written.
        mctx.startTagNamespaces(2, "ServerStatusReply", new int[]{ 2 }, new String[]{ "" }).closeStartContent();
        // A null obj gets through the cast but fails here, after the start tag is already out.
        inst.JiBX_jibx_binding_marshal_1_0(mctx);
        // Namespace index and name must match the start tag.
        mctx.endTag(2, "ServerStatusReply");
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
            // A supplied ServerStatusReply is filled in place. A new one is created only when obj
            // is null.
            obj = ServerStatusReply.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ictx);
        }

        ServerStatusReply       inst = (ServerStatusReply)obj;
        UnmarshallingContext uctx = (UnmarshallingContext)ictx;
        uctx.parsePastStartTag("http://zaldetra.com/ctmapi/domain", "ServerStatusReply");
        // The object returned here replaces inst and becomes the method's result.
        inst = inst.JiBX_jibx_binding_unmarshal_1_0(uctx);
        uctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "ServerStatusReply");
        return inst;
    }
}


/* end of class JiBX_jibx_bindingServerStatusReply_access */
