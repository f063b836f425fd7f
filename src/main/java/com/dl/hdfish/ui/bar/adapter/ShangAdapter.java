/*
 * Shows a row of reward option strings with one highlighted as selected. The host sets the
 * selected index with setmPosition; fillData colours that row with the blue stroke style and every
 * other row grey.
 */
package com.dl.hdfish.ui.bar.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;

public class ShangAdapter extends BGARecyclerViewAdapter<String> {


    public ShangAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_shang);
    }

    /**
     * Index of the highlighted option. It starts at 0, so the first option appears selected until
     * changed. An index matching no row, such as -1, leaves every row grey.
     */
    private int mPosition = 0;

    /**
     * Only stores the index. Rows already on screen keep their old styling until the adapter is
     * notified and rebinds them.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getmPosition() {
        return mPosition;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.tv_item, model);
        // Text colour and background are both set in either branch, so a recycled row that was
        // selected before is reset when it is not.
        if (mPosition == position) {
            helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.blueMain));
            helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rec_blue_stroke_28));
        }else {
            helper.getTextView(R.id.tv_item).setTextColor(mContext.getResources().getColor(R.color.black_gray));
            helper.getView(R.id.tv_item).setBackground(mContext.getResources().getDrawable(R.drawable.rectangle_grayf5_r28));
        }
    }


}
