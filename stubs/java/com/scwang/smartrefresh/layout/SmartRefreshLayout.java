// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout): a pull-to-refresh
// container. Its RefreshHeader child sits above the top edge; a downward drag while the content is at
// its top pulls header and content down, and a release past the header's height refreshes.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    /**
     * The header moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Used as the refresh distance when the layout has no header.
     */
    private static final int DEFAULT_HEIGHT_DP = 60;

    private final int touchSlop;
    private RefreshHeader header;
    private View content;
    private OnRefreshListener listener;
    private RefreshState state = RefreshState.None;
    private int spinner;
    private int initializedHeight;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else {
                content = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(0, -h, w, 0);
            } else {
                child.layout(0, 0, w, h);
            }
        }
        if (header != null && initializedHeight != headerHeight()) {
            initializedHeight = headerHeight();
            header.onInitialized(this, initializedHeight, 2 * initializedHeight);
        }
    }

    private int headerHeight() {
        if (header != null) return header.getView().getMeasuredHeight();
        return (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private boolean canPull() {
        return state == RefreshState.None && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canPull() && ev.getY() - downY > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = canPull() && ev.getY() - downY > touchSlop;
                if (dragging) {
                    int h = headerHeight();
                    // The pull is linear at half the finger's travel and stops hard at twice the
                    // header height; the library instead damps the pull on a curve toward its
                    // maximum drag height, 2.5 header heights by default. For example, a 300 px
                    // drag under a 100 px header gives offset 150, which is past 100, so the state
                    // becomes ReleaseToRefresh.
                    int offset = (int) Math.max(0, Math.min(2 * h, (ev.getY() - downY) * DRAG_RATE));
                    moveSpinner(offset, true);
                    setState(offset >= h ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        animateSpinner(0, () -> setState(RefreshState.None));
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveSpinner(int offset, boolean pulling) {
        spinner = offset;
        if (header != null) {
            int h = headerHeight();
            float percent = h == 0 ? 0 : (float) offset / h;
            header.getView().setTranslationY(offset);
            if (pulling) {
                header.onPulling(percent, offset, h, h);
            } else {
                header.onReleasing(percent, offset, h, h);
            }
        }
        if (content != null) content.setTranslationY(offset);
    }

    private void animateSpinner(int to, Runnable end) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to).setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), false));
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, oldState, newState);
    }

    private void startRefresh() {
        int h = headerHeight();
        if (header != null) {
            header.onReleased(this, h, 2 * h);
            header.onStartAnimator(this, h, 2 * h);
        }
        setState(RefreshState.Refreshing);
        animateSpinner(h, null);
        if (listener != null) listener.onRefresh(this);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Runs once the layout has been laid out, so the header's height is known.
     */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) return false;
        post(() -> {
            if (state == RefreshState.None) startRefresh();
        });
        return true;
    }

    /**
     * The header hides after the delay its onFinish returns.
     */
    @Override
    public RefreshLayout finishRefresh() {
        // This stub starts hiding the header as soon as the header's onFinish delay ends; the
        // library's no-argument finishRefresh first waits until about 300 ms have passed since the
        // refresh began.
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            int delay = header == null ? 0 : header.onFinish(this, success);
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), delay);
        }
        return this;
    }
}
