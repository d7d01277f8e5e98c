/*
 * Immutable pairing of a non-null value with a time and the TimeUnit the time is measured in;
 * instances are compared and hashed by all three fields.
 */
package rx.scheduling;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class Timed<T> {

    public final T value;

    public final long time;

    public final TimeUnit unit;


    /**
     * A null value or unit throws NullPointerException with the given message; time is not checked
     * and may be any long.
     */
    public Timed(@NonNull T value, long time, @NonNull TimeUnit unit) {
        Objects.requireNonNull(value, "value is null");
        this.value = value;
        this.time = time;
        Objects.requireNonNull(unit, "unit is null");
        this.unit = unit;
    }

    public long getTime() {
        return time;
    }

    @NonNull
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Timed) {
            Timed<?> other = (Timed<?>) o;
            return Objects.equals(value, other.value)
                    && time == other.time
                    && Objects.equals(unit, other.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal instances hash equally; value
        // cannot be null here because the constructor rejects it.
        int h = value.hashCode();
        h = h * 31 + (int) (time ^ (time >>> 31));
        h = h * 31 + unit.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
