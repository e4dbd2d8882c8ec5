/*
 * Carries the single status of a server-status reply and binds it to XML through JiBX. unmarshal
 * and marshal hand the object to the binding's handler at index 4, which calls back into the JiBX_
 * methods. Those methods read or write one ServerStatus element, its text mapped by
 * ServerStatus.xml2status and status2xml. Equality and hash code rest on the status alone.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.util.DebugUtil;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Server status reply: the status of the server that answered a SERVER_STATUS request.
 */
public class ServerStatusReply implements Serializable, IUnmarshallable, IMarshallable
{
    private static final long serialVersionUID = -2960390212472962466L;

    /**
     * Required: always written, and the ServerStatus element must be present when reading.
     */
    protected ServerStatus status;

    public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";

    public String toString()
    {
        // Gives the short class name from DebugUtil, then the status as its toString.
        return new StringBuffer(DebugUtil.getShortClassName(getClass())).append(":").
            append("status:").append(status).
            toString();
    }

    public ServerStatus getStatus()
    {
        return status;
    }

    public void setStatus(ServerStatus status)
    {
        this.status = status;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        ServerStatusReply that = (ServerStatusReply)o;

        // Two null statuses count as equal; hashCode gives 0 for null to stay consistent with
        // this.
        return status != null ? status.equals(that.status) : that.status == null;
    }

    public int hashCode()
    {
        return (status != null ? status.hashCode() : 0);
    }

    /**
     * Used by the binding to create an empty reply before JiBX_jibx_binding_unmarshal_1_0 fills
     * it.
     */
    public static ServerStatusReply JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new ServerStatusReply();
    }

    public final ServerStatusReply JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
          // Pushing this object before parsing and popping it after keeps the context's object
          // stack balanced for the enclosing unmarshal.
          ctx.pushTrackedObject(this);
          {
              status =
            ServerStatus.xml2status(
              ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "ServerStatus"));
          }
          ctx.popObject();
    return this; }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
      // The binding index 4 is also used by marshal and JiBX_getIndex, and all three must match.
      ctx.getUnmarshaller(4).unmarshal( this, ctx );
    }

    public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException {    ctx.pushObject(this);
          {
              // Written in the namespace the context holds at index 2, with the status turned into
              // its element text by status2xml.
              ctx.element(2,
              "ServerStatus",
              ServerStatus.status2xml(status));
          }
          ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
      ctx.getMarshaller(4, "com.zaldetra.ctmsrv.ctmapi.domain.ServerStatusReply" ).marshal( this, ctx );
    }

    public int JiBX_getIndex() {
      return 4;
    }

}
