/*
 * Wraps an ordered list of AutoEdit entries and carries it to and from XML through JiBX. Entries
 * are appended with addAutoEdit and read back by position. clone copies the list and each entry,
 * so the copy can be changed without touching the original. Equality ignores order, and hashCode
 * matches it by hashing the entries as a set. The JiBX methods pass the list to JiBX_MungeAdapter,
 * and unmarshal and marshal look up the handler under index 6, the number JiBX_getIndex returns.
 */
package com.zaldetra.ctmsrv.ctmapi.domain;

import com.zaldetra.ctmsrv.ctmapi.util.CollectionCompareUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**********************************************************************/
/** AutoEdit Collection
 */
public class AutoEdits implements Serializable, Cloneable, IUnmarshallable, IMarshallable
{
	private static final long serialVersionUID = -4318622188721554062L;
	/**
	 * This is a raw ArrayList, and the casts in getAutoEdit and clone rely on it holding only
	 * AutoEdit objects. It starts empty rather than null, but unmarshalling replaces it with
	 * whatever list the adapter returns.
	 */
	protected ArrayList autoEditList = new ArrayList();

	/** constructor */
	public AutoEdits()
	{
	}

	/** {@inheritDoc} */
	public String toString()
	{
		return autoEditList.toString();
	}

	/**
	 * clone - deep copy
	 * {@inheritDoc}
	 */
	@Override
	public Object clone()
	{
		try
		{
			// super.clone alone would leave both objects sharing one list, so the list and then
			// each element are replaced below.
			AutoEdits clone = (AutoEdits)super.clone();
			if (this.autoEditList != null)
			{
				// ArrayList.clone gives a new list holding the same AutoEdit references. The loop
				// then swaps each non-null entry for its own clone, and null entries stay null.
				clone.autoEditList = (ArrayList)this.autoEditList.clone();
				for (int i=0; i < this.autoEditList.size(); i++)
				{
					AutoEdit autoEdit = (AutoEdit)autoEditList.get(i);
					if (autoEdit != null)
						clone.autoEditList.set(i, autoEdit.clone());
				}
			}
			return clone;
		}
		catch (Exception ex)
		{
			throw new RuntimeException("unexpected clone error:" + ex); // can't happen
		}
	}

	/** add an edit instruction to the list */
	public void addAutoEdit(AutoEdit autoEdit)
	{
		// Null and duplicate entries are accepted as given; nothing here checks them.
		autoEditList.add(autoEdit);
	}

	/** get an ith AutoEdit from the list */
	public AutoEdit getAutoEdit(int index)
	{
		// An index outside 0 to size-1 throws IndexOutOfBoundsException, as ArrayList.get does.
		return (AutoEdit)autoEditList.get(index);
	}

	/** get the AutoEdit list size */
	public int sizeAutoEditList()
	{
		return autoEditList.size();
	}

	/** {@inheritDoc} */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		AutoEdits compare = (AutoEdits)obj;
		return CollectionCompareUtil.equalIgnoreOrder(compare.autoEditList, this.autoEditList);
	}

	/** {@inheritDoc} */
	public int hashCode()
	{
		// Hashed as a set, so that lists that equals takes for equal (same edits in any order)
		// hash alike. A null list hashes to 0.
		return autoEditList != null ? new HashSet(autoEditList).hashCode() : 0;
	}





	//
	// JiBX delegates
	//
	public static AutoEdits JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx)
			throws JiBXException
	{
		return new AutoEdits();
	}

	public final AutoEdits JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		ArrayList list;

		ctx.pushTrackedObject(this);                     // track AutoEdits object
		list = autoEditList;
		// The existing list is passed to the adapter when there is one. Only a null list is first
		// replaced by a fresh one from the adapter.
		if (list == null)
			list = JiBX_MungeAdapter.JiBX_jibx_binding_newinstance_1_0(ctx);
		// The field takes whatever list the adapter returns, which need not be the object that was
		// passed in.
		autoEditList = JiBX_MungeAdapter.JiBX_jibx_binding_unmarshal_1_0(list, ctx);
		ctx.popObject();
		return this;
	}

	@Override
	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException
	{
		IUnmarshaller unmarshaller;
		unmarshaller = ictx.getUnmarshaller(6);
		unmarshaller.unmarshal(this, ictx);
	}

	public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx)
		throws JiBXException
	{
		ctx.pushObject(this);
		// The list is handed over as it stands, so the elements are written in list order.
		JiBX_MungeAdapter.JiBX_jibx_binding_marshal_1_0(autoEditList, ctx);
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ictx) throws JiBXException
	{
		IMarshaller marshaller;
		marshaller = ictx.getMarshaller(6, "com.zaldetra.ctmsrv.ctmapi.domain.AutoEdits");
		marshaller.marshal(this, ictx);
	}

	public int JiBX_getIndex()
	{
		// Must stay equal to the index used in unmarshal and marshal above.
		return 6;
	}

	public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingFactory|";
}
