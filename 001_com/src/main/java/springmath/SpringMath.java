package springmath;

/**
 * Converts the physical spring parameters (stiffness, damping ratio) into the tension and friction
 * a SpringConfig holds, for a unit mass.
 */
public final class SpringMath {

    private SpringMath() {
    }

    /** With a unit mass the tension is the stiffness itself. */
    public static double tensionFromStiffness(double stiffness) {
        return stiffness;
    }

    /**
     * Friction that gives the damping ratio at the stiffness: the ratio times the critical
     * damping 2 * sqrt(stiffness).
     */
    public static double frictionFromDamping(double dampingRatio, double stiffness) {
        return dampingRatio * 2.0 * Math.sqrt(stiffness);
    }

    /** The damping ratio a tension and friction give. */
    public static double dampingFromFriction(double friction, double tension) {
        return tension <= 0 ? 0 : friction / (2.0 * Math.sqrt(tension));
    }
}
