/*
 * Shows another user's profile: a header with avatar, name, counts, tags and follow state, and
 * below it that user's posts, either as a post list or as a photo album. onCreate reads user_id
 * from the intent, builds the presenter and both request maps, then fires the header request
 * (getOtherInfo, answered by setUser) and the list request (getOtherBlog, answered by setBlog).
 * page, isRefresh, isAlbum and dataMap are shared between the pull handlers, the tab clicks and
 * setBlog, so every list request goes out with whatever page and filter they last set. Follow and
 * like taps update the UI at once and send a request. The matching success callback then shows a
 * toast and flips the remembered state.
 */
package com.dl.hdfish.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.bumptech.glide.Glide;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.GradationScrollView;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.adapter.TieBarListAdapter;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.message.chat.ChatActivity;
import com.dl.hdfish.ui.other.adapter.PhotoAlbumAdapter;
import com.dl.hdfish.ui.other.big.BigHeaderActivity;
import com.dl.hdfish.ui.other.presenter.OtherInfoPresenter;
import com.dl.hdfish.ui.other.report.ReportOtherActivity;
import com.dl.hdfish.ui.other.view.OtherInfoView;
import com.dl.hdfish.ui.personal.adapter.TagShowAdapter;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the scroll listener to swap the top and bottom bars, and OtherInfoView so the
 * presenter can push header data, list pages, loading states and follow or like results back into
 * this screen.
 */
public class OtherInfoActivity extends BaseActivity implements GradationScrollView.ScrollViewListener, OtherInfoView {
    @BindView(R.id.scrollView)
    GradationScrollView scrollView;
    @BindView(R.id.tv_funs_num)
    TextView tvFunsNum;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.tag_list)
    RecyclerView tagList;
    private TagShowAdapter tagShowAdapter;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.tv_fish_1)
    TextView tvFish1;
    @BindView(R.id.tv_fish_2)
    TextView tvFish2;
    @BindView(R.id.tv_album_1)
    TextView tvAlbum1;
    @BindView(R.id.tv_album_2)
    TextView tvAlbum2;
    @BindView(R.id.view_fish_1)
    View viewFish1;
    @BindView(R.id.view_fish_2)
    View viewFish2;
    @BindView(R.id.view_album_1)
    View viewAlbum1;
    @BindView(R.id.view_album_2)
    View viewAlbum2;
    @BindView(R.id.bar_list)
    RecyclerView barList;
    /**
     * Parameters for the header request: user_id and, only while logged in, fans_id. The header
     * retry listener sends the same map again.
     */
    private Map<String, String> map;
    private String user_id;
    private OtherInfoPresenter infoPresenter;
    @BindView(R.id.ll_album_1)
    LinearLayout llAlbum1;
    /**
     * One-based page of the list. Load-more increments it; pull-down refresh, loadData and every
     * tab click reset it to 1; onFail1 steps it back after a failed request.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Set by a pull gesture, so showProgress1 does not cover the list with the loading view;
     * refreshSuccess sets it back to false.
     */
    private boolean isRefresh;
    /**
     * Chooses which adapter setBlog fills. Only the tab clicks change it, so it starts as false
     * and the first load fills the post adapter.
     */
    private boolean isAlbum;
    private PhotoAlbumAdapter albumAdapter;
    private TieBarListAdapter fishAdapter;
    /**
     * Parameters for every list request. The map is kept between calls, so later requests only
     * overwrite page, token and pictures. The user_id, md_id and limit put in by loadData stay in
     * place.
     */
    private Map<String, String> dataMap = new HashMap<>();
    /**
     * One list that backs both adapters. setBlog clears it on page 1 and appends to it on later
     * pages, and the item click handlers index into it by adapter position.
     */
    private List<BarListModel> data = new ArrayList<>();
    /**
     * Wraps barList only, so list loading, empty and error states cover the list but leave the
     * header visible.
     */
    private LoadingLayout loadingLayout1;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * Wraps the whole activity, for the header request's loading and error states.
     */
    private LoadingLayout loadingLayout;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    /**
     * Avatar URL from setUser, set only when the URL is non-empty; the avatar click hands it to
     * the big-image screen.
     */
    private String imgUrls;
    /**
     * Follow state (0 or 1) before the most recent toggle, of the header or of a list item (all of
     * this user); followSuccess reads it to pick its toast and header text.
     */
    private int isAttention;
    /**
     * Like state of the most recently tapped item before the tap; likeSuccess reads it to pick its
     * toast and then flips it.
     */
    private int isZan;
    /**
     * Header follow state from setUser and followSuccess: 0 follows on click, 1 asks before
     * unfollowing.
     */
    private int follow;
    /**
     * Profile from the last setUser call; the chat click does nothing while it is still null.
     */
    private UserModel otherUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_info);
        ButterKnife.bind(this);
        setTranslucentForImageView(this, null);
        // user_id must be read before initView, which puts it into the header map. initView also
        // creates infoPresenter, which initRefresh's handlers, initList's listeners and loadData
        // all call.
        getFromData();
        initView();
        initRefresh();
        initList();
        loadData();
    }

    private void initRefresh() {

        // Header and footer views are each set as the view and also added as UI handlers, so they
        // follow the pull, release and complete states of the frame.
        HeaderView headerView = new HeaderView(this);
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);

        FooterView footerView = new FooterView(this);
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Marks the load as a pull gesture so showProgress1 leaves the list visible. page
                // goes up before the request: from page 2 the request asks for "3".
                isRefresh = true;
                page++;
                dataMap.put("page", page + "");
                infoPresenter.getOtherBlog(dataMap);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Back to page 1 so that setBlog clears data before adding the fresh first page.
                page = 1;
                dataMap.put("page", page + "");
                infoPresenter.getOtherBlog(dataMap);
            }
        });
    }

    private void initList() {
        // The post adapter is attached first. The album adapter is only created here and gets
        // attached when an album tab is clicked.
        fishAdapter = new TieBarListAdapter(barList);
        barList.setAdapter(fishAdapter);
        fishAdapter.setType(1);

        barList.setFocusable(false);
        // With nested scrolling off, the list scrolls as part of the outer GradationScrollView,
        // which drives onScrollChanged.
        barList.setNestedScrollingEnabled(false);

        albumAdapter = new PhotoAlbumAdapter(barList);
        initListener();

    }

    /**
     * Listeners are set on the post adapter only. Positions index data, which setBlog also handed
     * to the adapter.
     */
    private void initListener() {
        fishAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(OtherInfoActivity.this, BarDetailActivity.class);
                intent.putExtra("blog_id", data.get(position).getId());
                mSwipeBackHelper.forward(intent);
            }
        });
        fishAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Author id of the tapped item, used by the avatar, name and follow cases.
                String id = data.get(position).getU_id();
                switch (childView.getId()) {
                    // Avatar and name taps act the same way. A logged-in user tapping their own
                    // post opens their personal page. Any other author, or any tap while logged
                    // out, opens a new OtherInfoActivity for that author.
                    case R.id.user_icon:
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(OtherInfoActivity.this);
                            if (id.equals(userModel.getU_id())) {
                                Intent intent = new Intent(OtherInfoActivity.this, PersonalInfoActivity.class);
                                mSwipeBackHelper.forward(intent);
                            } else {
                                Intent intent = new Intent(OtherInfoActivity.this, OtherInfoActivity.class);
                                intent.putExtra("user_id", id);
                                mSwipeBackHelper.forward(intent);
                            }
                        } else {
                            Intent intent = new Intent(OtherInfoActivity.this, OtherInfoActivity.class);
                            intent.putExtra("user_id", id);
                            mSwipeBackHelper.forward(intent);
                        }
                        break;
                    case R.id.tv_user_name:
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(OtherInfoActivity.this);
                            if (id.equals(userModel.getU_id())) {
                                Intent intent = new Intent(OtherInfoActivity.this, PersonalInfoActivity.class);
                                mSwipeBackHelper.forward(intent);
                            } else {
                                Intent intent = new Intent(OtherInfoActivity.this, OtherInfoActivity.class);
                                intent.putExtra("user_id", id);
                                mSwipeBackHelper.forward(intent);
                            }
                        } else {
                            Intent intent = new Intent(OtherInfoActivity.this, OtherInfoActivity.class);
                            intent.putExtra("user_id", id);
                            mSwipeBackHelper.forward(intent);
                        }
                        break;
                    case R.id.tv_attention:
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(OtherInfoActivity.this);
                            // The old state is kept in isAttention for followSuccess. The item
                            // model is flipped and redrawn before the request answers, so the
                            // button changes at once.
                            isAttention = data.get(position).getFollow_user();
                            if (isAttention == 0) {
                                data.get(position).setFollow_user(1);
                                // "in" follows and "out" unfollows, the same actions the header
                                // follow button sends.
                                infoPresenter.followOther(token,data.get(position).getU_id(), "in");
                                fishAdapter.notifyItemChanged(position);
                            } else if (isAttention == 1) {
                                data.get(position).setFollow_user(0);
                                infoPresenter.followOther(token,data.get(position).getU_id(), "out");
                                fishAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(OtherInfoActivity.this.getString(R.string.not_login));
                        }
                        break;
                    case R.id.rl_video:
                        Intent intent = new Intent(OtherInfoActivity.this, NetVideoPlayActivity.class);
                        // The item stores a relative video path, so the playable URL is
                        // BASE_IMG_URL plus that path.
                        intent.putExtra("url", NetClient.BASE_IMG_URL + data.get(position).getVideo());
                        mSwipeBackHelper.forward(intent);
                        break;
                    case R.id.ll_zan:
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(OtherInfoActivity.this);
                            isZan = data.get(position).getFollow_like();
                            // An empty liked count counts as 0. For example, "5" with follow_like
                            // 0 becomes follow_like 1 with "6" and sends "1". Unliking "0" keeps
                            // "0", because the count only goes down when it is above 0.
                            int num = 0;
                            if (!TextUtils.isEmpty(data.get(position).getLiked())) {
                                num = Integer.parseInt(data.get(position).getLiked());
                            }
                            if (isZan == 0) {
                                data.get(position).setFollow_like(1);
                                data.get(position).setLiked((num + 1) + "");
                                infoPresenter.likeBar(data.get(position).getId(), token, "1");
                                fishAdapter.notifyItemChanged(position);
                            } else if (isZan == 1) {
                                data.get(position).setFollow_like(0);
                                if (num > 0) {
                                    data.get(position).setLiked((num - 1) + "");
                                }
                                infoPresenter.likeBar(data.get(position).getId(), token, "0");
                                fishAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(OtherInfoActivity.this.getString(R.string.not_login));
                        }
                        break;
                }
            }
        });
    }

    private void loadData() {
        // Starts again at page 1. It fills the fixed parameters (user_id, md_id "1", limit 10) and
        // the current token, empty when logged out. It does not touch pictures, so whichever tab
        // filter was last set stays in force. It is called on create, on list retry and when the
        // re-login dialog is cancelled.
        page = 1;

        dataMap.put("user_id", user_id);
        dataMap.put("md_id", "1");
        dataMap.put("page", page + "");
        dataMap.put("limit", limit + "");

        if (FishApplication.getInstance().isLogin()) {
            dataMap.put("token", UserInfoUtils.getToken(this));
        } else {
            dataMap.put("token", "");
        }
        infoPresenter.getOtherBlog(dataMap);
    }

    private void initView() {
        loadingLayout = LoadingLayout.wrap(this);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_person);
        loadingLayout1 = LoadingLayout.wrap(barList);
        loadingLayout1.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout1.setEmptyText("暂无帖子");
        // Header retry sends the same header map again. It only reads infoPresenter when clicked,
        // by which time the presenter exists.
        loadingLayout.setRetryListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //重新加载数据
                infoPresenter.getOtherInfo(map);
            }
        });
        loadingLayout1.setRetryListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                loadData();
            }
        });
        scrollView.setScrollViewListener(this);
        // The presenter must exist before the header request at the end of this method and before
        // initRefresh, initList and loadData run in onCreate.
        infoPresenter = new OtherInfoPresenter(this);
        map = new HashMap<>();
        map.put("user_id", user_id);
        // fans_id is sent only while logged in; a logged-out request carries user_id alone.
        if (FishApplication.getInstance().isLogin()) {
            map.put("fans_id", UserInfoUtils.getUserInfo(this).getU_id());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Tags show as one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(linearLayoutManager);
        tagShowAdapter = new TagShowAdapter(tagList);
        tagList.setAdapter(tagShowAdapter);
        infoPresenter.getOtherInfo(map);
    }

    private void getFromData() {
        // Profile id from the caller; it may be null when the extra is missing. The follow actions
        // check for empty before sending.
        user_id = getIntent().getStringExtra("user_id");
    }

    @OnClick({R.id.ll_fish_2, R.id.iv_more, R.id.ll_album_1, R.id.ll_fish_1, R.id.iv_back, R.id.ll_album_2, R.id.ll_attention, R.id.ll_chat, R.id.user_icon})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            //关注
            case R.id.ll_attention:
                // The header and the list items both send "in"/"out".
                if (FishApplication.getInstance().isLogin()) {
                    // The header state before the tap is stored so followSuccess knows whether
                    // this request followed or unfollowed.
                    isAttention = follow;
                    //未关注
                    if (follow == 0) {
                        // When not following, the follow is sent at once; when following, the
                        // unfollow waits for confirmation. Nothing is sent when user_id is empty.
                        if (!TextUtils.isEmpty(user_id))
                            infoPresenter.followOther(UserInfoUtils.getToken(this),user_id, "in");
                    } else if (follow == 1) {
                        DialogSureCancel dialogSureCancel = DialogUtil.buildSCDialog(OtherInfoActivity.this, "温馨提示", "确定要取消关注?");
                        dialogSureCancel.setCancelListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                dialogSureCancel.dismiss();
                            }
                        });
                        dialogSureCancel.setSureListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                if (!TextUtils.isEmpty(user_id))
                                    infoPresenter.followOther(UserInfoUtils.getToken(OtherInfoActivity.this),user_id, "out");
                                dialogSureCancel.dismiss();
                            }
                        });
                        dialogSureCancel.show();
                    }
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
//            返回
            case R.id.iv_back:
                mSwipeBackHelper.backward();
                break;
//          Tab切换
            case R.id.ll_fish_1:
                // Both post tabs do the same thing: grey every tab, go back to page 1, attach the
                // post adapter, highlight both post labels and reload. The token is read again
                // because the login state may have changed since loadData.
                resetTab();
                page = 1;
                isAlbum = false;
                barList.setAdapter(fishAdapter);
                tvFish1.setTextColor(getResources().getColor(R.color.black_dark));
                tvFish2.setTextColor(getResources().getColor(R.color.black_dark));
                viewFish1.setVisibility(android.view.View.VISIBLE);
                viewFish2.setVisibility(android.view.View.VISIBLE);
                dataMap.put("page", page + "");
                if (FishApplication.getInstance().isLogin()) {
                    dataMap.put("token", UserInfoUtils.getToken(this));
                } else {
                    dataMap.put("token", "");
                }
                // An empty pictures value asks for posts; "1" on the album tabs asks for pictures
                // only.
                dataMap.put("pictures", "");
                infoPresenter.getOtherBlog(dataMap);
                break;
            case R.id.ll_fish_2:
                isAlbum = false;
                resetTab();
                barList.setAdapter(fishAdapter);
                page = 1;
                dataMap.put("page", page + "");
                if (FishApplication.getInstance().isLogin()) {
                    dataMap.put("token", UserInfoUtils.getToken(this));
                } else {
                    dataMap.put("token", "");
                }

                dataMap.put("pictures", "");
                infoPresenter.getOtherBlog(dataMap);
                tvFish1.setTextColor(getResources().getColor(R.color.black_dark));
                tvFish2.setTextColor(getResources().getColor(R.color.black_dark));
                viewFish1.setVisibility(android.view.View.VISIBLE);
                viewFish2.setVisibility(android.view.View.VISIBLE);
                break;
            case R.id.ll_album_1:
                // isAlbum is set before the request so that setBlog feeds the album adapter. data
                // still holds the previous tab's items until that page-1 result clears it.
                isAlbum = true;
                resetTab();
                page = 1;
                barList.setAdapter(albumAdapter);
                dataMap.put("page", page + "");
                if (FishApplication.getInstance().isLogin()) {
                    dataMap.put("token", UserInfoUtils.getToken(this));
                } else {
                    dataMap.put("token", "");
                }
                dataMap.put("pictures", "1");
                infoPresenter.getOtherBlog(dataMap);
                tvAlbum1.setTextColor(getResources().getColor(R.color.black_dark));
                tvAlbum2.setTextColor(getResources().getColor(R.color.black_dark));
                viewAlbum1.setVisibility(android.view.View.VISIBLE);
                viewAlbum2.setVisibility(android.view.View.VISIBLE);
                break;
            case R.id.ll_album_2:
                isAlbum = true;
                resetTab();
                page = 1;
                barList.setAdapter(albumAdapter);
                dataMap.put("page", page + "");
                if (FishApplication.getInstance().isLogin()) {
                    dataMap.put("token", UserInfoUtils.getToken(this));
                } else {
                    dataMap.put("token", "");
                }
                dataMap.put("pictures", "1");
                infoPresenter.getOtherBlog(dataMap);
                tvAlbum1.setTextColor(getResources().getColor(R.color.black_dark));
                tvAlbum2.setTextColor(getResources().getColor(R.color.black_dark));
                viewAlbum1.setVisibility(android.view.View.VISIBLE);
                viewAlbum2.setVisibility(android.view.View.VISIBLE);
                break;

            case R.id.iv_more:
                // The menu is offered only while logged in. Its first button opens a report on
                // this user with type 1 and to_id user_id.
                if (FishApplication.getInstance().isLogin()) {
                    DialogVertical dialogVertical = DialogUtil.buildVerticalDialog(this, "举报", "取消", "");
                    dialogVertical.setOnBtn1Listener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Intent intent = new Intent(OtherInfoActivity.this, ReportOtherActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("to_id", user_id);
                            mSwipeBackHelper.forward(intent);

                            dialogVertical.dismiss();
                        }
                    });
                    dialogVertical.setOnBtn2Listener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            dialogVertical.dismiss();
                        }
                    });
                    dialogVertical.show();
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            case R.id.ll_chat:
                // Chat needs a login and a loaded profile. The chat id is the other user's
                // Hyphenate id. fh, fn and fi carry the current user's avatar, nickname and id,
                // and th, tn and ti carry the same for the other user.
                if (FishApplication.getInstance().isLogin()) {
                    if (otherUser == null) {
                        break;
                    }
                    UserModel userModel = UserInfoUtils.getUserInfo(this);
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", otherUser.getHuanxin());
                    intent.putExtra("chatType", EMMessage.ChatType.Chat);

                    intent.putExtra("fh", userModel.getHeadimg());
                    intent.putExtra("fn", userModel.getNickname());
                    intent.putExtra("fi", userModel.getU_id());

                    intent.putExtra("th", otherUser.getHeadimg());
                    intent.putExtra("tn", otherUser.getNickname());
                    intent.putExtra("ti", otherUser.getU_id());
                    mSwipeBackHelper.forward(intent);
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            case R.id.user_icon:
                // An empty string is passed when no avatar URL is known, so the extra is always
                // present.
                Intent intent1 = new Intent(this, BigHeaderActivity.class);
                if (!TextUtils.isEmpty(imgUrls)) {
                    intent1.putExtra("imgUrls", imgUrls);
                } else {
                    intent1.putExtra("imgUrls", "");
                }
                startActivity(intent1);
                break;
            default:
                break;

        }
    }

    /**
     * Greys all four tab labels and hides all four indicators; each tab click then highlights its
     * own pair.
     */
    private void resetTab() {
        tvFish1.setTextColor(getResources().getColor(R.color.black_gray));
        tvFish2.setTextColor(getResources().getColor(R.color.black_gray));

        tvAlbum1.setTextColor(getResources().getColor(R.color.black_gray));
        tvAlbum2.setTextColor(getResources().getColor(R.color.black_gray));

        viewFish1.setVisibility(android.view.View.GONE);
        viewFish2.setVisibility(android.view.View.GONE);
        viewAlbum1.setVisibility(android.view.View.GONE);
        viewAlbum2.setVisibility(android.view.View.GONE);
    }

    //            滚过顶部区域后切换顶部栏与底部栏
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // For example, with the top block measured at 600px, y = 300 hides the top bar and shows
        // the bottom bar, and y = 600 or more does the reverse.
        if (y < llTop.getMeasuredHeight()) {
            llTopBar.setVisibility(android.view.View.GONE);
            llBottomBar.setVisibility(android.view.View.VISIBLE);
        } else {
            llTopBar.setVisibility(android.view.View.VISIBLE);
            llBottomBar.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showDialog() {
        // Modal loading dialog, separate from the two loading layouts; hideDialog dismisses it
        // through the same helper.
        DialogUtil.buildLoading(OtherInfoActivity.this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void showProgress() {
        // The header request's loading state covers the whole activity through loadingLayout.
        loadingLayout.showLoading();
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void setUser(UserModel data) {
        // A null profile is ignored and leaves the header as it was.
        if (data != null) {
            otherUser = data;
            if (!TextUtils.isEmpty(data.getHeadimg())) {
                // imgUrls is only updated when the URL is non-empty, so an earlier URL survives a
                // later profile without an avatar.
                imgUrls = data.getHeadimg();
                Glide.with(OtherInfoActivity.this).load(data.getHeadimg()).into(userIcon);
            } else {
                userIcon.setImageResource(R.mipmap.user_default_img);
            }
            tvUserName.setText(data.getNickname());
            tvScore.setText(data.getGold());
            tvFunsNum.setText(data.getFans());
            tvAttentionNum.setText(data.getFollow());
            // An empty tag list makes the row INVISIBLE rather than GONE, so the row still takes
            // up its space.
            if (data.getTags().size() == 0) {
                tagList.setVisibility(android.view.View.INVISIBLE);
            } else {
                tagList.setVisibility(android.view.View.VISIBLE);
                tagShowAdapter.setData(data.getTags());
            }
            // Only "0" and "1" are handled. Any other value leaves follow, the button text and the
            // plus icon unchanged.
            if (data.getIs_follow().equals("0")) {
                follow = 0;
                tvAttention.setText("关注TA");
                ivPlus.setVisibility(android.view.View.VISIBLE);
            } else if (data.getIs_follow().equals("1")) {
                follow = 1;
                tvAttention.setText("已关注");
                ivPlus.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Bound by ButterKnife.bind in onCreate, like the fields above.
     */
    @BindView(R.id.user_icon)
    RoundedImageView userIcon;
    @BindView(R.id.tv_attention)
    TextView tvAttention;

    @Override
    public void followSuccess() {
        // The toast and header text depend on isAttention, which is written by the header and list
        // follow toggles and by this method.
        if (isAttention == 0) {
            RxToast.success("关注成功");
            isAttention = 1;
            tvAttention.setText("已关注");
            ivPlus.setVisibility(android.view.View.GONE);
        } else if (isAttention == 1) {
            RxToast.success("取消关注成功");
            isAttention = 0;
            tvAttention.setText("关注TA");
            ivPlus.setVisibility(android.view.View.VISIBLE);
        }
        // Keeps the header state in step with the result. For example, follow 0, then a tap, then
        // success gives "已关注" and follow 1, so the next tap asks before unfollowing.
        follow = isAttention;
    }

    @Override
    public void onFail() {
        // The error view covers the whole activity, and its retry sends the header request again.
        loadingLayout.showError();
    }

    @Override
    public void showProgress1() {
        if (!isRefresh) {
            loadingLayout1.showLoading();
        }
    }

    @Override
    public void hideProgress1() {
        // Shows the list again on every hide, whether or not showProgress1 covered it.
        loadingLayout1.showContent();
    }

    @Override
    public void setBlog(List<BarListModel> blogModels) {
        if (isAlbum) {
            if (page == 1) {
                data.clear();
                if (blogModels == null) {
                    loadingLayout1.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    if (blogModels.size() == 0) {
                        loadingLayout1.showEmpty();
                        pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    } else {
                        pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                        data.addAll(blogModels);
                        // The adapter is handed the shared data list itself, which the click
                        // handlers index by position.
                        albumAdapter.setData(data);
                        albumAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (blogModels == null) {
                    albumAdapter.setData(data);
                    albumAdapter.notifyDataSetChanged();
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    if (blogModels.size() == 0) {
                        albumAdapter.setData(data);
                        albumAdapter.notifyDataSetChanged();
                        RxToast.warning(getString(R.string.no_more_data));
                        pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    } else {
                        pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                        data.addAll(blogModels);
                        albumAdapter.setData(data);
                        albumAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            if (page == 1) {
                data.clear();
                if (blogModels == null) {
                    loadingLayout1.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    if (blogModels.size() == 0) {
                        loadingLayout1.showEmpty();
                        pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    } else {
                        pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                        data.addAll(blogModels);
                        fishAdapter.setData(data);
                        fishAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (blogModels == null) {
                    fishAdapter.setData(data);
                    fishAdapter.notifyDataSetChanged();
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    if (blogModels.size() == 0) {
                        fishAdapter.setData(data);
                        fishAdapter.notifyDataSetChanged();
                        RxToast.warning(getString(R.string.no_more_data));
                        pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    } else {
                        pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                        data.addAll(blogModels);
                        fishAdapter.setData(data);
                        fishAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void likeSuccess() {
        // The item was already redrawn on the tap; this callback only shows the toast and flips
        // isZan, so a second success in a row toasts the opposite action.
        if (isZan == 0) {
            isZan = 1;
            RxToast.success("点赞成功");
        } else if (isZan == 1) {
            isZan = 0;
            RxToast.success("取消点赞成功");
        }
    }

    @Override
    public void onFail1() {
        // Undoes the increment from load-more so the next pull asks for the same page again. For
        // example, a failure on page 3 sets page to 2, and the next load-more requests 3. Page 1
        // stays at 1.
        if (page > 1) {
            page--;
        }
        loadingLayout1.showError();
    }

    @Override
    public void refreshSuccess() {
        // Ends the pull animation and clears isRefresh, so later non-gesture loads show the list
        // loading view again.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    @Override
    public void otherLogin() {
        // Signs out of Hyphenate chat, clears both login flags and the stored user before asking.
        // Cancel reloads the list with an empty token, since loadData now sees the user as logged
        // out. Confirm opens the login screen and finishes this one.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(OtherInfoActivity.this, null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(OtherInfoActivity.this, "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                loginDialog.dismiss();
                loadData();
            }
        });
        loginDialog.setSureListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OtherInfoActivity.this, LoginActivity.class);
                mSwipeBackHelper.forwardAndFinish(intent);

                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
