/*
 * Holds state and type codes with three candidate times and resolves one effective time, where a
 * zero or negative time counts as unset; e.g. fallback 0, primary 500 and default 100 give 500.
 */
package app.timing;

public class TimeState {
    public int stateCode;
    public int typeCode;
    public long defaultTime;
    public long primaryTime;
    public long fallbackTime;

    // Prefers fallbackTime, then primaryTime, when positive; otherwise defaultTime
    public long getEffectiveTime() {
        long result = this.defaultTime;
        if (this.fallbackTime > 0) {
            result = this.fallbackTime;
        } else if (this.primaryTime > 0) {
            result = this.primaryTime;
        }
        return result;
    }
}
