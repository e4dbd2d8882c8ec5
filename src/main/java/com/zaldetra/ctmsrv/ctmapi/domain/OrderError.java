/*
 * Carries a message and a code for an error and converts them to and from XML through the JiBX
 * runtime. Both fields are plain strings that may be null, and equals and hashCode treat two nulls
 * as equal. On the way out, a null field writes no element. On the way in, each element is read in
 * the order Code then Message, and a missing element leaves its field null.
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
 * This object holds error information, returned from executing an Order operation.
 *
 */
public class OrderError implements Serializable, IUnmarshallable, IMarshallable
{
    private static final long serialVersionUID = 6307519058177935510L;

    private String message;

    private String code;

    public OrderError()    {}

    public OrderError(String message, String code)    {
        this.message = message;
        this.code = code;
    }

    public String toString()    {
        // Prints the short class name, then message and code separated by a comma, with null shown
        // as "null".
        return DebugUtil.getShortClassName(getClass()) + ":" + message + "," + code;
    }

    public String getMessage()    {
        return message;
    }

    public void setMessage(String message)    {
        this.message = message;
    }

    public String getCode()    {
        return code;
    }

    public void setCode(String code)    {
        this.code = code;
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final OrderError that = (OrderError) o;

        // Each field is compared so that null equals only null.
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;

        return true;
    }

    public int hashCode()
    {
        int result;
        result = (message != null ? message.hashCode() : 0);
        // Combines the two hashes with a multiplier of 29, so a null field contributes 0; two
        // nulls hash to 0.
        result = 29 * result + (code != null ? code.hashCode() : 0);
        return result;
    }

    public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";

    public static OrderError JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new OrderError();
    }

    public final OrderError JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(this);

        // unmarshal content, ordered
        code = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Code", null);

        // Message is read after Code, matching the order the marshal method writes them; swapping
        // either side breaks the round trip.
        message = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Message", null);
        ctx.popObject();
        return this;
    }
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // Passes the work to the unmarshaller at index 12, the index JiBX_getIndex also returns.
        ctx.getUnmarshaller(12).unmarshal(this, ctx);
    }


    public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(this);

        // Null fields write no element, so on reading back they take the null default and come
        // back as null.
        if(code != null) {
             // content element (simple)
             ctx.element(2, "Code", code);

        }
        if(message != null) {
             // content element (simple)
             ctx.element(2, "Message", message);

        }
        ctx.popObject();
    }
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        // Looks up the marshaller by index 12 and this class name, the same index the unmarshal
        // path uses.
        ctx.getMarshaller(12, "com.zaldetra.ctmsrv.ctmapi.domain.OrderError").marshal(this, ctx);
    }

    public int JiBX_getIndex() { return 12; }
}
