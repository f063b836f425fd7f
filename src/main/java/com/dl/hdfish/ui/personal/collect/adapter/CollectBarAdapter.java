/*
 * Binds each collected post (a BarListModel) to one row of a RecyclerView, filling the author
 * header, a highlighted topic title, location, counters, tag and badge strips, the like icon,
 * @-mentioned users and either a video cover or a photo grid. The only method, fillData, is called
 * per row by the BGA base adapter and rebuilds every nested adapter and listener each time, since
 * row views are recycled. Clicks on mentioned users open a profile screen, and clicks on grid
 * photos open a full-screen viewer; both re-read the row's model from mData by the bound position.
 */
package com.dl.hdfish.ui.personal.collect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.adapter.BarTagAdapter;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.other.big.BigPhotoActivity;
import com.dl.hdfish.ui.personal.adapter.WinShowAdapter;
import com.dl.hdfish.ui.personal.fishplace.adapter.PhotoItem3Adapter;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxTimeUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.sflin.csstextview.CSSTextView;

import java.util.ArrayList;
import java.util.List;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

/**
 * Rows are inflated from item_collect_list; the data list (mData) and context (mContext) come from
 * the BGA base class.
 */
public class CollectBarAdapter extends BGARecyclerViewAdapter<BarListModel> {

    /**
     * Scratch list of "@ nickname" labels, replaced on each bind that has mentioned users, so
     * after binding it holds only the last such row's labels.
     */
    private List<String> atList;

    public CollectBarAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_collect_list);
    }

    /**
     * Every view is set on each call, with both branches of each check writing visibility, so a
     * recycled row never keeps state from the model it showed before.
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, BarListModel model) {
        // An empty head image URL falls back to the bundled default avatar instead of leaving the
        // previous row's picture.
        if (!TextUtils.isEmpty(model.getHeadimg())) {
            Glide.with(mContext).load(model.getHeadimg()).into(helper.getImageView(R.id.user_icon));
        } else {
            helper.getImageView(R.id.user_icon).setImageResource(R.mipmap.user_default_img);
        }
        helper.setText(R.id.tv_user_name, model.getNickname());
        helper.setText(R.id.tv_user_name, model.getNickname());
        helper.setText(R.id.tv_user_level, "LV." + model.getLevel());
        helper.setText(R.id.tv_time, RxTimeUtils.getTimeStateNew(model.getTime()));
        CSSTextView cssTextView = (CSSTextView) helper.getView(R.id.tv_title);
        // The topic name is wrapped in # marks and then coloured blue by matching that exact
        // substring; for md_name "Lure" and title "Big catch" the text is "#Lure#  Big catch" with
        // "#Lure#" in blueMain.
        cssTextView.setText("#" + model.getMd_name() + "#  " + model.getTitle());
        cssTextView.setTextSize(16);
        cssTextView.setTextArrColor("#" + model.getMd_name() + "#", mContext.getResources().getColor(R.color.blueMain));

        // Registers these child views so their taps reach the adapter's item-child click listener
        // with the row position.
        helper.setItemChildClickListener(R.id.user_icon);
        helper.setItemChildClickListener(R.id.tv_user_name);
        helper.setItemChildClickListener(R.id.iv_point);
        helper.setItemChildClickListener(R.id.ll_zan);
        helper.setItemChildClickListener(R.id.rl_video);

        if (!TextUtils.isEmpty(model.getPosition_als())) {
            helper.getView(R.id.ll_location).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_location, model.getPosition_als());
        } else {
            // INVISIBLE rather than GONE keeps the location row's space, so the layout height does
            // not jump between rows with and without a location.
            helper.getView(R.id.ll_location).setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tv_browse_num, model.getView());
        helper.setText(R.id.tv_zan_num, model.getLiked());
        helper.setText(R.id.tv_comment_num, model.getComment());

        // A fresh horizontal layout manager and tag adapter are attached on every bind; when
        // getTags() is null the new adapter stays empty, clearing tags from a recycled row.
        RecyclerView tagList = helper.getView(R.id.tag_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(linearLayoutManager);
        BarTagAdapter tagShowAdapter = new BarTagAdapter(tagList);
        tagList.setAdapter(tagShowAdapter);
        if (model.getTags() != null) {
            tagShowAdapter.setData(model.getTags());
            tagShowAdapter.notifyDataSetChanged();
        }

        // Same pattern as the tag strip, for the logo list shown by WinShowAdapter.
        RecyclerView winList = helper.getView(R.id.win_list);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        winList.setLayoutManager(linearLayoutManager1);
        WinShowAdapter winShowAdapter = new WinShowAdapter(winList);
        winList.setAdapter(winShowAdapter);
        if (model.getLogo() != null) {
            winShowAdapter.setData(model.getLogo());
            winShowAdapter.notifyDataSetChanged();
        }

        // 0 shows the plain like icon and 1 the checked one; any other value leaves the image as
        // it was.
        if (model.getFollow_like() == 0) {
            helper.getImageView(R.id.iv_zan).setImageResource(R.mipmap.bar_zan);
        } else if (model.getFollow_like() == 1) {
            helper.getImageView(R.id.iv_zan).setImageResource(R.mipmap.bar_zan_check);
        }

        MultipleTextViewGroup multipleTextViewGroup = (MultipleTextViewGroup) helper.getView(R.id.contact_group);
        // Each mentioned user becomes one "@ " + nickname label, so the label index matches the
        // index in getTick_users().
        if (!RxDataUtils.isEmpty(model.getTick_users())) {
            atList = new ArrayList<>();
            atList.clear();
            multipleTextViewGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < model.getTick_users().size(); i++) {
                atList.add("@ " + model.getTick_users().get(i).getNickname());
            }
            multipleTextViewGroup.setTextViews(atList);
        } else {
            multipleTextViewGroup.setVisibility(View.GONE);
        }
        // The listener is set whether or not the group is visible; the tapped label index
        // position1 picks the user from the same row's tick list.
        multipleTextViewGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View view, int position1) {
                final String id = mData.get(position).getTick_users().get(position1).getUser_id();
                // A logged-in user tapping their own mention (user id equal to the stored u_id)
                // opens their personal page; every other case opens the other-user page with the
                // id in the "user_id" extra.
                if (FishApplication.getInstance().isLogin()) {
                    UserModel userModel = UserInfoUtils.getUserInfo(mContext);
                    if (id.equals(userModel.getU_id())) {
                        Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                        mContext.startActivity(intent);
                        // The forward transition needs mContext to be an Activity, so the cast
                        // fails if the adapter is built with another Context.
                        BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
                    } else {
                        Intent intent = new Intent(mContext, OtherInfoActivity.class);
                        intent.putExtra("user_id", id);
                        mContext.startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
                    }
                } else {
                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                    intent.putExtra("user_id", id);
                    mContext.startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
                }
            }
        });

        GridView gridView = (GridView) helper.getView(R.id.photo_grid);
        RelativeLayout rl_video = helper.getView(R.id.rl_video);
        // A non-empty video field takes precedence: the video cover shows and the photo grid is
        // hidden even when pictures are present.
        if (!TextUtils.isEmpty(model.getVideo())) {
            rl_video.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            Glide.with(mContext).load(NetClient.BASE_IMG_URL + model.getPictures()).into(helper.getImageView(R.id.iv_video));
        } else {
            if (!TextUtils.isEmpty(model.getPictures())) {
                rl_video.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // Pictures are one ";"-separated string; "a.jpg;b.jpg" gives two grid cells.
                String[] img = model.getPictures().split(";");
                PhotoItem3Adapter photoAdapter = new PhotoItem3Adapter(mContext);
                gridView.setAdapter(photoAdapter);
                photoAdapter.setData(img);
                photoAdapter.notifyDataSetChanged();
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
                        // The string is split again at click time from mData, not from the bound
                        // array.
                        String[] img = mData.get(position).getPictures().split(";");
                        ArrayList<String> imgUrls = new ArrayList<>();
                        // At most the first three URLs go to the viewer; for "a;b;c;d" it receives
                        // [a, b, c], and tapping cell 1 opens it on b.
                        for (int i = 0; i < img.length; i++) {
                            if (i < 3) {
                                imgUrls.add(img[i]);
                            }
                        }
                        // A pictures value of only separators, such as ";", splits into zero
                        // entries, so nothing is opened.
                        if (imgUrls.size() != 0) {
                            Intent intent = new Intent(mContext, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("imgUrls", imgUrls);
                            intent.putExtra("position", mPosition);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                rl_video.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
            }
        }
    }
}
