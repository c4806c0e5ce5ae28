package com.mivorio.dev409411.app375349;

/**
 * A utility class to perform object easing for animations.
 */
public final class EasingUtil {
    /**
     * Returns an eased value, starting from zero.
     * @param t Current time in milliseconds.
     * @param c Change in value.
     * @param d Duration of animation in milliseconds.
     * @return An eased value suitable for use in an animation.
     */
    public static float easeOutCubic(final float t, final float c, final float d) {
        // For example, at t = d/2, p = -0.5, giving 0.875c. At t = 0 the result is 0, and at t = d
        // it is c. d must be non-zero.
        final float p = t / d - 1;
        return (p * (p * p) + 1) * c;
    }
}
