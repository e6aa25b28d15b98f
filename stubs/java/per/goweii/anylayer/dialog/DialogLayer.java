// Stand-in for the AnyLayer dialog library (per.goweii.anylayer, not served by any registry):
// a dialog layer shown in an android.app.Dialog whose full-screen window holds a dimmed
// background and the content layout placed by gravity.
package per.goweii.anylayer.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.Layer;

/**
 * In this stub, the layer is shown in its own full-screen android.app.Dialog window, and the dim
 * is just the background colour of that window's root frame. AnyLayer itself works differently:
 * its dialog layers are views added to the activity's decor view, with no separate Dialog window.
 */
public class DialogLayer extends Layer {
    /** Black at 60 %, the dim behind the content after backgroundDimDefault(). */
    private static final int DEFAULT_DIM_COLOR = Color.argb(153, 0, 0, 0);

    private final Context context;
    private int contentLayoutId;
    private int gravity = Gravity.CENTER;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private AnimatorCreator contentAnimator;
    private final List<OnClickListener> clickListeners = new ArrayList<>();
    private final List<int[]> clickIds = new ArrayList<>();
    private final List<DataBinder> dataBinders = new ArrayList<>();

    private Dialog dialog;
    private View content;
    private boolean shown;

    public DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(int layoutId) {
        this.contentLayoutId = layoutId;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        this.backgroundColor = DEFAULT_DIM_COLOR;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        this.contentAnimator = creator;
        return this;
    }

    @Override
    public DialogLayer onClick(OnClickListener listener, int... viewIds) {
        clickListeners.add(listener);
        clickIds.add(viewIds);
        if (content != null) {
            bindClicks(listener, viewIds);
        }
        return this;
    }

    @Override
    public DialogLayer bindData(DataBinder binder) {
        dataBinders.add(binder);
        if (content != null) {
            binder.bindData(this);
        }
        return this;
    }

    @Override
    public void show() {
        if (shown) {
            return;
        }
        shown = true;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        content = LayoutInflater.from(context).inflate(contentLayoutId, root, false);
        // Taps on the content itself must not fall through to the outside-tap handler.
        content.setClickable(true);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        FrameLayout.LayoutParams flp = lp instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) lp
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.gravity = gravity;
        root.addView(content, flp);

        for (int i = 0; i < clickListeners.size(); i++) {
            bindClicks(clickListeners.get(i), clickIds.get(i));
        }
        for (DataBinder binder : dataBinders) {
            binder.bindData(this);
        }

        final Dialog created = new Dialog(context);
        dialog = created;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The back key is handled here so that it plays the exit animation like dismiss().
        dialog.setCancelable(false);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                dismiss();
            }
            return true;
        });
        // A dialog closed some other way (e.g. with its window) no longer counts as shown.
        dialog.setOnDismissListener(d -> {
            if (dialog == created) {
                shown = false;
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();

        if (contentAnimator != null) {
            final View target = content;
            // Started after layout, so the animation knows the content's size.
            target.post(() -> {
                Animator in = contentAnimator.createInAnimator(target);
                if (in != null) {
                    in.start();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        if (!shown || dialog == null) {
            return;
        }
        shown = false;
        final Dialog closing = dialog;
        Animator out = contentAnimator != null && content != null
                ? contentAnimator.createOutAnimator(content) : null;
        if (out == null) {
            closing.dismiss();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                closing.dismiss();
            }
        });
        out.start();
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        if (content == null) {
            return null;
        }
        return (V) content.findViewById(id);
    }

    private void bindClicks(OnClickListener listener, int[] viewIds) {
        if (viewIds == null) {
            return;
        }
        for (int id : viewIds) {
            View v = content.findViewById(id);
            if (v != null) {
                v.setOnClickListener(clicked -> listener.onClick(this, clicked));
            }
        }
    }
}
