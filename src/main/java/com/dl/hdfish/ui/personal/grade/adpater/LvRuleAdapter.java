/*
 * Binds LvRuleModel rows into item_rule_list for a RecyclerView, putting each model's level, name
 * and experience value into three text views.
 */
package com.dl.hdfish.ui.personal.grade.adpater;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.grade.model.LvRuleModel;

/**
 * 等级规则适配器
 */
public class LvRuleAdapter extends BGARecyclerViewAdapter<LvRuleModel> {
    public LvRuleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_rule_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LvRuleModel model) {
        // tv_action receives the level and tv_number the name, so the id names do not describe
        // their content here.
        helper.setText(R.id.tv_action, model.getLevel());
        helper.setText(R.id.tv_number, model.getName());
        helper.setText(R.id.tv_limit, model.getEx());
    }
}
