package com.zaldetra.ctmsrv.ctmapi.domain;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Holds the CTM/API message headers to the response/request.
 *
 */
public class Header implements Serializable, IUnmarshallable, IMarshallable
{
  /**
   * Changing this value makes previously serialized headers fail to deserialize.
   */
  private static final long serialVersionUID = 2271928308278667762L;
	/**
   * The JiBX binding list for namespace http://zaldetra.com/ctmapi/domain,
   * used by JiBX.
   */
	public static final String JiBX_bindingList =
	   "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";
	
  /**
   * The operation code for this message.
   */
  protected OpCode opCode;

  /**
   * The type of the message (request/reply).
   */
  protected RequestReplyType type;

  /**
   * The sender of this message.
   */
  protected String senderId;
  
  /**
   * Gives a String representation for debug.
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // Null fields print as "null"; this text is for debugging only.
    return "opCode="+opCode+", type="+type+" ,"+" sender="+senderId;
  }

  /**
   * Getter for the field opCode.
   */
  public OpCode getOpCode()
  {
    return opCode;
  }

  /**
   * Setter for the field opCode.
   */
  public void setOpCode(final OpCode pOpCode)
  {
    opCode = pOpCode;
  }

  /**
   * Getter for the field type.
   */
  public RequestReplyType getType()
  {
    return type;
  }

  /**
   * Setter for the field type.
   */
  public void setType(final RequestReplyType pType)
  {
    type = pType;
  }

  /**
   * Getter for the field senderId.
   */
  public String getSenderId()
  {
    return senderId;
  }

  /**
   * Setter for the field senderId.
   */
  public void setSenderId(final String pSenderId)
  {
    senderId = pSenderId;
  }
  
  /**
   * Implements the equals() interface on this type.
   *
   * @param pObj The object on which the equals() operation has been invoked.
   * @return true if equal, false otherwise.
   */
  public boolean equals(final Object pObj)
  {
    if (this == pObj) {
      return true;
    }
    if (pObj == null || getClass() != pObj.getClass()) {
      return false;
    }

    final Header pHeader = (Header)pObj;

    // All three fields must match, and each comparison treats two nulls as equal.
    if (opCode != null ? !opCode.equals(pHeader.opCode) : pHeader.opCode != null) {
      return false;
    }
    if (senderId != null ? !senderId.equals(pHeader.senderId) : pHeader.senderId != null) {
      return false;
    }
    if (type != null ? !type.equals(pHeader.type) : pHeader.type != null) {
      return false;
    }
    return true;
  }

  /**
   * Returns the hash code for this type.
   *
   * @return The hash code value.
   */
  public int hashCode()
  {
    // Uses the same three fields as equals with multiplier 29, so equal headers hash equally; a
    // null field contributes 0.
    int result = opCode != null ? opCode.hashCode() : 0;
    result = 29 * result + (type != null ? type.hashCode() : 0);
    result = 29 * result + (senderId != null ? senderId.hashCode() : 0);
    return result;
  }
  
  public static com.zaldetra.ctmsrv.ctmapi.domain.Header JiBX_jibx_binding_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
      throws org.jibx.runtime.JiBXException {
    com.zaldetra.ctmsrv.ctmapi.domain.Header obj = null;
    obj = new com.zaldetra.ctmsrv.ctmapi.domain.Header();
    return obj;
  }

  public final com.zaldetra.ctmsrv.ctmapi.domain.Header JiBX_jibx_binding_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
      throws org.jibx.runtime.JiBXException {
    // The object stays pushed while its children are read. OpCode, MessageType and SenderId are
    // read in this fixed order, which must match the element order in the document.
    ctx.pushTrackedObject(this);
    this.opCode = OpCode.xml2op(ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "OpCode"));
    this.type = RequestReplyType.xml2type(ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "MessageType"));
    this.senderId = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "SenderId");
    ctx.popObject();
    return this;
  }
  
  public void unmarshal(IUnmarshallingContext arg0) throws JiBXException {
    // Index 1 must agree with JiBX_getIndex and with the index used in marshal.
    arg0.getUnmarshaller(1).unmarshal(this, arg0);
  }
  
  public final void JiBX_jibx_binding_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ctx)
      throws org.jibx.runtime.JiBXException {
    ctx.pushObject(this);
    // Writes elements in the same order unmarshal reads them. Namespace index 2 is the one the
    // access classes declare with an empty prefix.
    ctx.element(2, "OpCode", com.zaldetra.ctmsrv.ctmapi.domain.OpCode.op2xml(opCode))
        .element(2, "MessageType", com.zaldetra.ctmsrv.ctmapi.domain.RequestReplyType.type2xml(type))
        .element(2, "SenderId", senderId);
    ctx.popObject();
  }
  
  public void marshal(IMarshallingContext arg0) throws JiBXException {
    arg0.getMarshaller(1, "com.zaldetra.ctmsrv.ctmapi.domain.Header").marshal(this, arg0);
  }
  
  /**
   * This binding index is shared with unmarshal and marshal.
   */
  public int JiBX_getIndex() {
    return 1;
  }

}
