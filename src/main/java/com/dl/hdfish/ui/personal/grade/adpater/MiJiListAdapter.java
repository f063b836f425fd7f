/*
 * Fills item_mj_list rows from MiJiModel entries and exposes each row's tv_go button to the
 * activity's child click listener. The button is shown only for entries whose to_type parses to 3.
 */
package com.dl.hdfish.ui.personal.grade.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.grade.model.MiJiModel;

/**
 * 秘籍列表适配器
 */
public class MiJiListAdapter extends BGARecyclerViewAdapter<MiJiModel> {
    public MiJiListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_mj_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MiJiModel model) {
        helper.setText(R.id.tv_action, model.getTo_name());
        helper.setText(R.id.tv_number, model.getAdd());
        // Registering tv_go routes its taps, with the row position, to the listener set through
        // setOnItemChildClickListener.
        helper.setItemChildClickListener(R.id.tv_go);
        // to_type must be a numeric string, or Integer.parseInt throws NumberFormatException. Rows
        // are recycled, so both branches set visibility explicitly.
        if (Integer.parseInt(model.getTo_type()) == 3) {
            helper.getView(R.id.tv_go).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_go).setVisibility(View.GONE);
        }
    }
}
