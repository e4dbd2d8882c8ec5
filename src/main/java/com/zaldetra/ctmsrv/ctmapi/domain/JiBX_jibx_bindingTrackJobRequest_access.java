/*
 * Reads and writes the TrackJobRequest XML element in the domain namespace. This class consumes or
 * emits only the surrounding tags and delegates the element's content to TrackJobRequest's
 * generated binding methods.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_jibx_bindingTrackJobRequest_access implements IUnmarshaller, IMarshaller
{
	public JiBX_jibx_bindingTrackJobRequest_access() {
		super();
	}

	public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
		return ictx.isAt("http://zaldetra.com/ctmapi/domain", "TrackJobRequest");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
		if (obj == null) {
			// A null argument means the caller has no instance to reuse, so a new TrackJobRequest
			// is created here.
			obj = TrackJobRequest.JiBX_jibx_binding_newinstance_1_0((UnmarshallingContext)ictx);
		}
		TrackJobRequest request = (TrackJobRequest)obj;
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;
		ctx.parsePastStartTag("http://zaldetra.com/ctmapi/domain", "TrackJobRequest");
		obj = request.JiBX_jibx_binding_unmarshal_1_0(ctx);
		// After the request's own method returns, the reader must sit on the matching
		// TrackJobRequest end tag, or this call fails with a JiBXException.
		ctx.parsePastCurrentEndTag("http://zaldetra.com/ctmapi/domain", "TrackJobRequest");
		return obj;
	}

	public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
		TrackJobRequest request = (TrackJobRequest)obj;
		MarshallingContext ctx = ((MarshallingContext)mctx)
			.startTagNamespaces(2, "TrackJobRequest", new int[] {2}, new String[] {""}).closeStartContent();
		request.JiBX_jibx_binding_marshal_1_0((MarshallingContext)mctx);
		ctx.endTag(2, "TrackJobRequest");
	}

	/**
	 * Reports no extension relation for any index.
	 */
	public final boolean isExtension(int index) {
		return false;
	}
}
