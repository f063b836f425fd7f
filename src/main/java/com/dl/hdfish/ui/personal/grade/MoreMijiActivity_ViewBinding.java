/*
 * Wires a MoreMijiActivity to its layout. The constructor looks up the title and image views into
 * the target's fields and attaches a debouncing click listener to the back button that calls
 * target.onClick(). unbind reverses each step and may run only once.
 */
package com.dl.hdfish.ui.personal.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import me.kareluo.intensify.image.IntensifyImageView;

public class MoreMijiActivity_ViewBinding<T extends MoreMijiActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener it set.
     */
    private View titleBackView;

    @UiThread
    public MoreMijiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups fail at bind time when an id is missing from the layout, so every
        // bound id must exist in activity_more_miji.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.intensifyImage = Utils.findRequiredViewAsType(source, R.id.intensify_image, "field 'intensifyImage'", IntensifyImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleName = null;
        target.intensifyImage = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;

        this.target = null;
    }
}
