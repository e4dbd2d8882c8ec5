package com.zaldetra.ctmsrv.ctmapi.domain;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The root message of the CTM API wire protocol: a version attribute, then an optional Header,
 * Body and Error, in that order.
 */
public class CtmApiMessage implements Serializable, IUnmarshallable, IMarshallable
{
	/**
	 * Keep this value unchanged, or messages serialized by the other side no longer deserialize.
	 */
	private static final long serialVersionUID = 3365146290173504317L;

	protected String version;
	protected Header header;
	protected Body body;
	protected Error error;

	@Override
	public String toString()
	{
		// A part that is absent prints as "null", e.g. "header:null".
		return "CtmApiMessage:version=" + version + ",header:" + header + ",body:" + body + ",error:" + error;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public Header getHeader()
	{
		return header;
	}

	public void setHeader(Header header)
	{
		this.header = header;
	}

	public Body getBody()
	{
		return body;
	}

	public void setBody(Body body)
	{
		this.body = body;
	}

	public Error getError()
	{
		return error;
	}

	public void setError(Error error)
	{
		this.error = error;
	}

	//
	// JiBX delegates
	//
	public static CtmApiMessage JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		return new CtmApiMessage();
	}

	public final CtmApiMessage JiBX_jibx_binding_unmarshalAttr_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		// Popped below. The attribute read uses its own push and pop, separate from the content
		// read.
		ctx.pushTrackedObject(this);      // track CtmApiMessage object
		// Read while the context still stands on the start tag; a missing attribute gives null.
		version = ctx.attributeText(null, "version", null);
		ctx.popObject();
		return this;
	}

	public final CtmApiMessage JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushTrackedObject(this);      // track CtmApiMessage object
		// Each part is optional and read in the order marshal writes them: Header (1), Body (2),
		// Error (3). An absent part is set to null.
		header = ctx.getUnmarshaller(1).isPresent(ctx) ? (Header)ctx.getUnmarshaller(1).unmarshal(header, ctx) : null;
		body = ctx.getUnmarshaller(2).isPresent(ctx) ? (Body)ctx.getUnmarshaller(2).unmarshal(body, ctx) : null;
		error = ctx.getUnmarshaller(3).isPresent(ctx) ? (Error)ctx.getUnmarshaller(3).unmarshal(error, ctx) : null;
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException
	{
		IUnmarshaller unmarshaller;
		// Index 0 is the root mapping, the same index marshal asks for and JiBX_getIndex returns.
		unmarshaller = ictx.getUnmarshaller(0);
		unmarshaller.unmarshal(this, ictx);
	}

	public final void JiBX_jibx_binding_marshalAttr_1_0(MarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushObject(this);
		// A null value cannot be written as an attribute, so a null version is left out.
		if (version != null)
		{
			ctx.attribute(0, "version", version);
		}
		ctx.popObject();
	}

	public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushObject(this);
		// Only non-null parts are written, so a missing part reads back as null.
		if (header != null)
		{
			// The parts are written in the order Header, Body, Error, the order the reader expects
			// them.
			ctx.getMarshaller(1, "com.zaldetra.ctmsrv.ctmapi.domain.Header").marshal(header, ctx);
		}
		if (body != null)
		{
			ctx.getMarshaller(2, "com.zaldetra.ctmsrv.ctmapi.domain.Body").marshal(body, ctx);
		}
		if (error != null)
		{
			ctx.getMarshaller(3, "com.zaldetra.ctmsrv.ctmapi.domain.Error").marshal(error, ctx);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ictx) throws JiBXException
	{
		IMarshaller marshaller;
		marshaller = ictx.getMarshaller(0, "com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage");
		marshaller.marshal(this, ictx);
	}

	public int JiBX_getIndex()
	{
		return 0;
	}

	public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";
}
