/*
 * Holds the content of a message body: six optional child slots, one for each request or reply
 * type, each carried to and from XML through JiBX. Callers set the slot they need and read it back
 * either through its getter or through getContent, which returns the first non-null slot in its
 * own fixed order. Unmarshalling parses a child only when its element is present at the current
 * position, in the order server status reply, order request, order results request, order results
 * reply, track job request, track job reply. marshal writes the non-null slots in that same order.
 */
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

public class Body implements Serializable, IUnmarshallable, IMarshallable
{
	private static final long serialVersionUID = -4883755042461700639L;
	// bindings
	protected ServerStatusReply serverStatusReply;
	/**
	 * Nothing stops more than one of these slots from being set at once. In that case getContent
	 * and the XML order decide which one comes first.
	 */
	protected OrderRequest orderRequest;
	protected OrderResultsRequest orderResultsRequest;
	protected OrderResultsReply orderResultsReply;
	protected TrackJobRequest trackJobRequest;
	protected TrackJobReply trackJobReply;

	/**
	 * Checks all possible body contents and returns the first found.
	 * 
	 * @return the non-null content object or null if there isn't one.
	 */
	public Object getContent()
	{
		// All six getters run before the loop. The array order, not the field order, sets
		// priority: if both orderRequest and trackJobRequest are set, orderRequest is returned
		// because it sits first.
		Object[] getMethods =
		{ getOrderRequest(), getOrderResultsReply(), getOrderResultsRequest(), getServerStatusReply(),
				getTrackJobReply(), getTrackJobRequest() };

		// Stops at the first non-null entry. A body with every slot null falls through and returns
		// null.
		for (int i = 0; i < getMethods.length; i++)
			if (getMethods[i] != null)
				return getMethods[i];
		return null;
	}

	public ServerStatusReply getServerStatusReply()
	{
		return serverStatusReply;
	}

	public void setServerStatusReply(ServerStatusReply serverStatusReply)
	{
		this.serverStatusReply = serverStatusReply;
	}

	public OrderRequest getOrderRequest()
	{
		return orderRequest;
	}

	public void setOrderRequest(OrderRequest orderRequest)
	{
		this.orderRequest = orderRequest;
	}

	public OrderResultsRequest getOrderResultsRequest()
	{
		return orderResultsRequest;
	}

	public void setOrderResultsRequest(OrderResultsRequest orderResultsRequest)
	{
		this.orderResultsRequest = orderResultsRequest;
	}

	public OrderResultsReply getOrderResultsReply()
	{
		return orderResultsReply;
	}

	public void setOrderResultsReply(OrderResultsReply orderResultsReply)
	{
		this.orderResultsReply = orderResultsReply;
	}

	public TrackJobRequest getTrackJobRequest()
	{
		return trackJobRequest;
	}

	public void setTrackJobRequest(TrackJobRequest trackJobRequest)
	{
		this.trackJobRequest = trackJobRequest;
	}

	public TrackJobReply getTrackJobReply()
	{
		return trackJobReply;
	}

	public void setTrackJobReply(TrackJobReply trackJobReply)
	{
		this.trackJobReply = trackJobReply;
	}

	/**
	 * Equals compares all body contents
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		Body body = (Body)obj;

		// Each slot must be null on both sides or equal on both sides. A set slot compared against
		// a null one makes the bodies differ.
		if (orderRequest != null ? !orderRequest.equals(body.orderRequest) : body.orderRequest != null)
			return false;
		if (orderResultsReply != null ? !orderResultsReply.equals(body.orderResultsReply)
				: body.orderResultsReply != null)
			return false;
		if (orderResultsRequest != null ? !orderResultsRequest.equals(body.orderResultsRequest)
				: body.orderResultsRequest != null)
			return false;
		if (serverStatusReply != null ? !serverStatusReply.equals(body.serverStatusReply)
				: body.serverStatusReply != null)
			return false;
		if (trackJobReply != null ? !trackJobReply.equals(body.trackJobReply) : body.trackJobReply != null)
			return false;
		if (trackJobRequest != null ? !trackJobRequest.equals(body.trackJobRequest) : body.trackJobRequest != null)
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		int result;
		// Starts from serverStatusReply and multiplies by 29 before adding each next slot, so
		// position matters. Only trackJobReply set with hash h gives h, while only
		// serverStatusReply set gives h times 29 to the fifth power, with int overflow wrapping. A
		// body with all slots null hashes to 0.
		result = (serverStatusReply != null ? serverStatusReply.hashCode() : 0);
		result = 29 * result + (orderRequest != null ? orderRequest.hashCode() : 0);
		result = 29 * result + (orderResultsRequest != null ? orderResultsRequest.hashCode() : 0);
		result = 29 * result + (orderResultsReply != null ? orderResultsReply.hashCode() : 0);
		result = 29 * result + (trackJobRequest != null ? trackJobRequest.hashCode() : 0);
		result = 29 * result + (trackJobReply != null ? trackJobReply.hashCode() : 0);
		return result;
	}


	//
	// JiBX delegates
	//
	public static Body JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		return new Body();
	}

	public final Body JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		ServerStatusReply serverStatusReplyValue;
		OrderRequest orderRequestValue;
		OrderResultsRequest orderResultsRequestValue;
		OrderResultsReply orderResultsReplyValue;
		TrackJobRequest trackJobRequestValue;
		TrackJobReply trackJobReplyValue;

		// pushTrackedObject and the popObject at the end must stay paired; otherwise the context's
		// object stack is left unbalanced for whatever is read next.
		ctx.pushTrackedObject(this);      // track Body object
		// isPresent tests whether the element at the current position is the one this child's
		// unmarshaller reads. The current field value is handed over as the object to fill. If the
		// element is absent, the slot is set to null, so any value set before unmarshalling is
		// dropped.
		if (ctx.getUnmarshaller(4).isPresent(ctx))
		{
			serverStatusReplyValue = (ServerStatusReply)ctx.getUnmarshaller(4).unmarshal(serverStatusReply, ctx);
		}
		else
		{
			serverStatusReplyValue = null;
		}
		serverStatusReply = serverStatusReplyValue;
		// The checks run in this fixed order, and each one looks only at the current element.
		// Children must therefore appear in the XML in this order, which is the order marshal
		// writes them.
		if (ctx.getUnmarshaller(5).isPresent(ctx))
		{
			orderRequestValue = (OrderRequest)ctx.getUnmarshaller(5).unmarshal(orderRequest, ctx);
		}
		else
		{
			orderRequestValue = null;
		}
		orderRequest = orderRequestValue;
		if (ctx.getUnmarshaller(8).isPresent(ctx))
		{
			orderResultsRequestValue = (OrderResultsRequest)ctx.getUnmarshaller(8).unmarshal(orderResultsRequest, ctx);
		}
		else
		{
			orderResultsRequestValue = null;
		}
		orderResultsRequest = orderResultsRequestValue;
		if (ctx.getUnmarshaller(9).isPresent(ctx))
		{
			orderResultsReplyValue = (OrderResultsReply)ctx.getUnmarshaller(9).unmarshal(orderResultsReply, ctx);
		}
		else
		{
			orderResultsReplyValue = null;
		}
		orderResultsReply = orderResultsReplyValue;
		if (ctx.getUnmarshaller(13).isPresent(ctx))
		{
			trackJobRequestValue = (TrackJobRequest)ctx.getUnmarshaller(13).unmarshal(trackJobRequest, ctx);
		}
		else
		{
			trackJobRequestValue = null;
		}
		trackJobRequest = trackJobRequestValue;
		if (ctx.getUnmarshaller(14).isPresent(ctx))
		{
			trackJobReplyValue = (TrackJobReply)ctx.getUnmarshaller(14).unmarshal(trackJobReply, ctx);
		}
		else
		{
			trackJobReplyValue = null;
		}
		trackJobReply = trackJobReplyValue;
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException
	{
		IUnmarshaller unmarshaller;
		// Looks up the handler the context registers under index 2, the number JiBX_getIndex
		// returns, and lets it fill this object.
		unmarshaller = ictx.getUnmarshaller(2);
		unmarshaller.unmarshal(this, ictx);
	}

	public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx)
		throws JiBXException
	{
		IMarshaller marshaller;

		// Only non-null slots are written, so a Body with every slot null produces no child
		// elements. Each slot is written by the marshaller found under its index and class name.
		ctx.pushObject(this);
		if (serverStatusReply != null)
		{
			marshaller = ctx.getMarshaller(4, "com.zaldetra.ctmsrv.ctmapi.domain.ServerStatusReply");
			marshaller.marshal(serverStatusReply, ctx);
		}
		if (orderRequest != null)
		{
			marshaller = ctx.getMarshaller(5, "com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest");
			marshaller.marshal(orderRequest, ctx);
		}
		if (orderResultsRequest != null)
		{
			marshaller = ctx.getMarshaller(8, "com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsRequest");
			marshaller.marshal(orderResultsRequest, ctx);
		}
		if (orderResultsReply != null)
		{
			marshaller = ctx.getMarshaller(9, "com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply");
			marshaller.marshal(orderResultsReply, ctx);
		}
		if (trackJobRequest != null)
		{
			marshaller = ctx.getMarshaller(13, "com.zaldetra.ctmsrv.ctmapi.domain.TrackJobRequest");
			marshaller.marshal(trackJobRequest, ctx);
		}
		if (trackJobReply != null)
		{
			marshaller = ctx.getMarshaller(14, "com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply");
			marshaller.marshal(trackJobReply, ctx);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ictx) throws JiBXException
	{
		IMarshaller marshaller;
		marshaller = ictx.getMarshaller(2, "com.zaldetra.ctmsrv.ctmapi.domain.Body");
		marshaller.marshal(this, ictx);
	}

	public int JiBX_getIndex()
	{
		// Must stay equal to the index used in unmarshal and marshal above.
		return 2;
	}

	public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";
}
