package com.zaldetra.ctmsrv.ctmapi.errors;

/**
 * Marker interface for API warnings.
 */
public interface BmcCtmAPIWarning
{
}
