package dynamic;

import com.torviria.animation.google.DynamicAnimation;

/**
 * Told when a DynamicAnimation has no animation left running on its target.
 */
public interface DynamicAnimationListener {
    void onAnimationEnd(Object target, DynamicAnimation animation, boolean canceled);
}
