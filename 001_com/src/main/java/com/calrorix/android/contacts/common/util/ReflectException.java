/*
 * Unchecked exception that takes a message, a cause, both or neither, and passes each straight to
 * the matching RuntimeException constructor.
 */
package com.calrorix.android.contacts.common.util;

public class ReflectException   extends RuntimeException
{
    private static final long   serialVersionUID = -6213149635297151442L;

    public ReflectException    (String message)
    {
        super (message);
    }

    public ReflectException    (String message, Throwable cause)
    {
        super (message, cause);
    }

    public ReflectException    ()
    {
        super ();
    }

    public ReflectException    (Throwable cause)
    {
        super (cause);
    }
}
