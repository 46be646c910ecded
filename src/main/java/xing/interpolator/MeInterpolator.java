/*
 * Linear interpolator that returns the elapsed fraction unchanged, so an animation runs at
 * constant speed.
 */
package xing.interpolator;

import android.view.animation.Interpolator;

public class MeInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return t;
    }
}
