package animator;

import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The spring animations added on one property of a target.
 */
public class SpringAnimationSet {
    private final CopyOnWriteArrayList<SpringAnimation> animations = new CopyOnWriteArrayList<>();

    public void add(SpringAnimation animation) {
        if (animation != null) {
            animations.addIfAbsent(animation);
        }
    }

    /** Stops the springs that run (on the main thread, as the library asks). */
    public void cancel() {
        for (SpringAnimation animation : animations) {
            if (animation.isRunning()) {
                animation.cancel();
            }
        }
    }
}
