// Stand-in for XTabLayout (com.androidkun.xtablayout), which no registry serves.
// Only the members the app calls: a row of text tabs that follows and drives a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends LinearLayout {
    /**
     * Selected and normal text colours are fixed here, and no indicator is drawn, unlike
     * XTabLayout, which takes both from its XML attributes.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#029BF9");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private ViewPager mViewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(new TextView(getContext()));
    }

    public void addTab(Tab tab) {
        final TextView view = tab.mView;
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChild(v);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                } else {
                    select(index);
                }
            }
        });
        // Tabs share the width equally and never scroll in this stub, unlike XTabLayout, which is
        // a horizontal scroll view with a scrollable mode.
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (getChildCount() == 1) {
            select(0);
        } else {
            view.setTextColor(COLOR_NORMAL);
        }
    }

    /**
     * Replaces the tabs with one per page, titled by the adapter (or, for a page without a title,
     * by the tab added before at that place), and keeps tab and page in step.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        List<CharSequence> oldTitles = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            oldTitles.add(((TextView) getChildAt(i)).getText());
        }
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                if (title == null && i < oldTitles.size()) {
                    title = oldTitles.get(i);
                }
                addTab(newTab().setText(title));
            }
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
            ((TextView) child).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public static class Tab {
        private final TextView mView;

        Tab(TextView view) {
            mView = view;
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }
    }
}
