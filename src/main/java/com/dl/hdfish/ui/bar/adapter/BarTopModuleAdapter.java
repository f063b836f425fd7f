/*
 * Lists the pinned top entries of a module, showing only each TopBean's title in an
 * item_bar_top_module row.
 */
package com.dl.hdfish.ui.bar.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.model.BarModuleInfoModel;

public class BarTopModuleAdapter extends BGARecyclerViewAdapter<BarModuleInfoModel.TopBean> {

    public BarTopModuleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_bar_top_module);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BarModuleInfoModel.TopBean model) {


        // Only the title is bound. The other TopBean fields play no part in this row.
        helper.setText(R.id.tv_title,model.getTitle());


    }


}
