/*
 * ListView used as a picker. currentItem is an index into a WheelViewAdapter, and an inner
 * BaseAdapter bridges that adapter to the ListView and colours the current row. Tapping a row
 * makes it current. setCurrentItem clamps the index, redraws, scrolls so the item has two rows
 * above it, and fires change listeners only when the index changes. When the WheelViewAdapter
 * reports a change, the observer clamps currentItem to the new count before refreshing the list.
 */
package com.dl.hdfish.custom_view.dialog.dialogWheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简化的滚轮：一个竖直列表，点中的一项即为当前项（文字变蓝），并滚到可见区域的中间。
 * 条目视图由 WheelViewAdapter 提供。
 */
public class WheelView extends ListView {

    private static final int COLOR_CURRENT = Color.parseColor("#2B8CEE");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    /** 当前项上方留出的条目数，使其大致居中（可见约 5 项） */
    private static final int ITEMS_ABOVE = 2;

    private WheelViewAdapter viewAdapter;
    /**
     * Index of the highlighted row.
     */
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // With no adapter the list is empty, so setCurrentItem returns without doing anything.
            return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView asks for views only below getCount, so this runs only while an adapter is
            // set.
            View view = viewAdapter.getItem(position, convertView, parent);
            // Only TextView rows get the current or normal colour; other views are returned
            // untouched.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(position == currentItem ? COLOR_CURRENT : COLOR_NORMAL);
            }
            return view;
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // 条目数变少时当前项落到最后一项
            int count = listAdapter.getCount();
            // Example: 31 items shrinking to 29 with currentItem 30 moves it to 28 and fires the
            // change listeners.
            if (count > 0 && currentItem >= count) {
                setCurrentItem(count - 1);
            }
            // Runs even when nothing was clamped, so the list shows the new count.
            listAdapter.notifyDataSetChanged();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        // The ListView always uses the inner bridge adapter; the WheelViewAdapter is swapped
        // through setViewAdapter.
        setAdapter(listAdapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap goes through setCurrentItem first, so change listeners fire before click
                // listeners.
                setCurrentItem(position);
                for (OnWheelClickedListener listener : clickingListeners) {
                    listener.onItemClicked(WheelView.this, position);
                }
            }
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastState = SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only moves between idle and non-idle are reported; going from a touch scroll to
                // a fling fires nothing.
                if (lastState == SCROLL_STATE_IDLE && scrollState != SCROLL_STATE_IDLE) {
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(WheelView.this);
                    }
                } else if (lastState != SCROLL_STATE_IDLE && scrollState == SCROLL_STATE_IDLE) {
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(WheelView.this);
                    }
                }
                lastState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregisters from the previous adapter, so its changes no longer reach this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Reset without calling setCurrentItem, so no change listener fires.
        currentItem = 0;
        listAdapter.notifyDataSetChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项（超出范围时取最近的一端），变化时通知 OnWheelChangedListener。
     */
    public void setCurrentItem(int index) {
        int count = listAdapter.getCount();
        if (count == 0) {
            return;
        }
        // Out-of-range values go to the nearest end: -3 becomes 0, and 40 with 31 items becomes
        // 30.
        index = Math.max(0, Math.min(index, count - 1));
        int old = currentItem;
        currentItem = index;
        listAdapter.notifyDataSetChanged();
        // Puts two rows above the current one: index 5 puts row 3 at the top, and indexes 0 to 2
        // keep row 0 at the top.
        setSelection(Math.max(0, index - ITEMS_ABOVE));
        // Listeners fire after the redraw and the scroll, and only when the index actually
        // changed.
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

}
