/*
 * Declares an empty abstract class that has no fields or methods of its own.
 */
package com.zaldetra.ctmsrv.ctmapi.connector.mx;

public abstract class MBeanServerLocator
{
}
