// Stand-in for ExpandableLinearLayout (com.chaychan.library), which no registry serves.
// Only the members the app calls.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A vertical list of items: collapsed it shows the first two, expanded all of them. */
public class ExpandableLinearLayout extends LinearLayout {
    private static final int COLLAPSED_COUNT = 2;

    public interface OnStateChangeListener {
        void onStateChanged(boolean isExpanded);
    }

    private boolean mExpanded;
    private OnStateChangeListener mListener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItem(View item) {
        addView(item);
        item.setVisibility(mExpanded || getChildCount() <= COLLAPSED_COUNT ? VISIBLE : GONE);
    }

    public void toggle() {
        mExpanded = !mExpanded;
        for (int i = COLLAPSED_COUNT; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mExpanded ? VISIBLE : GONE);
        }
        if (mListener != null) {
            mListener.onStateChanged(mExpanded);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }
}
