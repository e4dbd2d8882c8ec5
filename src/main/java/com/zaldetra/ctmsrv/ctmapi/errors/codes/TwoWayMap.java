/*
 * Keeps two HashMaps in step so that each key is found from its value and each value from its key.
 * Both keys and values must be unique.
 */
package com.zaldetra.ctmsrv.ctmapi.errors.codes;

import java.util.HashMap;
import java.util.Map;

public class TwoWayMap {
	private Map keyToVal = new HashMap();
	private Map valToKey = new HashMap();

	/**
	 * Both checks run before either map is written, so a rejected put leaves the two maps
	 * unchanged.
	 */
	public void put(Object key, Object val) {
		if (keyToVal.containsKey(key)) {
			throw new IllegalArgumentException("map already contains:" + key);
		}
		if (valToKey.containsKey(val)) {
			throw new IllegalArgumentException("map already contains:" + val);
		}
		keyToVal.put(key, val);
		valToKey.put(val, key);
	}

	public Object getByKey(Object key) {
		return keyToVal.get(key);
	}

	public Object getByVal(Object val) {
		return valToKey.get(val);
	}
}
