/*
 * Holds a duration as whole milliseconds, the given amount times a unit factor.
 */
package com.zaldetra.ctmsrv.ctmapi.util;

public class TimeScalar 
{
	public static final TimeScalar ZERO = new TimeScalar(0,TimeScalar.MILIISECONDS);
	
	public static final int MILIISECONDS = 1;
	public static final int SECONDS    = 1000;
	public static final int MINUTES    = 60000;
	
	private int miliseconds;
	
	public TimeScalar(int time, int type) 
	{
		// For example 3 and MINUTES give 180000; the int product overflows past 2147483647, about
		// 24.8 days.
		this.miliseconds = time * type;
	}
	
	public String toString()
	{
		return this.miliseconds + " millis";
	}
	
	public int getMiliseconds() {
		return miliseconds;
	}
	
	public int getSeconds() {
		return miliseconds / SECONDS;
	}
	
	public int getMinutes() {
		return miliseconds / MINUTES;
	}								
}
