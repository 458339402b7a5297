/*
 * Wires ContactUsActivity's annotated fields and click handler by hand. The constructor looks up
 * the three text views and the back button under a root view and assigns them to the target's
 * fields. It then routes back-button clicks through a debouncing listener to onViewClicked. unbind
 * reverses this, and because it clears target, a second call throws.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect that the bindings
     * were already cleared.
     */
    private ContactUsActivity target;

    /**
     * Held only so unbind can detach the click listener it set.
     */
    private View backView;

    public ContactUsActivity_ViewBinding(ContactUsActivity activity) {
        // The window's decor view is used as the search root, so every id must be somewhere in the
        // activity's view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.tv_kefu_email1 = Utils.findRequiredViewAsType(source, R.id.tv_email1, "field 'tv_kefu_email1'", TextView.class);
        target.tv_kefu_email2 = Utils.findRequiredViewAsType(source, R.id.tv_email2, "field 'tv_kefu_email2'", TextView.class);
        target.tv_copy_right = Utils.findRequiredViewAsType(source, R.id.tv_copy_right, "field 'tv_copy_right'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after one it has
        // just handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so any later call to unbind hits the exception
        // above.
        this.target = null;

        target.tv_kefu_email1 = null;
        target.tv_kefu_email2 = null;
        target.tv_copy_right = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
