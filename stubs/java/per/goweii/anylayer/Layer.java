// Stand-in for the AnyLayer dialog library (per.goweii.anylayer, not served by any registry):
// the base type every layer callback receives, with the callback interfaces.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public abstract class Layer {

    /** Told about a click on one of the view ids given to {@link #onClick}. */
    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    /** Run once the content view exists, before the layer appears. */
    public interface DataBinder {
        void bindData(Layer layer);
    }

    /** Makes the enter and exit animations of the content view; either may return null. */
    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public abstract Layer onClick(OnClickListener listener, int... viewIds);

    public abstract Layer bindData(DataBinder binder);

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShown();

    /** A view of the content layout, or null before show() or when the id is not in it. */
    public abstract <V extends View> V getView(int id);
}
