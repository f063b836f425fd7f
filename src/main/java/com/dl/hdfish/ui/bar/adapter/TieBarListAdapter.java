/*
 * Binds each forum post record to one recycled list row. Each bind fills the avatar, name, level
 * and relative time, a title led by a highlighted "#section#" tag, location and counters, nested
 * horizontal lists of tags and badges, the follow and like states, a group of "@" mentions, and
 * either a video thumbnail or a photo grid. Taps on the avatar, name, follow, like and video are
 * only registered as child-click ids for an outside listener. Taps on a mention or a photo open
 * activities directly, looking the post up in mData by its bound position.
 */
package com.dl.hdfish.ui.bar.adapter;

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

public class TieBarListAdapter extends BGARecyclerViewAdapter<BarListModel> {

    /**
     * Read on every bind, so a new value only reaches rows that are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     *  为 1 时隐藏关注按钮
     */
    private int type;

    /**
     * Every row is inflated from item_bar_list.
     */
    public TieBarListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_bar_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, final BarListModel model) {
        // Setting the default image explicitly matters because a recycled row would otherwise keep
        // the previous post's avatar.
        if (!TextUtils.isEmpty(model.getHeadimg())){
            Glide.with(mContext).load(model.getHeadimg()).into(helper.getImageView(R.id.user_icon));
        }else {
            helper.getImageView(R.id.user_icon).setImageResource(R.mipmap.user_default_img);
        }

        helper.setText(R.id.tv_user_name, model.getNickname());
        helper.setText(R.id.tv_user_name, model.getNickname());
        helper.setText(R.id.tv_user_level, "LV."+ model.getLevel());

        // The raw time value is turned into display text by RxTimeUtils.getTimeStateNew.
        helper.setText(R.id.tv_time, RxTimeUtils.getTimeStateNew(model.getTime()));

        CSSTextView cssTextView = helper.getView(R.id.tv_title);
        // The section tag text built here is the exact string colored on the next lines, so both
        // must stay identical: section "Lake" gives "#Lake#  title" with "#Lake#" drawn in the
        // main blue.
        cssTextView.setText("#"+model.getMd_name()+"#  "+model.getTitle());
        cssTextView.setTextSize(16);
        cssTextView.setTextArrColor("#"+model.getMd_name()+"#", mContext.getResources().getColor(R.color.blueMain));
        // These ids are reported to the adapter's item-child click listener, so whoever sets that
        // listener decides what these taps do.
        helper.setItemChildClickListener(R.id.user_icon);
        helper.setItemChildClickListener(R.id.tv_user_name);
        helper.setItemChildClickListener(R.id.tv_attention);
        helper.setItemChildClickListener(R.id.ll_zan);
        helper.setItemChildClickListener(R.id.rl_video);

        if (!TextUtils.isEmpty(model.getPosition_als())){
            helper.getView(R.id.ll_location).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_location, model.getPosition_als());
        }else {
            // INVISIBLE rather than GONE keeps the location line's space, so rows with and without
            // a location keep the same layout.
            helper.getView(R.id.ll_location).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_browse_num, model.getView());
        helper.setText(R.id.tv_zan_num, model.getLiked());
        helper.setText(R.id.tv_comment_num, model.getComment());

        //标签列表
        RecyclerView tagList = helper.getView(R.id.tag_view);
        // A fresh layout manager and adapter on every bind means a recycled row never shows the
        // previous post's tags; with null tags the new adapter simply stays empty.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(linearLayoutManager);
        BarTagAdapter tagShowAdapter = new BarTagAdapter(tagList);
        tagList.setAdapter(tagShowAdapter);
        if (model.getTags()!=null){
            tagShowAdapter.setData(model.getTags());
            tagShowAdapter.notifyDataSetChanged();
        }

        //图标列表
        RecyclerView winList = helper.getView(R.id.win_list);
        // The badge list is rebuilt the same way, so null logos leave it empty rather than stale.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        winList.setLayoutManager(linearLayoutManager1);
        WinShowAdapter winShowAdapter = new WinShowAdapter(winList);
        winList.setAdapter(winShowAdapter);
        if (model.getLogo()!=null){
            winShowAdapter.setData(model.getLogo());
            winShowAdapter.notifyDataSetChanged();
        }


        //关注按钮状态
        if (type==1){
            helper.getView(R.id.tv_attention).setVisibility(View.GONE);
        }else {
            if (model.getFollow_user() == 0) {
                helper.getView(R.id.tv_attention).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_attention).setBackgroundResource(R.drawable.rec_orange_r5_stroke);
                helper.setTextColor(R.id.tv_attention, mContext.getResources().getColor(R.color.orange));
                helper.setText(R.id.tv_attention, "关注");
            } else if (model.getFollow_user() == 1) {
                helper.getView(R.id.tv_attention).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_attention).setBackgroundResource(R.drawable.rec_gray_r5_stroke);
                helper.setTextColor(R.id.tv_attention, mContext.getResources().getColor(R.color.color_hint));
                helper.setText(R.id.tv_attention, "已关注");
            } else if (model.getFollow_user() == 2) {
                helper.getView(R.id.tv_attention).setVisibility(View.GONE);
            }
        }

        //点赞按钮状态
        if (model.getFollow_like() == 0){
            helper.getImageView(R.id.iv_zan).setImageResource(R.mipmap.bar_zan);
        }else if (model.getFollow_like() == 1){
            helper.getImageView(R.id.iv_zan).setImageResource(R.mipmap.bar_zan_check);
        }

        MultipleTextViewGroup multipleTextViewGroup = helper.getView(R.id.contact_group);
        if (!RxDataUtils.isEmpty(model.getTick_users())){
            // One "@ nickname" label per tick user, in list order, so the index reported on click
            // maps back to the same user.
            atList = new ArrayList<>();
            atList.clear();
            multipleTextViewGroup.setVisibility(View.VISIBLE);
            for (int i = 0 ; i < model.getTick_users().size(); i++){
                atList.add("@ " + model.getTick_users().get(i).getNickname());
            }
            multipleTextViewGroup.setTextViews(atList);

        }else {
            multipleTextViewGroup.setVisibility(View.GONE);
        }
        // The listener reads mData at click time using the position captured at bind time; the
        // cast to Activity below requires mContext to be an Activity.
        multipleTextViewGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View view, int position1) {
                String id = mData.get(position).getTick_users().get(position1).getUser_id();
                // A logged-in user tapping their own mention, matched against the stored u_id,
                // opens their personal page without extras. Everyone else, and any tap while
                // logged out, opens OtherInfoActivity with "user_id".
                if (FishApplication.getInstance().isLogin()){
                    final UserModel userModel = UserInfoUtils.getUserInfo(mContext);
                    if (id.equals(userModel.getU_id())) {
                        Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                        mContext.startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
                    }else {
                        Intent intent = new Intent(mContext, OtherInfoActivity.class);
                        intent.putExtra("user_id", id);
                        mContext.startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
                    }
                }else {
                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                    intent.putExtra("user_id", id);
                    mContext.startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
                }
            }
        });
        GridView gridView = helper.getView(R.id.photo_grid);
        RelativeLayout rl_video = helper.getView(R.id.rl_video);
        // A non-empty video takes priority. The thumbnail URL is BASE_IMG_URL plus the pictures
        // string, and this branch only sets up the video area.
        if (!TextUtils.isEmpty(model.getVideo())){
            rl_video.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(NetClient.BASE_IMG_URL+model.getPictures()).into(helper.getImageView(R.id.iv_video));
        }else {
            rl_video.setVisibility(View.GONE);
            // The application-wide notShowPhoto setting hides the grid before the pictures are
            // checked.
            if (FishApplication.getInstance().notShowPhoto()){
                gridView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(model.getPictures())){
                gridView.setVisibility(View.VISIBLE);
                // Pictures are ';'-separated, so "a.jpg;b.jpg" gives two grid cells.
                String[] img = model.getPictures().split(";");
                final PhotoItem3Adapter photoAdapter = new PhotoItem3Adapter(mContext);
                gridView.setAdapter(photoAdapter);
                photoAdapter.setData(img);
                photoAdapter.notifyDataSetChanged();
                //图片点击事件
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
                        // The picture string is split again at tap time and only the first three
                        // entries are kept. Five pictures therefore send three URLs, along with
                        // the tapped index, to BigPhotoActivity.
                        String[] img = mData.get(position).getPictures().split(";");
                        ArrayList<String> imgUrls = new ArrayList<>();
                        for (int i = 0; i < img.length; i++) {
                            if (i < 3) {
                                imgUrls.add(img[i]);
                            }
                        }
                        if (imgUrls.size() != 0) {
                            Intent intent = new Intent(mContext, BigPhotoActivity.class);
                            intent.putStringArrayListExtra("imgUrls", imgUrls);
                            intent.putExtra("position", mPosition);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }else {
                gridView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Holds the mention labels of the most recently bound row that had mentions; each such bind
     * replaces it with a new list.
     */
    private List<String> atList;
}
