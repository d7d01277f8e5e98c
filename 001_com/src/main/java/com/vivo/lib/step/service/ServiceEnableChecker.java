/*
 * Lets a helper say whether its service T may be bound; acquireService checks this first.
 */
package com.vivo.lib.step.service;

import android.os.IInterface;

public interface ServiceEnableChecker<T extends IInterface> {
    boolean isEnable();
}
