// Stand-in for the ENViews download view that the GSYVideoPlayer library uses as its loading
// indicator (not served by any registry), written from the app's calls.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator with a state: 0 (ready) until start(), 1 (running) after it; reset() goes
 * back to 0. It draws nothing of its own.
 */
public class ENDownloadView extends View {
    public static final int STATE_PRE = 0;
    public static final int STATE_DOWNLOADING = 1;

    private int mCurrentState = STATE_PRE;

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Starts the animation; only from the ready state. */
    public void start() {
        if (mCurrentState == STATE_PRE) {
            // Only the state changes here; the ENViews view also starts its download animation on
            // start().
            mCurrentState = STATE_DOWNLOADING;
            invalidate();
        }
    }

    /** Back to the ready state. */
    public void reset() {
        mCurrentState = STATE_PRE;
        invalidate();
    }
}
