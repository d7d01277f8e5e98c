package springinterpolator;

import android.view.animation.Interpolator;

import springconfig.SpringConfig;
import springmath.SpringMath;

/**
 * Interpolator of a snap scroll. Mode 0 follows a damped spring (unit mass, the config's tension
 * and friction) that starts at 0 with the fling velocity and settles on the distance; mode 1 is
 * the viscous-fluid curve of the framework scroller with a fixed duration set by the caller.
 */
public class SpringInterpolator implements Interpolator {

    /** Told once when an interpolation reaches its end. */
    public interface EndScrollListener {
        void endScroll();
    }

    public static final int MODE_SPRING = 0;
    public static final int MODE_VISCOUS_FLUID = 1;

    // The spring counts as settled within half a pixel of the target and below this speed (px/s).
    private static final double REST_DISPLACEMENT = 0.5;
    private static final double REST_VELOCITY = 5.0;
    private static final double MAX_DURATION_MS = 5000.0;

    private static final float VISCOUS_FLUID_SCALE = 8.0f;
    private static final float VISCOUS_FLUID_NORMALIZE;
    private static final float VISCOUS_FLUID_OFFSET;

    static {
        VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
        VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);
    }

    private SpringConfig springConfig = SpringConfig.create(0.95, 250);
    private int mode = MODE_SPRING;
    private double distance;
    private double startVelocity;
    private double durationMs;
    private float velocity;
    private boolean ended;
    private EndScrollListener endScrollListener;

    public void setSpringConfig(SpringConfig springConfig) {
        if (springConfig != null) {
            this.springConfig = springConfig;
        }
    }

    public void setMode(int mode) {
        this.mode = mode == MODE_VISCOUS_FLUID ? MODE_VISCOUS_FLUID : MODE_SPRING;
    }

    public int getMode() {
        return mode;
    }

    public void setEndScrollListener(EndScrollListener listener) {
        this.endScrollListener = listener;
    }

    /** Starts a spring run over the distance (px) with the start velocity (px/s). */
    public void start(int distance, int velocity) {
        this.distance = distance;
        this.startVelocity = velocity;
        this.velocity = velocity;
        this.ended = false;
        this.durationMs = computeDuration();
    }

    /** Time the spring takes to settle, in ms; 0 when there is nothing to move. */
    public float getDuration() {
        return (float) durationMs;
    }

    /** Speed at the last interpolated point, in px/s. */
    public float getVelocity() {
        return velocity;
    }

    @Override
    public float getInterpolation(float input) {
        float result;
        if (mode == MODE_VISCOUS_FLUID) {
            float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            result = interpolated > 0 ? interpolated + VISCOUS_FLUID_OFFSET : interpolated;
        } else if (distance == 0 || durationMs <= 0) {
            velocity = 0;
            result = input;
        } else {
            double t = input * durationMs / 1000.0;
            double[] state = solve(t);
            velocity = (float) state[1];
            result = (float) (state[0] / distance);
        }
        if (input >= 1.0f) {
            velocity = 0;
            if (!ended) {
                ended = true;
                if (endScrollListener != null) {
                    endScrollListener.endScroll();
                }
            }
            return 1.0f;
        }
        ended = false;
        return result;
    }

    private double computeDuration() {
        if (distance == 0 && startVelocity == 0) {
            return 0;
        }
        // Steps of 1 ms until the spring rests, at most MAX_DURATION_MS.
        for (int ms = 1; ms <= MAX_DURATION_MS; ms++) {
            double[] state = solve(ms / 1000.0);
            if (Math.abs(distance - state[0]) < REST_DISPLACEMENT && Math.abs(state[1]) < REST_VELOCITY) {
                return ms;
            }
        }
        return MAX_DURATION_MS;
    }

    /**
     * Position (px from the start) and velocity (px/s) at time t (s), from the closed form of the
     * damped oscillator x'' + c x' + k (x - distance) = 0.
     */
    private double[] solve(double t) {
        double k = springConfig.tension;
        double c = springConfig.friction;
        double u0 = -distance;
        double v0 = startVelocity;
        double omega = Math.sqrt(k);
        double zeta = SpringMath.dampingFromFriction(c, k);
        double u;
        double v;
        if (zeta < 1.0) {
            double omegaD = omega * Math.sqrt(1.0 - zeta * zeta);
            double a = u0;
            double b = (v0 + zeta * omega * u0) / omegaD;
            double decay = Math.exp(-zeta * omega * t);
            double cos = Math.cos(omegaD * t);
            double sin = Math.sin(omegaD * t);
            u = decay * (a * cos + b * sin);
            v = decay * ((b * omegaD - zeta * omega * a) * cos - (a * omegaD + zeta * omega * b) * sin);
        } else if (zeta == 1.0) {
            double a = u0;
            double b = v0 + omega * u0;
            double decay = Math.exp(-omega * t);
            u = (a + b * t) * decay;
            v = (b - omega * (a + b * t)) * decay;
        } else {
            double root = omega * Math.sqrt(zeta * zeta - 1.0);
            double r1 = -zeta * omega + root;
            double r2 = -zeta * omega - root;
            double c2 = (v0 - r1 * u0) / (r2 - r1);
            double c1 = u0 - c2;
            u = c1 * Math.exp(r1 * t) + c2 * Math.exp(r2 * t);
            v = c1 * r1 * Math.exp(r1 * t) + c2 * r2 * Math.exp(r2 * t);
        }
        return new double[] {distance + u, v};
    }

    private static float viscousFluid(float x) {
        x *= VISCOUS_FLUID_SCALE;
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787944117f;   // 1/e == exp(-1)
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }
}
