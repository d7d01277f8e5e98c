/*
 * Timeout failure with no extra data, built only by the implicit no-argument constructor.
 */
package com.vivo.assistant.sms.volley;

public class TimeoutError extends VolleyError {
}
