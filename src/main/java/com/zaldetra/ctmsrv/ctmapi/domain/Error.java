/*
 * Describes one error by a code, a severity, a numeric category and a message, and carries it to
 * and from XML through JiBX. Every field is optional. unmarshal fills absent elements with null,
 * or with 0 for the category, and marshal leaves out null fields and a zero category, so those
 * values travel as missing elements. Severity is converted through ErrorSeverity.xml2severity and
 * severity2xml. equals and hashCode cover all four fields, and unmarshal and marshal use index 3,
 * the number JiBX_getIndex returns.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.util.DebugUtil;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Describes a particular error with an optional code and descriptive message.
 * 
 */
public class Error implements Serializable, IUnmarshallable, IMarshallable
{
	private static final long serialVersionUID = -7238225124731746031L;
	protected ErrorSeverity severity;
	protected String code;
	/**
	 * 0 also stands for "not given": the three-argument constructor leaves the category at 0, and
	 * marshal omits it.
	 */
	protected int category;
	protected String message;


	/** constructor - fields are optional */
	public Error()
	{}

	/** constructor */
	public Error(String code, ErrorSeverity severity, String message)
	{
		super();
		this.code = code;
		this.severity = severity;
		this.message = message;
	}

	@Override
	public String toString()
	{
		// Severity and category are left out of the text. For example, code E1 and message Bad
		// give the short class name followed by :E1:Bad.
		return DebugUtil.getShortClassName(getClass()) + ":" + code + ":" + message;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public ErrorSeverity getSeverity()
	{
		return severity;
	}

	public void setSeverity(ErrorSeverity severity)
	{
		this.severity = severity;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public int getCategory()
	{
		return category;
	}

	public void setCategory(int category)
	{
		this.category = category;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		Error error = (Error)obj;

		// The primitive category is compared first and directly. The three object fields must each
		// be null on both sides or equal.
		if (category != error.category)
			return false;
		if (code != null ? !code.equals(error.code) : error.code != null)
			return false;
		if (message != null ? !message.equals(error.message) : error.message != null)
			return false;
		if (severity != null ? !severity.equals(error.severity) : error.severity != null)
			return false;

		return true;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode()
	{
		int result;
		result = (severity != null ? severity.hashCode() : 0);
		result = 29 * result + (code != null ? code.hashCode() : 0);
		// The int category is added as it is, with no null check. For example, all object fields
		// null and category 4 gives 0, then 0, then 4, then 29*4 = 116.
		result = 29 * result + category;
		result = 29 * result + (message != null ? message.hashCode() : 0);
		return result;
	}

	
	//
	// JiBX delegates
	//
	public static Error JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		return new Error();
	}

	public final Error JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushTrackedObject(this);      // track Error object
		// Elements are read in sequence as Code, Severity, Category, Message, which is the order
		// marshal writes them. Each three-argument call returns its default when the element is
		// absent.
		code = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Code", null);
		// A missing Severity element passes null to xml2severity, so the result in that case
		// depends on that method.
		severity = ErrorSeverity.xml2severity(ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Severity", null));
		category = ctx.parseElementInt("http://zaldetra.com/ctmapi/domain", "Category", 0);
		message = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Message", null);
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException
	{
		IUnmarshaller unmarshaller;
		unmarshaller = ictx.getUnmarshaller(3);
		unmarshaller.unmarshal(this, ictx);
	}

	public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushObject(this);
		if (code != null)
			ctx.element(2, "Code", code);
		if (severity != null)
			ctx.element(2, "Severity", ErrorSeverity.severity2xml(severity));
		// A category of 0 is not written, and unmarshal reads a missing Category back as 0, so a 0
		// survives the round trip. For example, an Error with only a message set writes just a
		// Message element.
		if (category != 0)
			ctx.element(2, "Category", Utility.serializeInt(category));
		if (message != null)
			ctx.element(2, "Message", message);
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ictx) throws JiBXException
	{
		IMarshaller marshaller;
		marshaller = ictx.getMarshaller(3, "com.zaldetra.ctmsrv.ctmapi.domain.Error");
		marshaller.marshal(this, ictx);
	}

	public int JiBX_getIndex()
	{
		// Must stay equal to the index used in unmarshal and marshal above.
		return 3;
	}

	public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";
}
