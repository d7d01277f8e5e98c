/*
 * Abstract base for serializable info records, each of which must supply its own toString text.
 */
package com.vivo.assistant.services.info.data;

import java.io.Serializable;

public abstract class InfoEntity implements Serializable {
    @Override
    public abstract String toString();
}
