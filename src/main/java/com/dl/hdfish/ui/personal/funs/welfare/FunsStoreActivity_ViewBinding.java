/*
 * Binds FunsStoreActivity's title and list views and its back button click; unbind undoes each
 * binding and drops the activity reference.
 */
package com.dl.hdfish.ui.personal.funs.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

public class FunsStoreActivity_ViewBinding<T extends FunsStoreActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back button so unbind can remove its listener.
     */
    private View view2131689620;

    @UiThread
    public FunsStoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.storeList = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'storeList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view2131689620 = view;
        // The debouncing listener ignores rapid repeat taps before calling onClick.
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
        // A second unbind throws, since the first one clears the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleName = null;
        target.storeList = null;

        // Removing the listener releases the anonymous listener's hold on the activity.
        view2131689620.setOnClickListener(null);
        view2131689620 = null;

        this.target = null;
    }
}
