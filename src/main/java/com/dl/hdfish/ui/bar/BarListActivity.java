/*
 * Shows one forum module: a header built from the launching intent's extras, a list of pinned
 * posts, and a paged list of posts that can be filtered to all or featured. BarListModulePresenter
 * is created in initView and reports back through the BarListModuleView callbacks implemented
 * here. The shared map holds the list request's parameters. page is reset or incremented before
 * each request, and setBarList reads page to decide whether to replace or append. onCreate must
 * bind views before getData uses them, and must run initView before initLisenter and loadData,
 * which need its adapters and presenter.
 */
package com.dl.hdfish.ui.bar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.adapter.BarTopModuleAdapter;
import com.dl.hdfish.ui.bar.adapter.TieBarListAdapter;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.model.BarModuleInfoModel;
import com.dl.hdfish.ui.bar.presenter.BarListModulePresenter;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.bar.send.fish.FishBarActivity;
import com.dl.hdfish.ui.bar.send.normal.NormalBarActivity;
import com.dl.hdfish.ui.bar.view.BarListModuleView;
import com.dl.hdfish.ui.message.MessageCenterActivity;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * The class has two loading wrappers: one over the whole content area and one over just the post
 * list. Each view callback below drives one of them.
 */
public class BarListActivity extends BaseActivity implements BarListModuleView {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_specil)
    TextView tvSpecil;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_today_num)
    TextView tvTodayNum;
    @BindView(R.id.top_list)
    RecyclerView topList;
    @BindView(R.id.bar_list)
    RecyclerView barList;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.ll_send_bar)
    LinearLayout llSendBar;
    @BindView(R.id.tv_show_photo)
    TextView tvShowPhoto;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Wraps rlContent and is driven by showProgress, hideProgress and onFail; its retry button
     * reruns loadData.
     */
    private LoadingLayout loadingLayout;
    /**
     * Wraps barList and is driven by showProgress1 and hideProgress1, plus showEmpty in setBarList
     * when page 1 comes back empty or null.
     */
    private LoadingLayout loadingLayout1;
    private BarListModulePresenter listModulePresenter;
    private BarTopModuleAdapter moduleAdapter;
    private TieBarListAdapter tieBarListAdapter;
    /**
     * Read from the intent in getData and compared with equals there and in onClick, so the
     * launching intent must carry an md_id extra or those calls throw NullPointerException.
     */
    private String md_id;
    /**
     * One-based page number. It is set to 1 for full reloads and incremented on load-more, and
     * setBarList checks it to choose between replacing and appending.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Sent as the "type" request parameter and switched by the tv_all and tv_specil tabs; refresh
     * and load-more keep whatever value is current.
     */
    private int type = 0;//0全部  1 加精
    /**
     * Reused for every getModuleBarList call. md_id and token are written only in loadData, so
     * later requests keep the token from that moment and change just page and type.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Backing list handed to the adapter; every position in the row click callbacks indexes into
     * it.
     */
    private List<BarListModel> barData = new ArrayList<>();
    /**
     * Like flag of the last tapped post, read before it is toggled; likeSuccess uses it to choose
     * the toast.
     */
    private int isZan;
    /**
     * Follow flag of the last tapped author, read before toggling; followSuccess uses it to choose
     * the toast.
     */
    private int isAttention;
    private boolean isNotShow;//不显示图片
    /**
     * Pinned posts from the last setModuleInfo call; top-list clicks index into it.
     */
    private List<BarModuleInfoModel.TopBean> topBeen;
    /**
     * Created in initView and attached to ivMessage in onResume only when there are unread
     * messages.
     */
    private QBadgeView badgeView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_list);
        ButterKnife.bind(this);
        // getData sets text and image on views, so it must follow ButterKnife.bind. initLisenter
        // needs the adapters built in initView, and loadData needs the presenter.
        getData();
        initView();
        initLisenter();
        loadData();
    }

    /**
     * Attaches click handlers to whichever adapter instances the fields hold now. setBarList calls
     * this again after replacing tieBarListAdapter, which also re-sets the pinned-list listener.
     */
    private void initLisenter() {
        //置顶帖子
        moduleAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(BarListActivity.this, BarDetailActivity.class);
                // The position indexes topBeen as last set by setModuleInfo, which is the same
                // list given to moduleAdapter.
                intent.putExtra("blog_id", topBeen.get(position).getId());
                mSwipeBackHelper.forward(intent);
            }
        });
        //帖子
        tieBarListAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(BarListActivity.this, BarDetailActivity.class);
                intent.putExtra("blog_id", barData.get(position).getId());
                mSwipeBackHelper.forward(intent);
            }
        });
        tieBarListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Author id of the tapped post, used both for profile navigation and as the follow
                // target.
                String id = barData.get(position).getU_id();
                switch (childView.getId()) {
                    case R.id.user_icon://头像
                    case R.id.tv_user_name:
                        // A logged-in user tapping their own post opens PersonalInfoActivity.
                        // Every other case, including all taps while logged out, opens
                        // OtherInfoActivity with the author's id as user_id.
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(BarListActivity.this);
                            if (id.equals(userModel.getU_id())) {
                                Intent intent = new Intent(BarListActivity.this, PersonalInfoActivity.class);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim(BarListActivity.this);
                            } else {
                                Intent intent = new Intent(BarListActivity.this, OtherInfoActivity.class);
                                intent.putExtra("user_id", id);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim(BarListActivity.this);
                            }
                        } else {
                            Intent intent = new Intent(BarListActivity.this, OtherInfoActivity.class);
                            intent.putExtra("user_id", id);
                            startActivity(intent);
                            BGASwipeBackHelper.executeForwardAnim(BarListActivity.this);
                        }
                        break;
                    case R.id.tv_attention://关注
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(BarListActivity.this);
                            // The flag flips locally and the row redraws before the request
                            // returns: 0 sends "in" and becomes 1, 1 sends "out" and becomes 0.
                            // Any other value does nothing.
                            isAttention = barData.get(position).getFollow_user();
                            if (isAttention == 0) {
                                barData.get(position).setFollow_user(1);
                                listModulePresenter.followOther(token, barData.get(position).getU_id(), "in");
                                tieBarListAdapter.notifyItemChanged(position);
                            } else if (isAttention == 1) {
                                barData.get(position).setFollow_user(0);
                                listModulePresenter.followOther(token, barData.get(position).getU_id(), "out");
                                tieBarListAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;
                    case R.id.rl_video://视频播放
                        // The post's video path is relative, so it is prefixed with BASE_IMG_URL
                        // to form the URL passed to the player.
                        Intent intent = new Intent(BarListActivity.this, NetVideoPlayActivity.class);
                        intent.putExtra("url", NetClient.BASE_IMG_URL + barData.get(position).getVideo());
                        mSwipeBackHelper.forward(intent);
                        break;
                    case R.id.ll_zan://点赞
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(BarListActivity.this);
                            isZan = barData.get(position).getFollow_like();
                            // The like count is stored as a string, and a null or empty value
                            // counts as 0. For example, liked "7" on an unliked post becomes "8"
                            // and "1" is sent. On a liked post it becomes "6" and "0" is sent. A
                            // count of "0" stays "0".
                            int num = 0;
                            if (!TextUtils.isEmpty(barData.get(position).getLiked())) {
                                num = Integer.parseInt(barData.get(position).getLiked());
                            }
                            if (isZan == 0) {
                                barData.get(position).setFollow_like(1);
                                barData.get(position).setLiked((num + 1) + "");
                                listModulePresenter.likeBar(barData.get(position).getId(), token, "1");
                                tieBarListAdapter.notifyItemChanged(position);
                            } else if (isZan == 1) {
                                barData.get(position).setFollow_like(0);
                                if (num > 0) {
                                    barData.get(position).setLiked((num - 1) + "");
                                }
                                listModulePresenter.likeBar(barData.get(position).getId(), token, "0");
                                tieBarListAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Full reload: requests module info and page 1 of the list. The token is sent as an empty
     * string when logged out. Resetting page to 1 makes setBarList replace the list instead of
     * appending.
     */
    private void loadData() {
        listModulePresenter.getModuleInfo(md_id);
        map.put("md_id", md_id);
        if (FishApplication.getInstance().isLogin()) {
            map.put("token", UserInfoUtils.getToken(this));
        } else {
            map.put("token", "");
        }
        page = 1;
        map.put("type", "" + type);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        listModulePresenter.getModuleBarList(map);
    }

    /**
     * Fills the header from the intent, with the image URL built as BASE_IMG_URL plus the res
     * extra. The send-post button is hidden only when md_id equals "15".
     */
    private void getData() {
        String name = getIntent().getStringExtra("name");
        String res = getIntent().getStringExtra("res");
        md_id = getIntent().getStringExtra("md_id");
        tvName.setText(name);
        Glide.with(this).load(NetClient.BASE_IMG_URL + res).into(ivImg);
        if (md_id.equals("15")) {
            llSendBar.setVisibility(View.GONE);
        } else {
            llSendBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the label follows the application-wide flag. The text chosen
        // for each flag value matches what onClick sets after toggling, so both paths show the
        // same label for the same state.
        isNotShow = FishApplication.getInstance().notShowPhoto();
        if (isNotShow) {
            tvShowPhoto.setText("有图");
            tvShowPhoto.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvShowPhoto.setText("无图");
            tvShowPhoto.setTextColor(getResources().getColor(R.color.white));
        }
        if (FishApplication.getInstance().isLogin()) {
            // The badge shows the sum of the system and user message counts; with zero, or when
            // logged out, the plain icon is set and the badge cleared.
            int count = FishApplication.getInstance().isSysMsg() + FishApplication.getInstance().isUserMsg();
            if (count > 0) {
                badgeView.bindTarget(ivMessage).setBadgeNumber(count);
            } else {
                ivMessage.setImageResource(R.mipmap.message_white);
                badgeView.setBadgeNumber(0);
            }
        } else {
            ivMessage.setImageResource(R.mipmap.message_white);
            badgeView.setBadgeNumber(0);
        }
    }

    /**
     * Must run before initLisenter and loadData. It creates the presenter, the badge, both loading
     * wrappers, the pull-to-refresh header, footer and handlers, and the two adapters.
     */
    private void initView() {
        listModulePresenter = new BarListModulePresenter(this);
        badgeView = new QBadgeView(this);
        loadingLayout = LoadingLayout.wrap(rlContent);
        loadingLayout1 = LoadingLayout.wrap(barList);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout1.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout1.setEmptyText("暂无帖子");
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Horizontal drags inside the frame do not start a pull, so sideways scrolling in the
        // content is not taken as refresh or load-more.
        pullToRefresh.disableWhenHorizontalMove(true);
        HeaderView headerView = new HeaderView(this);
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);
        FooterView footerView = new FooterView(this);
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        // Load-more bumps page and resends the same map, so filter and token are kept. Refresh
        // resets page to 1 and also refetches module info; neither one changes type.
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                map.put("page", "" + page);
                listModulePresenter.getModuleBarList(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                map.put("page", "" + page);
                listModulePresenter.getModuleBarList(map);
                listModulePresenter.getModuleInfo(md_id);
            }
        });
        // The pinned list gets its data only through setModuleInfo; this adapter is never
        // replaced.
        moduleAdapter = new BarTopModuleAdapter(topList);
        topList.setAdapter(moduleAdapter);
        topList.setNestedScrollingEnabled(false);
        // This first instance is replaced by a fresh one each time setBarList receives a page-1
        // result.
        tieBarListAdapter = new TieBarListAdapter(barList);
        barList.setAdapter(tieBarListAdapter);
        barList.setNestedScrollingEnabled(false);
        barList.setFocusable(false);
    }

    /**
     * The tab cases reset page to 1 and refetch only the post list; module info and the pinned
     * posts are not reloaded.
     */
    @OnClick({R.id.title_back, R.id.tv_all, R.id.tv_specil, R.id.tv_show_photo
            , R.id.iv_message, R.id.ll_send_bar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_all:
                // The two tabs swap styles: the selected one gets blueMain text on a gray
                // background, and the other gets white text on blue.
                tvSpecil.setTextColor(getResources().getColor(R.color.white));
                tvSpecil.setBackground(getResources().getDrawable(R.drawable.rec_right_blue_r25));
                tvAll.setTextColor(getResources().getColor(R.color.blueMain));
                tvAll.setBackground(getResources().getDrawable(R.drawable.rec_left_gray_r5));
                type = 0;
                page = 1;
                map.put("type", "" + type);
                map.put("page", "" + page);
                listModulePresenter.getModuleBarList(map);
                break;
            case R.id.tv_specil:
                tvAll.setTextColor(getResources().getColor(R.color.white));
                tvAll.setBackground(getResources().getDrawable(R.drawable.rec_left_blue_r25));
                tvSpecil.setTextColor(getResources().getColor(R.color.blueMain));
                tvSpecil.setBackground(getResources().getDrawable(R.drawable.rec_right_gray_r25));
                type = 1;
                page = 1;
                map.put("type", "" + type);
                map.put("page", "" + page);
                listModulePresenter.getModuleBarList(map);
                break;
            case R.id.tv_show_photo://是否显示图片
                // Reads the current application-wide flag, stores its opposite, and rebinds every
                // row with notifyDataSetChanged.
                isNotShow = FishApplication.getInstance().notShowPhoto();
                if (isNotShow) {
                    FishApplication.getInstance().setNotShowPhoto(false);
                    tvShowPhoto.setText("无图");
                    tvShowPhoto.setTextColor(getResources().getColor(R.color.white));
                    tieBarListAdapter.notifyDataSetChanged();
                } else {
                    FishApplication.getInstance().setNotShowPhoto(true);
                    tvShowPhoto.setText("有图");
                    tvShowPhoto.setTextColor(getResources().getColor(R.color.white));
                    tieBarListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_message://消息中心
                // Message center requires login; logged-out users get only a toast.
                if (FishApplication.getInstance().isLogin()) {
                    mSwipeBackHelper.forward(MessageCenterActivity.class);
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            case R.id.ll_send_bar://发帖
                if (FishApplication.getInstance().isLogin()) {
                    // md_id "1" opens FishBarActivity without extras. Every other module opens
                    // NormalBarActivity with md_id attached.
                    if (md_id.equals("1")) {//捕鱼
                        mSwipeBackHelper.forward(FishBarActivity.class);
                    } else {
                        Intent intent = new Intent(BarListActivity.this, NormalBarActivity.class);
                        intent.putExtra("md_id", md_id);
                        mSwipeBackHelper.forward(intent);
                    }
                } else {
                    RxToast.error(getString(R.string.not_login));
                }

                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    /**
     * The unsuffixed progress callbacks act on the whole-content wrapper; the ones ending in 1 act
     * only on the post list.
     */
    @Override
    public void showProgress() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void showProgress1() {
        loadingLayout1.showLoading();
    }

    @Override
    public void hideProgress1() {
        loadingLayout1.showContent();
    }

    /**
     * Switches the whole content to the error state, whose retry button reruns loadData.
     */
    @Override
    public void onFail() {
        loadingLayout.showError();
    }

    @Override
    public void onFail1() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void setBarList(List<BarListModel> barLists) {
        // Each page-1 result swaps in a fresh adapter, so the click listeners set earlier are gone;
        // initLisenter at the end re-attaches them to this instance. Later pages keep the scroll.
        // Page 1 means a full reload (first load, pull-to-refresh or tab switch), so old items are
        // dropped; any other page appends to barData.
        if (page == 1) {
            tieBarListAdapter = new TieBarListAdapter(barList);
            barList.setAdapter(tieBarListAdapter);
            barData.clear();
            // The empty list is set first, so a new adapter with no results shows nothing before
            // showEmpty runs.
            tieBarListAdapter.setData(barData);
            tieBarListAdapter.notifyDataSetChanged();
            if (barLists != null) {
                if (barLists.size() != 0) {
                    // BOTH allows pull-up load-more only after a non-empty page. REFRESH turns
                    // load-more off once a page is empty or null.
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    barData.addAll(barLists);
                    tieBarListAdapter.setData(barData);
                    tieBarListAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout1.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                loadingLayout1.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }

        } else {//加载更多
            // Example: if page 3 comes back empty, existing rows stay, a no-more-data toast shows,
            // and load-more is disabled while page remains 3. Only a refresh or tab switch resets
            // it to 1.
            if (barLists != null) {
                if (barLists.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    barData.addAll(barLists);
                    tieBarListAdapter.setData(barData);
                    tieBarListAdapter.notifyDataSetChanged();
                } else {
                    tieBarListAdapter.setData(barData);
                    tieBarListAdapter.notifyDataSetChanged();
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                tieBarListAdapter.setData(barData);
                tieBarListAdapter.notifyDataSetChanged();
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
        initLisenter();
    }

    @Override
    public void refreshSuccess() {
        pullToRefresh.refreshComplete();
    }

    @Override
    public void likeSuccess() {
        if (isZan == 0) {
            isZan = 1;
            RxToast.success("点赞成功");
        } else if (isZan == 1) {
            isZan = 0;
            RxToast.success("取消点赞成功");
        }
    }

    @Override
    public void showDialog() {
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void followSuccess() {
        if (isAttention == 0) {
            RxToast.success("关注成功");
            isAttention = 1;
        } else if (isAttention == 1) {
            RxToast.success("取消关注成功");
            isAttention = 0;
        }
    }

    @Override
    public void otherLogin() {
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BarListActivity.this, LoginActivity.class);
                startActivity(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }

    @Override
    public void setModuleInfo(BarModuleInfoModel infoModel) {
        if (infoModel != null) {
            tvTodayNum.setText(infoModel.getToday() + "");
            tvTotalNum.setText(infoModel.getNum());
            topBeen = infoModel.getTop();
            moduleAdapter.setData(topBeen);
        }
    }

}
