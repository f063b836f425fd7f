/*
 * Shows the forum tab: a grid of board cells that can expand and collapse, loaded once through a
 * module presenter, and a paged, filterable post list loaded through a list presenter into a
 * RecyclerView inside a pull-to-refresh frame. Every list request reuses the single map field, so
 * page, filter and token are written into it before each getBarList call. A response is tied to
 * its request only through the page field. The presenters call back into this fragment through the
 * BarModuleView and BarListView methods to switch loading layouts, fill the list and confirm like
 * or follow actions. There are two copies of the filter tab row, and the scroll listener shows one
 * or the other while clicks and highlighting stay in sync across both.
 */
package com.dl.hdfish.ui.bar;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.chaychan.library.ExpandableLinearLayout;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.GradationScrollView;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.adapter.TieBarListAdapter;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.model.BarModuleModel;
import com.dl.hdfish.ui.bar.presenter.BarListPresenter;
import com.dl.hdfish.ui.bar.presenter.BarModulePresenter;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.bar.view.BarListView;
import com.dl.hdfish.ui.bar.view.BarModuleView;
import com.dl.hdfish.ui.message.MessageCenterActivity;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * Serves as its own scroll listener and as the view for both presenters. initView creates both
 * presenters with this as the argument, so every callback below runs against the bound views of
 * this instance.
 */
public class BarFragment extends Fragment implements GradationScrollView.ScrollViewListener, BarModuleView, BarListView {

    @BindView(R.id.bar_cell)
    ExpandableLinearLayout barCell;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    @BindView(R.id.scrollView)
    GradationScrollView scrollView;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_news_1)
    TextView tvNews1;
    @BindView(R.id.tv_near_1)
    TextView tvNear1;
    @BindView(R.id.tv_hot_1)
    TextView tvHot1;
    @BindView(R.id.tv_video_1)
    TextView tvVideo1;
    @BindView(R.id.tv_mine_1)
    TextView tvMine1;
    @BindView(R.id.tv_news_2)
    TextView tvNews2;
    @BindView(R.id.tv_near_2)
    TextView tvNear2;
    @BindView(R.id.tv_hot_2)
    TextView tvHot2;
    @BindView(R.id.tv_video_2)
    TextView tvVideo2;
    @BindView(R.id.tv_mine_2)
    TextView tvMine2;
    @BindView(R.id.view_news_1)
    View viewNews1;
    @BindView(R.id.view_near_1)
    View viewNear1;
    @BindView(R.id.view_hot_1)
    View viewHot1;
    @BindView(R.id.view_video_1)
    View viewVideo1;
    @BindView(R.id.view_mine_1)
    View viewMine1;
    @BindView(R.id.view_news_2)
    View viewNews2;
    @BindView(R.id.view_near_2)
    View viewNear2;
    @BindView(R.id.view_hot_2)
    View viewHot2;
    @BindView(R.id.view_video_2)
    View viewVideo2;
    @BindView(R.id.view_mine_2)
    View viewMine2;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.bar_list)
    RecyclerView barList;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_show_photo)
    TextView tvShowPhoto;

    private BarModulePresenter modulePresenter;
    private boolean isEx;
    private BarListPresenter barListPresenter;
    /**
     * Query parameters shared by every getBarList call. loadData fills latitude, longitude and
     * limit, and the pull, tab and load-more paths only overwrite page, token and filter, so the
     * other keys carry over unchanged between requests.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Page number of the latest list request. setBarList reads it to choose between replacing and
     * appending, and onFail1 steps it back after a later page fails.
     */
    private int page = 1;
    /**
     * Page size sent as the limit parameter; nothing in this class changes it.
     */
    private int limit = 10;
    /**
     * Board modules received in setModule; each entry fills one expandable cell with one or two
     * boards.
     */
    private List<BarModuleModel> data = new ArrayList<>();
    private QBadgeView qBadgeView;
    private int filter = 3;//1为最热，2为附近，3为最新，4为视频，5为我的

    private TieBarListAdapter barAdapter;
    /**
     * Posts currently on screen and the list handed to the adapter. The item click handlers index
     * into it by adapter position, so it must stay in step with what the adapter shows.
     */
    private List<BarListModel> data1 = new ArrayList<>();
    /**
     * Wraps pullToRefresh, so its loading, error or empty state covers the whole page area below
     * the header.
     */
    private LoadingLayout loadingLayout;
    /**
     * Wraps only the post list, so list loading or list errors leave the board cells and tabs
     * visible.
     */
    private LoadingLayout loadingLayout1;
    /**
     * Like state of the most recently tapped post, captured before the request so likeSuccess can
     * choose its message. It is one field for all rows, so only the latest tap is remembered.
     */
    private int isZan;
    /**
     * Follow state of the most recently tapped post, read by followSuccess to pick its message.
     * Like isZan, it is shared by all rows.
     */
    private int isAttention;
    private String longitude;
    private String latitude;
    /**
     * Set by both pull handlers so showProgress1 skips the list loading view while the pull header
     * or footer already shows progress. showProgress1 clears it again.
     */
    private boolean isRefresh;
    private boolean isFirst = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar, container, false);
        // Binding has to run first because every init step below touches bound views.
        ButterKnife.bind(this, view);
        // initView creates both presenters, so it must come before getModule and loadData use
        // them.
        initView();
        initRefresh();
        // initList creates barAdapter, which initListener needs. initRefresh only wraps barList,
        // so it can run before the adapter exists.
        initList();
        scrollView.setScrollViewListener(this);//滑动监听
        // Board modules load separately from the post list; the result arrives in setModule.
        modulePresenter.getModule();
        initListener();
        // First post request, for page 1 with the default filter.
        loadData();
        return view;
    }

    /**
     * The row and child-view handlers read data1 when a click happens, so they always see the
     * current list contents, whatever page was loaded last.
     */
    private void initListener() {
        barAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getContext(), BarDetailActivity.class);
                // Opens the post detail, passing the post id taken from data1 at the tapped
                // position.
                intent.putExtra("blog_id", data1.get(position).getId());
                startActivity(intent);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
            }
        });
        barAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Author id of the tapped post, used by the avatar and name cases.
                String id = data1.get(position).getU_id();
                switch (childView.getId()) {
                    case R.id.user_icon:
                        // A logged-in user tapping their own post goes to their personal page with
                        // no extras. Anyone else's post, and any tap by a guest, opens the
                        // other-user page with user_id.
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userInfo = UserInfoUtils.getUserInfo(getContext());
                            if (id.equals(userInfo.getU_id())) {
                                Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim((Activity) getContext());
                            } else {
                                Intent intent = new Intent(getContext(), OtherInfoActivity.class);
                                intent.putExtra("user_id", id);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim(getActivity());
                            }
                        } else {
                            Intent intent = new Intent(getContext(), OtherInfoActivity.class);
                            intent.putExtra("user_id", id);
                            startActivity(intent);
                            BGASwipeBackHelper.executeForwardAnim(getActivity());
                        }
                        break;
                    // Name taps route exactly as avatar taps do.
                    case R.id.tv_user_name:
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userInfo = UserInfoUtils.getUserInfo(getContext());
                            if (id.equals(userInfo.getU_id())) {
                                Intent intent = new Intent(getContext(), PersonalInfoActivity.class);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim((Activity) getContext());
                            } else {
                                Intent intent = new Intent(getContext(), OtherInfoActivity.class);
                                intent.putExtra("user_id", id);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim(getActivity());
                            }
                        } else {
                            Intent intent = new Intent(getContext(), OtherInfoActivity.class);
                            intent.putExtra("user_id", id);
                            startActivity(intent);
                            BGASwipeBackHelper.executeForwardAnim(getActivity());
                        }
                        break;
                    case R.id.tv_attention:
                        //关注用户
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            // Flips the follow flag on the model and redraws the row before the
                            // server replies; followSuccess only shows a toast. Example:
                            // follow_user 0 becomes 1 and the request goes out with "in". A value
                            // other than 0 or 1 leaves both the row and the server untouched.
                            isAttention = data1.get(position).getFollow_user();
                            if (isAttention == 0) {
                                data1.get(position).setFollow_user(1);//关注
                                barListPresenter.followOther(token, data1.get(position).getU_id(), "in");
                                barAdapter.notifyItemChanged(position);
                            } else if (isAttention == 1) {
                                data1.get(position).setFollow_user(0);//取消关注
                                barListPresenter.followOther(token, data1.get(position).getU_id(), "out");
                                barAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;
                    case R.id.rl_video:
                        Intent intent1 = new Intent(getContext(), NetVideoPlayActivity.class);
                        // The post's video path is appended to the image base URL to form the URL
                        // handed to the player.
                        intent1.putExtra("url", NetClient.BASE_IMG_URL + data1.get(position).getVideo());
                        startActivity(intent1);
                        BGASwipeBackHelper.executeForwardAnim(getActivity());
                        break;
                    case R.id.ll_zan:
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            // Records the pre-tap like state for likeSuccess.
                            isZan = data1.get(position).getFollow_like();
                            int num = 0;
                            // The current count is parsed from the liked string, and an empty or
                            // null string counts as 0. A non-numeric string makes parseInt throw
                            // NumberFormatException.
                            if (!TextUtils.isEmpty(data1.get(position).getLiked())) {
                                num = Integer.parseInt(data1.get(position).getLiked());
                            }

                            // Optimistic toggle: the flag and count change locally, the row
                            // redraws, and then likeBar sends "1" to like or "0" to unlike.
                            // Example: liked "5" becomes "6" on like, and "5" becomes "4" on
                            // unlike.
                            if (isZan == 0) {
                                data1.get(position).setFollow_like(1);//点赞
                                data1.get(position).setLiked("" + (num + 1));
                                barListPresenter.likeBar(data1.get(position).getId(), token, "1");
                                barAdapter.notifyItemChanged(position);
                            } else if (isZan == 1) {
                                data1.get(position).setFollow_like(0);//取消点赞
                                // Unliking never drives the count below zero. Liked "0" stays "0"
                                // while the flag still drops to 0.
                                if (num > 0) {
                                    data1.get(position).setLiked("" + (num - 1));
                                }
                                barListPresenter.likeBar(data1.get(position).getId(), token, "0");
                                barAdapter.notifyItemChanged(position);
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
     * Starts the list again from page 1 with the current filter, re-reading the coordinates from
     * preferences. It serves the first load and both retry buttons. It does not set isRefresh, so
     * showProgress1 shows the list loading view.
     */
    private void loadData() {
        //获取经纬度
        longitude = PreferencesUtils.getString(getContext(), "longitude");
        latitude = PreferencesUtils.getString(getContext(), "latitude");

        map.put("filter", "" + filter);//默认类型
        page = 1;
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        // Guests send an empty token. Every list request in this class applies the same rule
        // before calling getBarList.
        if (FishApplication.getInstance().isLogin()) {
            map.put("token", UserInfoUtils.getToken(getContext()));
        } else {
            map.put("token", "");
        }
        barListPresenter.getBarList(map);
    }

    private void initRefresh() {
        // The list gets its own loading layout, with an empty image and text, separate from the
        // page-level one in initView.
        loadingLayout1 = LoadingLayout.wrap(barList);
        loadingLayout1.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout1.setEmptyText("暂无帖子");
        loadingLayout1.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        //刷新
        HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        // The header and footer are both registered as UI handlers so they receive the pull and
        // refresh progress events of the frame.
        pullToRefresh.addPtrUIHandler(headerView);//刷新控件加到页面当中

        FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);

        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {//上拉加载
                isRefresh = true;
                page++;
                map.put("page", "" + page);
                if (FishApplication.getInstance().isLogin()) {
                    map.put("token", UserInfoUtils.getToken(getContext()));
                }else {
                    map.put("token", "");
                }
                map.put("filter", "" + filter);
                barListPresenter.getBarList(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {//下拉刷新
                isRefresh = true;
                page = 1;
                map.put("page", "" + page);
                if (FishApplication.getInstance().isLogin()) {
                    map.put("token", UserInfoUtils.getToken(getContext()));
                }else {
                    map.put("token", "");
                }
                map.put("filter", "" + filter);
                barListPresenter.getBarList(map);
            }
        });
    }


    private void initList() {
        barAdapter = new TieBarListAdapter(barList);
        barList.setLayoutManager(new LinearLayoutManager(getContext()));
        barList.setAdapter(barAdapter);
        // Nested scrolling is turned off so the list moves with the enclosing scroll view instead
        // of scrolling by itself.
        barList.setNestedScrollingEnabled(false);
    }

    private void initView() {
        // This wrap covers the pull frame, and its retry button calls loadData.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        modulePresenter = new BarModulePresenter(this);
        barListPresenter = new BarListPresenter(this);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        //右上消息
        qBadgeView = new QBadgeView(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the app-wide no-photo flag on every resume so the toggle label matches it. The
        // flag-to-label mapping is the same one onClick uses after a tap.
        boolean notShowPhoto = FishApplication.getInstance().notShowPhoto();
        if (notShowPhoto) {
            tvShowPhoto.setText("有图");
            tvShowPhoto.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvShowPhoto.setText("无图");
            tvShowPhoto.setTextColor(getResources().getColor(R.color.white));
        }
        //右上消息
        if (FishApplication.getInstance().isLogin()) {
            // The badge count is the sum of the system and user message counts. A sum of 0, or a
            // guest user, sets the badge to 0.
            int size = FishApplication.getInstance().isSysMsg() + FishApplication.getInstance().isUserMsg();
            LogUtils.i("贴吧" + size);
            if (size > 0) {
                qBadgeView.bindTarget(ivMessage).setBadgeNumber(size);
            } else {
                LogUtils.i("执行了吗");
                qBadgeView.bindTarget(ivMessage).setBadgeNumber(0);
            }
        } else {
            qBadgeView.bindTarget(ivMessage).setBadgeNumber(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Repeats the badge update from onResume, because hiding or showing a fragment does not
        // trigger onResume. It runs on both hide and show.
        super.onHiddenChanged(hidden);
        //右上消息
        if (FishApplication.getInstance().isLogin()) {
            int size = FishApplication.getInstance().isSysMsg() + FishApplication.getInstance().isUserMsg();
            LogUtils.i("贴吧1" + size);
            if (size > 0) {
                qBadgeView.bindTarget(ivMessage).setBadgeNumber(size);
            } else {
                LogUtils.i("执行了吗");
                qBadgeView.bindTarget(ivMessage).setBadgeNumber(0);
            }
        } else {
            qBadgeView.bindTarget(ivMessage).setBadgeNumber(0);
        }
    }


    /**
     * Inflates one item_bar_cell per module, fills it through a ViewHolder and adds it to the
     * expandable layout. It then wires the state listener that turns the arrow and the bottom
     * strip that toggles expansion.
     */
    private void initExpand() {
        for (int i = 0; i < data.size(); ++i) {
            // The cell is inflated with a null parent, so the layout_ attributes on the root of
            // item_bar_cell are not applied at inflation time.
            final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_bar_cell, null);
            BarModuleModel barModuleModel = data.get(i);
            ViewHolder itemViewHolder = new ViewHolder(itemView, barModuleModel);
            itemViewHolder.refreshUI();

            barCell.addItem(itemView);
        }

        barCell.setOnStateChangeListener(new ExpandableLinearLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean isExpanded) {
                // isEx mirrors the layout's state after each toggle, and the arrow turns to match.
                isEx = isExpanded;
                doArrowAnim(isExpanded);
            }
        });
        // Tapping the bottom strip toggles the layout; the state listener above then rotates the
        // arrow.
        rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barCell.toggle();
            }
        });
    }

    /**
     * Handles the photo toggle, the message icon and the ten tab buttons. Both tab rows map onto
     * the same five filter values, so a button in one row and its counterpart in the other run
     * identical code.
     */
    @OnClick({R.id.tv_show_photo, R.id.iv_message, R.id.ll_news_1, R.id.ll_near_1, R.id.ll_hot_1, R.id.ll_video_1, R.id.ll_mine_1, R.id.ll_news_2, R.id.ll_hot_2, R.id.ll_video_2, R.id.ll_mine_2, R.id.ll_near_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show_photo:
                // Flips the app-wide no-photo flag, relabels the button using the same mapping as
                // onResume, and redraws every row of the post list.
                boolean notShowPhoto = FishApplication.getInstance().notShowPhoto();
                if (notShowPhoto) {
                    FishApplication.getInstance().setNotShowPhoto(false);
                    tvShowPhoto.setText("无图");
                    tvShowPhoto.setTextColor(getResources().getColor(R.color.white));
                } else {
                    FishApplication.getInstance().setNotShowPhoto(true);
                    tvShowPhoto.setText("有图");
                    tvShowPhoto.setTextColor(getResources().getColor(R.color.white));
                }
                barAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_message:
                // The message center opens only for logged-in users; guests get the not-logged-in
                // toast.
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;

            case R.id.ll_news_1:
                // A tab acts only when it is not already selected, so tapping the active tab sends
                // no request. Otherwise it highlights the same tab in both rows, resets page to 1
                // and requests the list. isRefresh is not set on this path, so the list loading
                // view appears.
                if (filter != 3) {
                    resetTab();
                    filter = 3;
                    page = 1;
                    tvNews1.setTextColor(getResources().getColor(R.color.blueMain));
                    tvNews2.setTextColor(getResources().getColor(R.color.blueMain));
                    viewNews1.setVisibility(View.VISIBLE);
                    viewNews2.setVisibility(View.VISIBLE);
                    map.put("page", "" + page);
                    if (FishApplication.getInstance().isLogin()) {
                        map.put("token", UserInfoUtils.getToken(getContext()));
                    } else {
                        map.put("token", "");
                    }

                    map.put("filter", "" + filter);
                    barListPresenter.getBarList(map);
                }
                break;
            case R.id.ll_near_1:
                // The nearby filter sends whatever latitude and longitude the last loadData put
                // into map.
                if (filter != 2) {
                    resetTab();
                    filter = 2;
                    page = 1;
                    tvNear1.setTextColor(getResources().getColor(R.color.blueMain));
                    tvNear2.setTextColor(getResources().getColor(R.color.blueMain));
                    viewNear1.setVisibility(View.VISIBLE);
                    viewNear2.setVisibility(View.VISIBLE);
                    map.put("page", "" + page);
                    if (FishApplication.getInstance().isLogin()) {
                        map.put("token", UserInfoUtils.getToken(getContext()));
                    } else {
                        map.put("token", "");
                    }
                    map.put("filter", "" + filter);
                    barListPresenter.getBarList(map);
                }
                break;
            case R.id.ll_hot_1:
                // Same steps as the first case, for filter value 1.
                if (filter != 1) {
                    resetTab();
                    filter = 1;
                    page = 1;
                    tvHot1.setTextColor(getResources().getColor(R.color.blueMain));
                    tvHot2.setTextColor(getResources().getColor(R.color.blueMain));
                    viewHot1.setVisibility(View.VISIBLE);
                    viewHot2.setVisibility(View.VISIBLE);
                    map.put("page", "" + page);
                    if (FishApplication.getInstance().isLogin()) {
                        map.put("token", UserInfoUtils.getToken(getContext()));
                    } else {
                        map.put("token", "");
                    }

                    map.put("filter", "" + filter);
                    barListPresenter.getBarList(map);
                }
                break;
            case R.id.ll_video_1:
                // Same steps, for filter value 4.
                if (filter != 4) {
                    resetTab();
                    filter = 4;
                    page = 1;
                    tvVideo1.setTextColor(getResources().getColor(R.color.blueMain));
                    tvVideo2.setTextColor(getResources().getColor(R.color.blueMain));
                    viewVideo1.setVisibility(View.VISIBLE);
                    viewVideo2.setVisibility(View.VISIBLE);
                    map.put("page", "" + page);
                    if (FishApplication.getInstance().isLogin()) {
                        map.put("token", UserInfoUtils.getToken(getContext()));
                    } else {
                        map.put("token", "");
                    }

                    map.put("filter", "" + filter);
                    barListPresenter.getBarList(map);
                }
                break;
            case R.id.ll_mine_1:
                // Same steps, for filter value 5. As on every request, the token is empty for
                // guests.
                if (filter != 5) {
                    resetTab();
                    filter = 5;
                    page = 1;
                    tvMine1.setTextColor(getResources().getColor(R.color.blueMain));
                    tvMine2.setTextColor(getResources().getColor(R.color.blueMain));
                    viewMine1.setVisibility(View.VISIBLE);
                    viewMine2.setVisibility(View.VISIBLE);
                    map.put("page", "" + page);
                    if (FishApplication.getInstance().isLogin()) {
                        map.put("token", UserInfoUtils.getToken(getContext()));
                    } else {
                        map.put("token", "");
                    }

                    map.put("filter", "" + filter);
                    barListPresenter.getBarList(map);
                }
                break;

            // Second-row buttons repeat the first-row cases with the same filter numbers, so
            // either row leaves both rows highlighted the same way.
            case R.id.ll_news_2:
                if (filter != 3) {
                    resetTab();
                    filter = 3;
                    page = 1;
                    tvNews1.setTextColor(getResources().getColor(R.color.blueMain));
                    tvNews2.setTextColor(getResources().getColor(R.color.blueMain));
                    viewNews1.setVisibility(View.VISIBLE);
                    viewNews2.setVisibility(View.VISIBLE);
                    map.put("page", "" + page);
                    if (FishApplication.getInstance().isLogin()) {
                        map.put("token", UserInfoUtils.getToken(getContext()));
                    } else {
                        map.put("token", "");
                    }

                    map.put("filter", "" + filter);
                    barListPresenter.getBarList(map);
                }
                break;

            case R.id.ll_near_2:
                if (filter != 2) {
                    resetTab();
                    filter = 2;
                    page = 1;
                    tvNear1.setTextColor(getResources().getColor(R.color.blueMain));
                    tvNear2.setTextColor(getResources().getColor(R.color.blueMain));
                    viewNear1.setVisibility(View.VISIBLE);
                    viewNear2.setVisibility(View.VISIBLE);
                    map.put("page", "" + page);
                    if (FishApplication.getInstance().isLogin()) {
                        map.put("token", UserInfoUtils.getToken(getContext()));
                    } else {
                        map.put("token", "");
                    }

                    map.put("filter", "" + filter);
                    barListPresenter.getBarList(map);
                }
                break;
            case R.id.ll_hot_2:
                if (filter != 1) {
                    resetTab();
                    filter = 1;
                    page = 1;
                    tvHot1.setTextColor(getResources().getColor(R.color.blueMain));
                    tvHot2.setTextColor(getResources().getColor(R.color.blueMain));
                    viewHot1.setVisibility(View.VISIBLE);
                    viewHot2.setVisibility(View.VISIBLE);
                    map.put("page", "" + page);
                    if (FishApplication.getInstance().isLogin()) {
                        map.put("token", UserInfoUtils.getToken(getContext()));
                    } else {
                        map.put("token", "");
                    }

                    map.put("filter", "" + filter);
                    barListPresenter.getBarList(map);
                }
                break;
            case R.id.ll_video_2:
                if (filter != 4) {
                    resetTab();
                    filter = 4;
                    page = 1;
                    tvVideo1.setTextColor(getResources().getColor(R.color.blueMain));
                    tvVideo2.setTextColor(getResources().getColor(R.color.blueMain));
                    viewVideo1.setVisibility(View.VISIBLE);
                    viewVideo2.setVisibility(View.VISIBLE);
                    map.put("page", "" + page);
                    if (FishApplication.getInstance().isLogin()) {
                        map.put("token", UserInfoUtils.getToken(getContext()));
                    } else {
                        map.put("token", "");
                    }

                    map.put("filter", "" + filter);
                    barListPresenter.getBarList(map);
                }
                break;
            case R.id.ll_mine_2:
                if (filter != 5) {
                    resetTab();
                    filter = 5;
                    page = 1;
                    tvMine1.setTextColor(getResources().getColor(R.color.blueMain));
                    tvMine2.setTextColor(getResources().getColor(R.color.blueMain));
                    viewMine1.setVisibility(View.VISIBLE);
                    viewMine2.setVisibility(View.VISIBLE);
                    map.put("page", "" + page);
                    if (FishApplication.getInstance().isLogin()) {
                        map.put("token", UserInfoUtils.getToken(getContext()));
                    } else {
                        map.put("token", "");
                    }

                    map.put("filter", "" + filter);
                    barListPresenter.getBarList(map);
                }
                break;
        }
    }

    /**
     * Greys every tab label and hides every indicator in both rows. Callers then highlight only
     * the chosen pair.
     */
    private void resetTab() {
        tvHot1.setTextColor(getResources().getColor(R.color.black_dark));
        tvHot2.setTextColor(getResources().getColor(R.color.black_dark));

        tvNear1.setTextColor(getResources().getColor(R.color.black_dark));
        tvNear2.setTextColor(getResources().getColor(R.color.black_dark));

        tvNews1.setTextColor(getResources().getColor(R.color.black_dark));
        tvNews2.setTextColor(getResources().getColor(R.color.black_dark));

        tvVideo1.setTextColor(getResources().getColor(R.color.black_dark));
        tvVideo2.setTextColor(getResources().getColor(R.color.black_dark));

        tvMine1.setTextColor(getResources().getColor(R.color.black_dark));
        tvMine2.setTextColor(getResources().getColor(R.color.black_dark));

        viewHot1.setVisibility(View.GONE);
        viewHot2.setVisibility(View.GONE);

        viewNear1.setVisibility(View.GONE);
        viewNear2.setVisibility(View.GONE);

        viewNews1.setVisibility(View.GONE);
        viewNews2.setVisibility(View.GONE);

        viewVideo1.setVisibility(View.GONE);
        viewVideo2.setVisibility(View.GONE);

        viewMine1.setVisibility(View.GONE);
        viewMine2.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    //显示文章列表进度条
    @Override
    public void showProgress1() {
        // Pull-triggered requests leave the list loading view hidden because the pull header or
        // footer is already animating. isRefresh is cleared here so the next request that is not a
        // pull shows the view again.
        if (!isRefresh) {
            loadingLayout1.showLoading();
        }
        isRefresh = false;

    }

    @Override
    public void hideProgress1() {
        // Returns the list from loading to content. setBarList may still switch it to the empty
        // state afterwards.
        loadingLayout1.showContent();
    }

    @Override
    public void onFail1() {
        // Steps back a failed later page so the next pull-up retries it. Example: page 3 fails,
        // page becomes 2, and the next pull-up asks for 3 again. A failed page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        loadingLayout1.showError();
    }

    //显示页面加载进度条
    @Override
    public void showProgress() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void onFail() {
        // The error state covers the whole pull frame, and its retry runs loadData.
        loadingLayout.showError();
    }

    @Override
    public void setBarList(List<BarListModel> barData) {
        // A new adapter is created on every page-1 response, so the item listeners set in
        // initListener have to be attached again at the end of this method. Page 1 replaces the
        // list and any later page appends to it, keeping the scroll position. The page field must
        // already hold the requested page when the response arrives.
        if (page == 1) {//第一页
            barAdapter = new TieBarListAdapter(barList);
            barList.setAdapter(barAdapter);
            data1.clear();
            barAdapter.setData(data1);
            barAdapter.notifyDataSetChanged();
            // A null or empty first page shows the empty view and limits the frame to pull-down
            // refresh, which disables pull-up loading until a later page-1 response has items.
            if (barData != null) {
                if (barData.size() != 0) {
                    // BOTH turns pull-up loading back on after an earlier empty result turned it
                    // off.
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data1.addAll(barData);
                    barAdapter.setData(data1);
                    barAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout1.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                loadingLayout1.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        } else {
            // An empty or null later page keeps what is already loaded, warns that there is no
            // more data and turns off pull-up. page is left at the number that came back empty,
            // and the next refresh resets it.
            if (barData != null) {
                if (barData.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data1.addAll(barData);
                    barAdapter.setData(data1);
                    barAdapter.notifyDataSetChanged();
                } else {
                    barAdapter.setData(data1);
                    barAdapter.notifyDataSetChanged();
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                barAdapter.setData(data1);
                barAdapter.notifyDataSetChanged();
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
        initListener();
    }

    @Override
    public void refreshSuccess() {
        // Stops the header or footer animation after any list request has finished.
        pullToRefresh.refreshComplete();//刷新动画停止
    }

    @Override
    public void likeSuccess() {
        //点赞成功
        if (isZan == 0) {
            isZan = 1;
            RxToast.success("点赞成功");
        } else if (isZan == 1) {
            isZan = 0;
            RxToast.success("取消点赞成功");
        }
    }

    //显示进度条
    @Override
    public void showDialog() {
        DialogUtil.buildLoading(getContext());
    }

    //隐藏进度条
    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void followSuccess() {
        // Same pattern as likeSuccess: the message follows the state captured at tap time, then
        // isAttention is flipped.
        if (isAttention == 0) {
            RxToast.success("关注成功");
            isAttention = 1;
        } else if (isAttention == 1) {
            RxToast.success("取消关注成功");
            isAttention = 0;
        }
    }

    @Override
    public void setModule(List<BarModuleModel> module) {
        // A null module list leaves the cells as they are. A non-null one replaces data and builds
        // the cells from it.
        if (module != null) {
            data = module;
            initExpand();
        }
    }


    private void doArrowAnim(boolean isExpand) {
        // Both directions turn the same way. Expanding goes from 0 to 180 degrees, and collapsing
        // goes from -180 to 0, which starts at the same on-screen angle as 180. The arrow
        // therefore turns clockwise by half a turn each time.
        if (isExpand) {
            ObjectAnimator.ofFloat(ivArrow, "rotation", 0, 180).start();
        } else {
            ObjectAnimator.ofFloat(ivArrow, "rotation", -180, 0).start();
        }
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // While the scroll offset is less than the measured height of llTop, llBottomBar shows.
        // From that offset on, llTopBar shows instead. Example: llTop measures 300 px, so y 299
        // keeps llBottomBar and y 300 switches to llTopBar.
        if (y < llTop.getMeasuredHeight()) {
            llTopBar.setVisibility(View.GONE);
            llBottomBar.setVisibility(View.VISIBLE);
        } else {
            llTopBar.setVisibility(View.VISIBLE);
            llBottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of one board cell, which shows up to two boards, and binds them from a
     * single BarModuleModel.
     */
    class ViewHolder {
        BarModuleModel barModuleModel;
        private final ImageView ivImg1;
        private final TextView tvName1;
        private final ImageView ivImg2;
        private final TextView tvName2;
        private final LinearLayout ll_first;
        private final LinearLayout ll_second;
        private final TextView tv_today1;
        private final TextView tv_today2;
        private final TextView tv_total1;
        private final TextView tv_total2;

        /**
         * Looks up all views once; refreshUI must be called afterwards to fill them and set their
         * click handlers.
         */
        public ViewHolder(View itemView, BarModuleModel barModuleModel) {
            this.barModuleModel = barModuleModel;

            ivImg1 = itemView.findViewById(R.id.iv_img1);
            tvName1 = itemView.findViewById(R.id.tv_name1);
            ivImg2 = itemView.findViewById(R.id.iv_img2);
            tvName2 = itemView.findViewById(R.id.tv_name2);
            ll_first = itemView.findViewById(R.id.ll_first);
            ll_second = itemView.findViewById(R.id.ll_second);
            tv_today1 = itemView.findViewById(R.id.tv_today_num_1);
            tv_today2 = itemView.findViewById(R.id.tv_today_num_2);
            tv_total1 = itemView.findViewById(R.id.tv_total_num_1);
            tv_total2 = itemView.findViewById(R.id.tv_total_num_2);
        }

        private void refreshUI() {
            tvName1.setText(barModuleModel.getName1());
            // Board icons are loaded by Glide from the image base URL plus the module's icon path.
            Glide.with(getContext()).load(NetClient.BASE_IMG_URL + barModuleModel.getIcon1()).into(ivImg1);
            // Concatenating with an empty string turns the value into text, so setText receives a
            // String whatever type getToday1 returns.
            tv_today1.setText("" + barModuleModel.getToday1());
            tv_total1.setText(barModuleModel.getNum1());
            // An empty or null second name hides the second half, so a module with only one board
            // shows just the first.
            if (!TextUtils.isEmpty(barModuleModel.getName2())) {
                ll_second.setVisibility(View.VISIBLE);
                tvName2.setText(barModuleModel.getName2());
                Glide.with(getContext()).load(NetClient.BASE_IMG_URL + barModuleModel.getIcon2()).into(ivImg2);
                tv_today2.setText("" + barModuleModel.getToday2());
                tv_total2.setText(barModuleModel.getNum2());
            } else {
                ll_second.setVisibility(View.GONE);
            }
            // Each half opens BarListActivity with that board's name, icon path and md_id. The
            // icon is passed as the raw path, without the image base URL.
            ll_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BarListActivity.class);
                    intent.putExtra("name", barModuleModel.getName1());
                    intent.putExtra("res", barModuleModel.getIcon1());
                    intent.putExtra("md_id", barModuleModel.getId1());
                    startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                }
            });

            // This listener is set even when the second half is hidden; a view that is GONE
            // receives no taps.
            ll_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BarListActivity.class);
                    intent.putExtra("name", barModuleModel.getName2());
                    intent.putExtra("res", barModuleModel.getIcon2());
                    intent.putExtra("md_id", barModuleModel.getId2());
                    startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                }
            });
        }
    }

}
