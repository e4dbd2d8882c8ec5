package com.zaldetra.ctmsrv.ctmapi.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class CollectionCompareUtil
{
	/**
	 * Two nulls compare equal, and null never equals a non-null collection. Duplicate counts are
	 * ignored: [a,a,b] equals [a,b,b] because both have size 3 and the same distinct elements.
	 */
	public static boolean equalIgnoreOrder(Collection c1, Collection c2)
	{
		if ((c1 == null) || (c2 == null))
		{
			return (c1 == c2);
		}
		if ((c1 instanceof Set) && (c2 instanceof Set))
		{
			// When both are Sets, the Set contract compares them without regard to order.
			return c1.equals(c2);
		}
		if (c1.size() != c2.size())
		{
			return false;
		}
		// so, same size and may contain duplicates. Using Sets to eliminate
		// common duplicates
		Set c1Set = new HashSet(c1.size());
		c1Set.addAll(c1);
		Set c2Set = new HashSet(c2.size());
		c2Set.addAll(c2);
		return c1Set.equals(c2Set);
	}

}
