/*
 * Serializable holder pairing a numeric return code with a string payload.
 */
package com.vivo.assistant.flight.model;

import java.io.Serializable;

public class NorsabexH5Link implements Serializable {
    public int retcode;
    public String data;
}
