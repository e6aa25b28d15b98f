// Stand-in for the AnyLayer dialog library (per.goweii.anylayer, not served by any registry):
// ready-made content animations.
package per.goweii.anylayer.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    /** Slides the target up from below its own bottom edge into place. */
    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", heightOf(target), 0f);
    }

    /** Slides the target down out of sight by its own height. */
    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), heightOf(target));
    }

    private static float heightOf(View target) {
        int h = target.getHeight();
        if (h == 0) {
            h = target.getMeasuredHeight();
        }
        if (h == 0) {
            h = target.getResources().getDisplayMetrics().heightPixels;
        }
        return h;
    }
}
