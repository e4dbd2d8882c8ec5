package com.zaldetra.ctmsrv.ctmapi.serialization;

public class CtmMessageSerializerFactory {

	/**
	 * Returns a the default serializer
	 * @return a new JiBX based serializer
	 */
	public static CtmMessageSerializer createDefaultSerializer(){
		// Each call builds a new serializer; none is shared.
		return new JibxCtmMessageSerializer();
	}
}
