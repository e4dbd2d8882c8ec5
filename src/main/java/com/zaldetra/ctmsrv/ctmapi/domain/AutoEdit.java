/*
 * Holds one pair of strings, a variable name and its expression, and carries the pair to and from
 * XML through JiBX. The getters, setters, equals and hashCode all work on the same two fields.
 * unmarshal and marshal hand the object to the handler the context registers under index 7, which
 * is the same number JiBX_getIndex returns. The JiBX_ methods below read and write a Var element
 * followed by a VarExpr element.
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

/****************************************************************************/
/** AutoEdit for JiBX: a variable name and its expression
 */

public class AutoEdit implements Serializable, Cloneable, IUnmarshallable, IMarshallable
{
	private static final long serialVersionUID = -830825184991926922L;
	protected String var;
	protected String varExpr;

	/** constructor */
	public AutoEdit()
	{
	}

	/** constructor with initialization */
	public AutoEdit(String var, String varExpr)
	{
		super();
		this.var = var;
		this.varExpr = varExpr;
	}

	/** {@inheritDoc} */
	@Override
	public Object clone()
	{
		try
		{
			// Object.clone copies both String references, and Strings are immutable, so the copy
			// shares nothing that can change.
			return super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new RuntimeException("unexpected clone error:" + ex); // can't happen
		}
	}

	/** {@inheritDoc} */
	public String toString()
	{
		// A null field prints as "null", so a newly constructed object shows as null=null.
		return var + "=" + varExpr;
	}

	public String getVar()
	{
		return var;
	}

	public void setVar(String var)
	{
		this.var = var;
	}

	public String getVarExpr()
	{
		return varExpr;
	}

	public void setVarExpr(String varExpr)
	{
		this.varExpr = varExpr;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		// Comparing getClass rather than using instanceof means a subclass instance never equals
		// an AutoEdit, even when its fields match.
		if (obj == null || getClass() != obj.getClass())
			return false;

		AutoEdit autoEdit = (AutoEdit)obj;
		if (var != null ? !var.equals(autoEdit.var) : autoEdit.var != null)
			return false;
		if (varExpr != null ? !varExpr.equals(autoEdit.varExpr) : autoEdit.varExpr != null)
			return false;

		return true;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode()
	{
		int result;
		result = (var != null ? var.hashCode() : 0);
		// Each step multiplies by 29 before adding the next field's hash, with 0 for null. For
		// example, var null and varExpr hashing to 5 gives 29*0+5 = 5. Equal objects always hash
		// alike, since the same two fields feed both methods.
		result = 29 * result + (varExpr != null ? varExpr.hashCode() : 0);
		return result;
	}


	//
	// JiBX delegates
	//
	public static AutoEdit JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		return new AutoEdit();
	}

	public final AutoEdit JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushTrackedObject(this);      // track AutoEdit object
		// Elements are read in sequence, so Var must come before VarExpr, which is the order
		// marshal writes them. The two-argument parseElementText takes no default, so both
		// elements are required, unlike the optional ones in Error.
		var = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "Var");
		varExpr = ctx.parseElementText("http://zaldetra.com/ctmapi/domain", "VarExpr");
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException
	{
		IUnmarshaller unmarshaller;
		unmarshaller = ictx.getUnmarshaller(7);
		unmarshaller.unmarshal(this, ictx);
	}

	public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushObject(this);
		// Writes Var then VarExpr in the namespace the context knows by index 2. This order must
		// stay in step with the unmarshal method above.
		ctx.element(2, "Var", var).element(2, "VarExpr", varExpr);
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ictx) throws JiBXException
	{
		IMarshaller marshaller;
		marshaller = ictx.getMarshaller(7, "com.zaldetra.ctmsrv.ctmapi.domain.AutoEdit");
		marshaller.marshal(this, ictx);
	}

	public int JiBX_getIndex()
	{
		// Must stay equal to the index passed to getUnmarshaller and getMarshaller in this class.
		return 7;
	}

	public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";
}
