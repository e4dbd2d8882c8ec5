package com.zaldetra.ctmsrv.ctmapi.domain;

/**
 * Utility and function methods to access package methods in domain beans
 */

public class BmcDomainObjectsHelper
{

	/** Set the validate parameter of an {@link OrderRequest} */
	public static void setOrderValidate(OrderRequest orderRequest, boolean validate)
	{
		// A null orderRequest throws NullPointerException here.
		orderRequest.setValidate(validate);
	}
}
