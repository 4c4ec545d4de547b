// Stand-in for MPAndroidChart's Easing: the easing curve the app animates its pie charts with.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    private Easing() {
    }

    public enum EasingOption {
        EaseInOutQuad
    }

    /** The curve of option as an animator interpolator. */
    public static TimeInterpolator interpolator(EasingOption option) {
        return new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                // EaseInOutQuad: speeds up through the first half, slows down through the second.
                return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
            }
        };
    }
}
