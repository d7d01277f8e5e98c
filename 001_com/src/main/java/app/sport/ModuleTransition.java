/*
 * Holds two ISportModule.ModuleType values, from and to, set by the constructor but left public
 * and mutable.
 */
package app.sport;

import com.vivo.assistant.compat.ISportModule;

public class ModuleTransition {
    public ISportModule.ModuleType from;
    public ISportModule.ModuleType to;

    public ModuleTransition(ISportModule.ModuleType from, ISportModule.ModuleType to) {
        this.from = from;
        this.to = to;
    }
}
