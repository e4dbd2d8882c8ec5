/*
 * Returns a new JbossUUIDKeyGenerator on every call and passes on any exception its constructor
 * throws.
 */
package com.zaldetra.ctmsrv.ctmapi.id;

public class DefaultIdGeneratorFactory {
	public static IdGenerator getIdGenerator() throws Exception {
		return new JbossUUIDKeyGenerator();
	}

}
