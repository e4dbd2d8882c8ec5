package com.zaldetra.ctmsrv.ctmapi.util;

/**
 * Base class for unchecked exceptions that wrap a root cause. The cause is kept as the standard
 * Throwable cause, so ErrorCauseUtil finds it through getCause.
 */
public abstract class NestedRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 5439915454935047936L;

    public NestedRuntimeException(String message)
    {
        // Built without a cause, so getCause returns null.
        super(message);
    }

    public NestedRuntimeException(String message, Throwable cause)
    {
        // The cause may be null. It is then treated as no cause.
        super(message, cause);
    }
}
