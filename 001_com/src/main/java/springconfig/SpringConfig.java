package springconfig;

import springmath.SpringMath;

/**
 * Tension and friction of a spring with unit mass.
 */
public class SpringConfig {

    public double tension;
    public double friction;

    public SpringConfig(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;
    }

    /** A spring with the damping ratio and stiffness given. */
    public static SpringConfig create(double dampingRatio, double stiffness) {
        return new SpringConfig(SpringMath.tensionFromStiffness(stiffness),
                SpringMath.frictionFromDamping(dampingRatio, stiffness));
    }
}
