/*
 * Single-method contract that the generators in this package implement to return identifier
 * strings.
 */
package com.zaldetra.ctmsrv.ctmapi.id;

public interface IdGenerator {
	String generateUniqueId();
}
