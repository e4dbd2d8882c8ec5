/*
 * Argument checks that throw IllegalArgumentException naming the field, and for numeric checks the
 * rejected value, and return normally when the value passes.
 */
package com.zaldetra.ctmsrv.ctmapi.util;

import java.util.Collection;

public final class ValidationUtils
{
	private ValidationUtils()
	{
	}

	public static void verityNonEmptyString(String str, String fieldName)
	{
		// Trimming makes whitespace-only strings such as "  " fail too.
		if (str == null || str.trim().length() == 0)
		{
			throw new IllegalArgumentException(fieldName + " should be set");
		}
	}

	public static void verityNonEmptyCollection(Collection collection, String fieldName)
	{
		if (collection == null || collection.size() == 0)
		{
			throw new IllegalArgumentException(fieldName + " should not be empty");
		}
	}

	public static void verityNotNull(Object obj, String fieldName)
	{
		if (obj == null)
		{
			throw new IllegalArgumentException(fieldName + " should be set");
		}
	}

	public static void verifyPositive(long value, String fieldName)
	{
		// Zero fails as well; for example -5 throws with got:-5 in the message.
		if (value <= 0)
		{
			throw new IllegalArgumentException(fieldName + " should be positive (got:" + value + ")");
		}
	}
    
    public static void verifyPositive(Integer value, String fieldName)
    {
        // A null Integer fails like zero, and the message then shows got:null.
        if (value == null || value.intValue() <= 0)
        {
            throw new IllegalArgumentException(fieldName + " should be positive (got:" + value + ")");
        }
    }

    public static void verifyNonNegative(long value, String fieldName)
    {
        // Zero passes here, unlike the positive checks.
        if (value < 0)
        {
            throw new IllegalArgumentException(fieldName + " should be non-negative (got:" + value + ")");
        }
    }

	public static void verifyRange(long value, long begin, long end, String fieldName)
	{
		// Both bounds are inclusive: with range 1 to 10, values 1 and 10 pass and 11 throws.
		if (value < begin || value > end)
		{
			throw new IllegalArgumentException(fieldName + " should be within range [" + begin + ".." + end + "] (got:" + value + ")");
		}
	}

	public static void verifyPositive(double value, String fieldName)
	{
		// Comparisons with NaN are false, so NaN passes this and the other double checks.
		if (value <= 0)
		{
			throw new IllegalArgumentException(fieldName + " should be positive (got:" + value + ")");
		}
	}

    public static void verifyNonNegative(double value, String fieldName)
    {
        if (value < 0)
        {
            throw new IllegalArgumentException(fieldName + " should be non-negative (got:" + value + ")");
        }
    }

	public static void verifyRange(double value, double begin, double end, String fieldName)
	{
		if (value < begin || value > end)
		{
			throw new IllegalArgumentException(fieldName + " should be within range [" + begin + ".." + end + "] (got:" + value + ")");
		}
	}


	/**
	 * The message is used as given, without a field name.
	 */
	public static void verifyCondition(boolean cond, String errorMsg)
	{
		if (!cond)
		{
			throw new IllegalArgumentException(errorMsg);			
		}
	}


}
