/*
 * Binds each GoldRuleModel into one item_rule_list row of the RecyclerView the adapter is built
 * around, writing the rule's name, its amount with a leading plus sign and its max value into
 * three text views.
 */
package com.dl.hdfish.ui.personal.signin.rule;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.signin.model.GoldRuleModel;

/**
 * @explain 金币规则适配器
 */
public class GoldRuleAdapter extends BGARecyclerViewAdapter<GoldRuleModel> {

    public GoldRuleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_rule_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, GoldRuleModel model) {
        helper.setText(R.id.tv_action, model.getName());
        // The plus sign is joined to the value as text, so an add value of 5 shows as "+5".
        helper.setText(R.id.tv_number, "+" + model.getAdd());
        helper.setText(R.id.tv_limit, model.getMax());
    }
}
