package com.sp.sdk;

/**
 * Watches system states (screen, charging, network ...) through the system performance service.
 * ManagerFactory hands out the one instance.
 */
public interface SpSystemStateManager {

    /**
     * One system state an observer asks to be told about. Records of the same state are equal, so
     * a state asked for twice counts once.
     */
    class SystemStateRecord {
        public final int state;

        public SystemStateRecord(int state) {
            this.state = state;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof SystemStateRecord && ((SystemStateRecord) obj).state == state;
        }

        @Override
        public int hashCode() {
            return state;
        }

        @Override
        public String toString() {
            return "SystemStateRecord{state=" + state + "}";
        }
    }
}
