// Stand-in for AnyLayer's Layer (per.goweii.anylayer.Layer): a dialog layer added over the activity's
// content view, configured by chained calls and shown with show().
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Layer {
    private final Activity activity;
    private int layoutId;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private AnimatorCreator animatorCreator;
    private OnDismissListener onDismissListener;
    private final List<DataBinder> binders = new ArrayList<>();
    private final List<OnClickListener> clickListeners = new ArrayList<>();
    private final List<Integer> clickIds = new ArrayList<>();

    private FrameLayout root;
    private View content;
    private boolean dismissing;

    Layer(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        activity = (Activity) context;
    }

    public Layer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /**
     * Blurring is not done; the background colour alone dims the activity.
     */
    public Layer backgroundBlurPercent(float percent) {
        return this;
    }

    public Layer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public Layer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public Layer backgroundColorInt(int colorInt) {
        backgroundColor = colorInt;
        return this;
    }

    public Layer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Layer contentAnimator(AnimatorCreator creator) {
        animatorCreator = creator;
        return this;
    }

    public Layer bindData(DataBinder binder) {
        binders.add(binder);
        return this;
    }

    public Layer onClick(OnClickListener listener, int viewId) {
        clickListeners.add(listener);
        clickIds.add(viewId);
        return this;
    }

    public Layer onClickToDismiss(int viewId) {
        return onClick((layer, v) -> dismiss(), viewId);
    }

    public Layer onDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public <V extends View> V getView(int id) {
        return content.findViewById(id);
    }

    public boolean isShow() {
        return root != null && !dismissing;
    }

    public void show() {
        if (root != null) return;
        root = new FrameLayout(activity);
        root.setBackgroundColor(backgroundColor);
        // The layer is modal: a touch outside the content never reaches the activity below.
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        content = LayoutInflater.from(activity).inflate(layoutId, root, false);
        content.setClickable(true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = gravity;
        root.addView(content, lp);
        for (int i = 0; i < clickIds.size(); i++) {
            OnClickListener listener = clickListeners.get(i);
            content.findViewById(clickIds.get(i)).setOnClickListener(v -> listener.onClick(this, v));
        }
        for (DataBinder binder : binders) {
            binder.bindData(this);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The focused layer gets the back key before the activity does, and never passes it on.
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) dismiss();
            return true;
        });
        root.requestFocus();
        // Without a contentAnimator the layer and its background appear and vanish at once, where
        // AnyLayer's dialog plays its own default in and out animations.
        Animator in = animatorCreator == null ? null : animatorCreator.createInAnimator(content);
        if (in != null) in.start();
    }

    public void dismiss() {
        if (!isShow()) return;
        dismissing = true;
        if (onDismissListener != null) onDismissListener.onDismissing(this);
        Animator out = animatorCreator == null ? null : animatorCreator.createOutAnimator(content);
        if (out == null) {
            remove();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        out.start();
    }

    private void remove() {
        ((ViewGroup) root.getParent()).removeView(root);
        root = null;
        dismissing = false;
        if (onDismissListener != null) onDismissListener.onDismissed(this);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }
}
