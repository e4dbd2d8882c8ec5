/*
 * Returns the string form of a newly constructed java.rmi.dgc.VMID on every call and keeps no
 * state.
 */
package com.zaldetra.ctmsrv.ctmapi.id;

import java.rmi.dgc.VMID;

public class VmidIdGenerator implements IdGenerator {
	public VmidIdGenerator(){
		super();
	}
	
	public String generateUniqueId(){
		return new VMID().toString();
	}
}
