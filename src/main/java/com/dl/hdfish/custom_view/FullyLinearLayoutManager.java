/*
 * Vertical, non-reversed LinearLayoutManager with auto-measure on, so a wrap_content RecyclerView
 * can size itself to its items.
 */
package com.dl.hdfish.custom_view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直的 LinearLayoutManager，高度随内容撑开（放在 ScrollView 里时显示全部条目）。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        setAutoMeasureEnabled(true);
    }
}
