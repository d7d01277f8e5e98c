/*
 * Serializable contract whose single method receives another instance of the same type.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import java.io.Serializable;

public interface ExpandedCardInfo extends Serializable {
    void update(ExpandedCardInfo expandedCardInfo);
}
