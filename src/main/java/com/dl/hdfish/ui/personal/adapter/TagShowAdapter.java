/*
 * Binds a list of TagFishModel items into a RecyclerView, one item_tag_personal row per model,
 * showing only the model's name in the tv_tag text view.
 */
package com.dl.hdfish.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;

public class TagShowAdapter extends BGARecyclerViewAdapter<TagFishModel> {
    public TagShowAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_tag_personal);
    }

    /**
     * Runs for each row as it is bound, so the tag text is set again on every recycled view.
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TagFishModel model) {
        helper.setText(R.id.tv_tag, model.getName());



    }
}
