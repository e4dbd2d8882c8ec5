/*
 * Reads and writes the TrackJobReply XML element in the domain namespace. This class handles only
 * the wrapping start and end tags and hands everything between them to TrackJobReply's own binding
 * methods.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_jibx_bindingTrackJobReply_access implements IUnmarshaller, IMarshaller
{
	public JiBX_jibx_bindingTrackJobReply_access() {
		super();
	}

	public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
		return ictx.isAt("http://zaldetra.com/ctmapi/domain", "TrackJobReply");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
		if (obj == null) {
			// With no target object given, a fresh TrackJobReply is built; otherwise the caller's
			// object is filled in place.
			obj = TrackJobReply.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ictx);
		}
		TrackJobReply reply = (TrackJobReply)obj;
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;
		// The start tag must be consumed first so the content parse begins at the first child
		// element.
		ctx.parsePastStartTag("http://zaldetra.com/ctmapi/domain", "TrackJobReply");
		obj = reply.JiBX_jibx_binding_unmarshal_1_0(ctx);
		ctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "TrackJobReply");
		return obj;
	}

	public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
		TrackJobReply reply = (TrackJobReply)obj;
		// Opens the tag in namespace index 2 and declares that namespace with an empty prefix, so
		// it becomes the default for the children written next.
		MarshallingContext ctx = ((MarshallingContext)mctx)
			.startTagNamespaces(2, "TrackJobReply", new int[] {2}, new String[] {""}).closeStartContent();
		reply.JiBX_jibx_binding_marshal_1_0((MarshallingContext)mctx);
		ctx.endTag(2, "TrackJobReply");
	}

	/**
	 * Returns false for every index.
	 */
	public final boolean isExtension(int index) {
		return false;
	}
}
