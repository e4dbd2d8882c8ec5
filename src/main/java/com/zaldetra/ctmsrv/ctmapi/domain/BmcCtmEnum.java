package com.zaldetra.ctmsrv.ctmapi.domain;

import java.io.Serializable;

/**
 * Marker interface for all {@link Enum} implementations for CTM domain value objects.
 */
public interface BmcCtmEnum extends Serializable
{
}
