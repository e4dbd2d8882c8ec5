package com.zaldetra.ctmsrv.ctmapi.util;

/**
 * Base class for checked exceptions that wrap a root cause. The cause is kept as the standard
 * Throwable cause, so ErrorCauseUtil finds it through getCause.
 */
public abstract class NestedCheckedException extends Exception
{
    private static final long serialVersionUID = -4214613472946436102L;

    public NestedCheckedException(String message)
    {
        // Built without a cause, so getCause returns null.
        super(message);
    }

    public NestedCheckedException(String message, Throwable cause)
    {
        // The cause may be null. It is then treated as no cause.
        super(message, cause);
    }
}
