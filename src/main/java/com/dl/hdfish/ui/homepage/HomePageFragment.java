/*
 * Runs the app's home screen: a banner carousel, a grid of module shortcuts, a two-line news
 * marquee, a "today" post list, a paged "like" post list, a location and weather header and an
 * unread-message badge. onCreateView binds the views, builds the adapters and the pull-to-refresh
 * frame, registers a broadcast receiver and the location client, then asks HomePresenter for every
 * section. The presenter answers through the HomeView callbacks, which fill the shared lists and
 * switch the LoadingLayout wrappers between loading, content, empty and error. Follow and like
 * taps change the tapped row at once and record the old state in isAttention or isZan;
 * followSuccess and likeSuccess then flip that state. The like list pages through page and map,
 * and is reset to page 1 by onResume, pull-down and follow results, while location fixes and the
 * city picked in SelectLocationActivity both end in a weather request.
 */
package com.dl.hdfish.ui.homepage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.CustomGridView;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.BarListActivity;
import com.dl.hdfish.ui.bar.adapter.TieBarListAdapter;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.h5.LoadH5Activity;
import com.dl.hdfish.ui.h5.WebActivity;
import com.dl.hdfish.ui.homepage.adapter.ClassGridAdapter;
import com.dl.hdfish.ui.homepage.location.SelectLocationActivity;
import com.dl.hdfish.ui.homepage.model.BannerModel;
import com.dl.hdfish.ui.homepage.model.HomeModuleModel;
import com.dl.hdfish.ui.homepage.model.HomeNewsModel;
import com.dl.hdfish.ui.homepage.model.LocationModel;
import com.dl.hdfish.ui.homepage.presenter.HomePresenter;
import com.dl.hdfish.ui.homepage.run_textview.RxTextViewVerticalMore;
import com.dl.hdfish.ui.homepage.search.SearchActivity;
import com.dl.hdfish.ui.homepage.view.HomeView;
import com.dl.hdfish.ui.homepage.weather.WeatherActivity;
import com.dl.hdfish.ui.homepage.weather.model.SimpleWeatherModel;
import com.dl.hdfish.ui.message.MessageCenterActivity;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.place.FishPlaceActivity;
import com.dl.hdfish.ui.place.detail.FishPlaceDetailActivity;
import com.dl.hdfish.ui.place.undershop.UnderShopActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxDataUtils;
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
 * Implements HomeView so that HomePresenter, created in initView with this fragment, can push
 * results and progress states back; each callback writes to views bound in onCreateView.
 */
public class HomePageFragment extends Fragment implements HomeView {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_weather_fish)
    TextView tvWeatherFish;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.class_grid)
    CustomGridView classGrid;
    @BindView(R.id.run_view)
    RxTextViewVerticalMore runView;
    @BindView(R.id.today_list)
    RecyclerView todayList;
    @BindView(R.id.like_list)
    RecyclerView likeList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;

    /**
     * Created in initLocation and started by loadData; onDestroy stops it and sets it to null, and
     * loadData only starts it while it is not null.
     */
    LocationClient mLocClient;

    /**
     * Banner image paths, kept in the same order as bannerData so the page index given to the
     * banner click listener picks the matching model.
     */
    private List<String> localImages = new ArrayList<>();
    private ClassGridAdapter classGridAdapter;
    private TieBarListAdapter todayAdapter;
    private TieBarListAdapter likeAdapter;

    /**
     * Receives fixes from mLocClient and writes latitude, longitude and district, which
     * onActivityResult reads again later.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private HomePresenter homePresenter;
    private double latitude;
    private double longitude;
    private String district;

    /**
     * Replaced by setModule; the grid click listener indexes it with the adapter position, so it
     * must be the same list that was given to classGridAdapter.
     */
    private List<HomeModuleModel> moduleData = new ArrayList<>();
    /**
     * Read by index in the marquee click listeners, so each replacement in setNews is followed by
     * rebuilding the marquee views.
     */
    private List<HomeNewsModel.DataBean> newsData = new ArrayList<>();
    private List<BannerModel> bannerData;
    /**
     * Replaced by a non-empty setToday result and handed to todayAdapter, so rows changed in the
     * click handlers show after notifyItemChanged.
     */
    private List<BarListModel> todayData = new ArrayList<>();
    /**
     * Stays the same list object for the fragment's life; setLike clears and refills it or appends
     * to it rather than replacing it.
     */
    private List<BarListModel> likeData = new ArrayList<>();
    private int screenWidth;

    /**
     * page is the like-list page last requested and limit the page size; both go into map as
     * strings, e.g. page 2 and limit 10 become "2" and "10".
     */
    private int page = 1, limit = 10;
    /**
     * map carries the like-list query (page, limit, token) and is reused across requests, so a key
     * set once, such as limit, stays for later load-more calls; todayMap holds only the token for
     * the today list.
     */
    private Map<String, String> map = new HashMap<>();
    private Map<String, String> todayMap = new HashMap<>();

    /**
     * Registered in onCreateView and unregistered in onDestroy on the same context.
     */
    private BaiduSDKReceiver mBaiduReceiver;
    private QBadgeView qBadgeView;

    private LoadingLayout loadingLayout;
    private LoadingLayout loadingLayout1;
    private LoadingLayout loadingLayout2;
    /**
     * True while a pull-down refresh runs, so showProgress skips the full-screen loading view;
     * refreshSuccess and the retry button set it back to false.
     */
    private boolean isRefresh;
    /**
     * Follow flag of the row last tapped, read before the tap: 0 means the tap sent a follow
     * ("in"), 1 an unfollow ("out"); followSuccess picks its message from it and then flips it.
     */
    private int isAttention;
    /**
     * Like flag of the row last tapped, read before the tap: 0 means likeBar was sent "1", 1 means
     * it was sent "0"; likeSuccess picks its message from it and then flips it.
     */
    private int isZan;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        // Binding must come first, since initView wraps pullToRefresh and the lists, which stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        // screenWidth is needed by initClassGrid right away and by initBanner when the banner data
        // arrives.
        screenWidth = DisplayUtil.getScreenWidth(getActivity());
        // initView creates homePresenter, so it has to run before loadData and before any listener
        // can call the presenter.
        initView();
        initRefresh();
        initClassGrid();
        initList();

        // The receiver listens for these two action strings and turns them into warning toasts;
        // onDestroy unregisters it from the same context.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        getContext().registerReceiver(mBaiduReceiver, iFilter);

        // initLocation must run before loadData, which starts the client only when it exists.
        initLocation();
        loadData();
        return view;
    }

    /**
     * Requests the banner (with argument "0"), modules, news and today list, then starts location
     * updates; the like list is loaded by loadLikeData from onResume and by onRefreshBegin
     * instead. Called from onCreateView, the retry button and pull-down refresh.
     */
    private void loadData() {
        homePresenter.getBanner("0");
        homePresenter.getHomeModule();
        homePresenter.getHomeNews();
        // The token is the saved login token, or an empty string for guests, so the today request
        // always carries the key.
        if (FishApplication.getInstance().isLogin()) {
            todayMap.put("token", UserInfoUtils.getToken(getContext()));
        } else {
            todayMap.put("token", "");
        }
        homePresenter.getHomeToday(todayMap);
        // Each location fix then leads to a weather request through MyLocationListenner.
        if (mLocClient != null) {
            mLocClient.start();
        }
    }

    private void initView() {
        // The outer wrapper covers the whole pull-to-refresh area and shows the page's loading,
        // error and retry states; the two inner wrappers only switch each list between empty and
        // content.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        homePresenter = new HomePresenter(this);

        loadingLayout1 = LoadingLayout.wrap(todayList);
        loadingLayout2 = LoadingLayout.wrap(likeList);
        loadingLayout1.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout2.setEmptyImage(R.mipmap.icon_empty_bar);
        // Retry reloads every section with isRefresh false, so the full-screen loading view can
        // show again.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = false;
                loadData();
            }
        });

        // A single badge view, bound again to ivMessage each time the count is updated.
        qBadgeView = new QBadgeView(getContext());
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Shown only for loads that are not a pull-down; during a pull-down the refresh header
        // already shows progress.
        if (!isRefresh) {
            loadingLayout.showLoading();
            isRefresh = false;
        }
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void onFail() {
        // The error view carries the retry listener set in initView.
        loadingLayout.showError();
    }

    @Override
    public void setBanner(List<BannerModel> bannerModels) {
        // A null result keeps the current banner; otherwise the paths are rebuilt in order and the
        // banner pages are set again.
        if (bannerModels != null) {
            // bannerData is read by position in the banner click listener.
            bannerData = bannerModels;
            localImages.clear();
            for (int i = 0; i < bannerModels.size(); i++) {
                localImages.add(bannerModels.get(i).getImg());
            }
            initBanner();
        }
    }

    @Override
    public void refreshSuccess() {
        // Ends the pull-down header animation and lets later loads show the full-screen loading
        // view again.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    @Override
    public void setModule(List<HomeModuleModel> moduleModels) {
        // A null result keeps the old grid content.
        if (moduleModels != null) {
            moduleData = moduleModels;
            classGridAdapter.setData(moduleData);
            classGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setNews(List<HomeNewsModel.DataBean> newsModel) {
        // A null result keeps the old marquee; otherwise the marquee views are rebuilt from the
        // new list.
        if (newsModel != null) {
            newsData = newsModel;
            initMarquee();
        }
    }

    @Override
    public void setToday(List<BarListModel> todayModels) {
        // An empty or null list shows the empty view but leaves todayData and the adapter
        // unchanged.
        if (todayModels != null) {
            if (todayModels.size() != 0) {
                todayData = todayModels;
                todayAdapter.setData(todayData);
                loadingLayout1.showContent();
            } else {
                loadingLayout1.showEmpty();
            }
        } else {
            loadingLayout1.showEmpty();
        }
    }

    @Override
    public void setLike(List<BarListModel> listModels) {
        // A new adapter replaces the old one on every page-1 result; load-more pages keep it and
        // the scroll position. The item listeners must be attached again at the end of this method.
        // Page 1 comes from onResume, follow/unfollow or pull-to-refresh and replaces likeData.
        // Later pages append to it. An empty or null page switches the layout to REFRESH only, so
        // no further load-more is offered until a page-1 result brings BOTH back.
        if (page == 1) {
            likeAdapter = new TieBarListAdapter(likeList);
            likeList.setAdapter(likeAdapter);
            if (listModels != null) {
                if (listModels.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    // likeData is cleared in place, so the list given to the adapter stays the one
                    // the click listeners read.
                    likeData.clear();
                    likeData.addAll(listModels);
                    likeAdapter.setData(likeData);
                    loadingLayout2.showContent();
                } else {
                    loadingLayout2.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                loadingLayout2.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        } else {
            if (listModels != null) {
                if (listModels.size() != 0) {
                    likeData.addAll(listModels);
                    likeAdapter.setData(likeData);
                } else {
                    likeAdapter.setData(likeData);
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                likeAdapter.setData(likeData);
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
        initListener();
    }

    @Override
    public void setWeather(SimpleWeatherModel.DataBean weather) {
        if (weather != null) {
            tvWeather.setText(weather.getWeather());
            tvWeatherFish.setText(weather.getFish_val());
            // img is parsed as an integer code; a value that is not a number throws
            // NumberFormatException.
            int type = Integer.parseInt(weather.getImg());
            // Codes are grouped onto five icons, e.g. 0 gives the sun icon and 26 the snow icon; a
            // code not listed here leaves the previous icon in place.
            switch (type) {
                case 0:
                    ivWeather.setImageResource(R.mipmap.icon_weather_sun);
                    break;
                case 1:
                    ivWeather.setImageResource(R.mipmap.icon_weather_cloudy_2);
                    break;
                case 2:
                    ivWeather.setImageResource(R.mipmap.icon_weather_cloudy);
                    break;
                case 3:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 19:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 301:
                    ivWeather.setImageResource(R.mipmap.icon_weather_rain);
                    break;
                case 4:
                case 5:
                    ivWeather.setImageResource(R.mipmap.icon_weather_thunder);
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 26:
                case 27:
                case 28:
                case 302:
                    ivWeather.setImageResource(R.mipmap.icon_weather_snow);
                    break;
                case 18:
                case 20:
                case 29:
                case 30:
                case 31:
                case 32:
                case 49:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                    ivWeather.setImageResource(R.mipmap.icon_weather_fog);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void likeSuccess() {
        // Runs after the like request; isZan still holds the flag read at tap time, so 0 means a
        // like was sent and it becomes 1, and the toast confirms either the like or its removal.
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
        // A dialog from DialogUtil, separate from the page-wide LoadingLayout; hideDialog
        // dismisses it through DialogUtil as well.
        DialogUtil.buildLoading(getContext());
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
        // After the toast, both lists are requested again so every row shows the server's follow
        // state; loadLikeData resets the like list to page 1.
        if (FishApplication.getInstance().isLogin()) {
            todayMap.put("token", UserInfoUtils.getToken(getContext()));
        } else {
            todayMap.put("token", "");
        }
        homePresenter.getHomeToday(todayMap);
        loadLikeData();
    }

    @Override
    public void setLocation(LocationModel data) {
        // Stores the coordinates returned for the selected city as strings under the same keys the
        // GPS path writes.
        PreferencesUtils.putString(getContext(), "longitude", data.getLng());
        PreferencesUtils.putString(getContext(), "latitude", data.getLat());
    }

    @Override
    public void otherLogin() {
        // Logs out of the EMClient chat session and clears both login flags and the stored user
        // info before asking the user to log in again; cancel only closes the dialog, leaving the
        // app logged out.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(getContext(), null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(getContext(), "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }

    private void initLocation() {
        mLocClient = new LocationClient(getContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setIsNeedAltitude(true);
        // Coordinates are requested in gcj02, and a scan span of 30000 ms asks for a fix about
        // every 30 seconds, so the listener and its weather request run repeatedly while the
        // client is started.
        option.setCoorType("gcj02");
        option.setScanSpan(30000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
    }

    private void initList() {
        todayAdapter = new TieBarListAdapter(todayList);
        todayList.setAdapter(todayAdapter);
        // Nested scrolling is off so the lists scroll with the outer page rather than on their
        // own.
        todayList.setNestedScrollingEnabled(false);

        likeAdapter = new TieBarListAdapter(likeList);
        likeList.setAdapter(likeAdapter);
        likeList.setNestedScrollingEnabled(false);
        // Attaches listeners to the first adapters; setLike calls initListener again after it
        // swaps likeAdapter.
        initListener();
    }

    /**
     * Both adapters get the same kind of handlers, which read rows from todayData or likeData by
     * position; each call attaches all four listeners again, the today ones included.
     */
    private void initListener() {
        todayAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Posts open in BarDetailActivity by their id, and the forward animation runs
                // after startActivity.
                Intent intent = new Intent(getContext(), BarDetailActivity.class);
                intent.putExtra("blog_id", todayData.get(position).getId());
                startActivity(intent);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
            }
        });
        likeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getContext(), BarDetailActivity.class);
                intent.putExtra("blog_id", likeData.get(position).getId());
                startActivity(intent);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
            }
        });
        todayAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // id is the post author's user id; a tap on the avatar or name opens
                // PersonalInfoActivity when it equals the logged-in user's id, otherwise
                // OtherInfoActivity with that id, and guests always get OtherInfoActivity.
                String id = todayData.get(position).getU_id();
                switch (childView.getId()) {
                    case R.id.user_icon:
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(getContext());
                            if (id.equals(userModel.getU_id())) {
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
                    case R.id.tv_user_name:
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(getContext());
                            if (id.equals(userModel.getU_id())) {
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
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            // The row's follow flag flips and the row redraws before the request
                            // returns, while isAttention keeps the old value for followSuccess.
                            isAttention = todayData.get(position).getFollow_user();
                            if (isAttention == 0) {
                                todayData.get(position).setFollow_user(1);
                                homePresenter.followOther(token, todayData.get(position).getU_id(), "in");
                                todayAdapter.notifyItemChanged(position);
                            } else if (isAttention == 1) {
                                todayData.get(position).setFollow_user(0);
                                homePresenter.followOther(token, todayData.get(position).getU_id(), "out");
                                todayAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;
                    case R.id.rl_video:
                        Intent intent = new Intent(getContext(), NetVideoPlayActivity.class);
                        // The video path is joined to NetClient.BASE_IMG_URL to form the full
                        // address.
                        intent.putExtra("url", NetClient.BASE_IMG_URL + todayData.get(position).getVideo());
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(getActivity());
                        break;
                    case R.id.ll_zan:
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            isZan = todayData.get(position).getFollow_like();
                            // The liked count is a string, and an empty one counts as 0. Example:
                            // liked "" with follow_like 0 becomes liked "1" with follow_like 1 and
                            // sends "1"; liked "0" with follow_like 1 stays "0", since the count
                            // never goes below 0, and sends "0".
                            int num = 0;
                            if (!TextUtils.isEmpty(todayData.get(position).getLiked())) {
                                num = Integer.parseInt(todayData.get(position).getLiked());
                            }
                            if (isZan == 0) {
                                todayData.get(position).setFollow_like(1);
                                todayData.get(position).setLiked("" + (num + 1));
                                homePresenter.likeBar(todayData.get(position).getId(), token, "1");
                                todayAdapter.notifyItemChanged(position);
                            } else if (isZan == 1) {
                                todayData.get(position).setFollow_like(0);
                                if (num > 0) {
                                    todayData.get(position).setLiked("" + (num - 1));
                                }
                                homePresenter.likeBar(todayData.get(position).getId(), token, "0");
                                todayAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;
                }
            }
        });
        // Same handlers as for the today list, applied to likeData and likeAdapter.
        likeAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                String id = likeData.get(position).getU_id();
                switch (childView.getId()) {
                    case R.id.user_icon:
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(getContext());
                            if (id.equals(userModel.getU_id())) {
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
                    case R.id.tv_user_name:
                        if (FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(getContext());
                            if (id.equals(userModel.getU_id())) {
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
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            isAttention = likeData.get(position).getFollow_user();
                            if (isAttention == 0) {
                                likeData.get(position).setFollow_user(1);
                                homePresenter.followOther(token, likeData.get(position).getU_id(), "in");
                                likeAdapter.notifyItemChanged(position);
                            } else if (isAttention == 1) {
                                likeData.get(position).setFollow_user(0);
                                homePresenter.followOther(token, likeData.get(position).getU_id(), "out");
                                likeAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;
                    case R.id.rl_video:
                        Intent intent = new Intent(getContext(), NetVideoPlayActivity.class);
                        intent.putExtra("url", NetClient.BASE_IMG_URL + likeData.get(position).getVideo());
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(getActivity());
                        break;
                    case R.id.ll_zan:
                        if (FishApplication.getInstance().isLogin()) {
                            String token = UserInfoUtils.getToken(getContext());
                            isZan = likeData.get(position).getFollow_like();
                            int num = 0;
                            if (!TextUtils.isEmpty(likeData.get(position).getLiked())) {
                                num = Integer.parseInt(likeData.get(position).getLiked());
                            }
                            if (isZan == 0) {
                                likeData.get(position).setFollow_like(1);
                                likeData.get(position).setLiked("" + (num + 1));
                                homePresenter.likeBar(likeData.get(position).getId(), token, "1");
                                likeAdapter.notifyItemChanged(position);
                            } else if (isZan == 1) {
                                likeData.get(position).setFollow_like(0);
                                if (num > 0) {
                                    likeData.get(position).setLiked("" + (num - 1));
                                }
                                homePresenter.likeBar(likeData.get(position).getId(), token, "0");
                                likeAdapter.notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;
                }
            }
        });
    }

    private void initMarquee() {
        // One view per pair of news items is handed to the vertical marquee; this runs again on
        // every setNews.
        List<View> views = new ArrayList<>();
        setUPMarqueeView(views, newsData.size());
        runView.setViews(views);
    }

    private void setUPMarqueeView(List<View> views, int size) {
        // i steps by two, so each view shows items i and i+1; with 5 items it builds views for 0
        // and 1, 2 and 3, and 4 alone.
        for (int i = 0; i < size; i += 2) {
            // Copied to a final local so the click listeners keep the index of this pass.
            final int position = i;
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_view, null);
            TextView tv1 = (TextView) moreView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) moreView.findViewById(R.id.tv2);
            moreView.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row opens LoadH5Activity with the item's txt as the url and its title
                    // as the content, under a fixed title string.
                    Intent intent = new Intent(getContext(), LoadH5Activity.class);
                    intent.putExtra("title", "广告详情");
                    intent.putExtra("url", newsData.get(position).getTxt());
                    intent.putExtra("content", newsData.get(position).getTitle());
                    startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                }
            });
            moreView.findViewById(R.id.rl2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), LoadH5Activity.class);
                    intent.putExtra("title", "广告详情");
                    intent.putExtra("url", newsData.get(position + 1).getTxt());
                    intent.putExtra("content", newsData.get(position + 1).getTitle());
                    startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                }
            });
            tv1.setText(newsData.get(position).getTitle());
            if (size > i + 1) {
                tv2.setText(newsData.get(position + 1).getTitle());
            } else {
                // With an odd count the last view hides its second row, so the listener that reads
                // position + 1 cannot be clicked there.
                moreView.findViewById(R.id.rl2).setVisibility(View.GONE);
            }

            views.add(moreView);
        }
    }

    private void initClassGrid() {
        classGridAdapter = new ClassGridAdapter(getContext());
        classGrid.setAdapter(classGridAdapter);
        // Five columns across: a 1080-pixel screen gives 216-pixel columns by integer division.
        classGrid.setColumnWidth(screenWidth / 5);
        classGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // m_type "1" opens FishPlaceActivity, "2" UnderShopActivity, and "0" a
                // BarListActivity given the module's name, icon and id; any other type does
                // nothing.
                if (moduleData.get(position).getM_type().equals("1")) {
                    startActivity(new Intent(getActivity(), FishPlaceActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else if (moduleData.get(position).getM_type().equals("2")) {
                    startActivity(new Intent(getActivity(), UnderShopActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else if (moduleData.get(position).getM_type().equals("0")) {
                    Intent intent = new Intent(getContext(), BarListActivity.class);
                    intent.putExtra("name", moduleData.get(position).getM_name());
                    intent.putExtra("res", moduleData.get(position).getM_icon());
                    intent.putExtra("md_id", moduleData.get(position).getM_id());
                    startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the host shows or hides this fragment, which does not trigger onResume, so the
        // badge is refreshed here too; the count is the sum of the two unread values from
        // FishApplication, and guests always get 0.
        if (FishApplication.getInstance().isLogin()) {
            int count = FishApplication.getInstance().isSysMsg() + FishApplication.getInstance().isUserMsg();
            LogUtils.i("主1页" + count);
            if (count > 0) {
                qBadgeView.bindTarget(ivMessage).setBadgeNumber(count);
            } else {
                qBadgeView.bindTarget(ivMessage).setBadgeNumber(0);
            }
        } else {
            qBadgeView.bindTarget(ivMessage).setBadgeNumber(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the carousel with a 3000 ms page interval; onPause stops it again.
        if (!banner.isTurning()) {
            banner.startTurning(3000);
        }
        if (FishApplication.getInstance().isLogin()) {
            int count = FishApplication.getInstance().isSysMsg() + FishApplication.getInstance().isUserMsg();
            LogUtils.i("主页" + count);
            if (count > 0) {
                qBadgeView.bindTarget(ivMessage).setBadgeNumber(count);
            } else {
                qBadgeView.bindTarget(ivMessage).setBadgeNumber(0);
            }
        } else {
            qBadgeView.bindTarget(ivMessage).setBadgeNumber(0);
        }
        // Reloads the like list from page 1 every time the fragment resumes, e.g. on return from a
        // post detail.
        loadLikeData();
    }

    private void loadLikeData() {
        // Resets paging and sends page 1 with limit 10; setLike treats the reply as a replacement
        // because page is 1.
        page = 1;
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        if (FishApplication.getInstance().isLogin()) {
            map.put("token", UserInfoUtils.getToken(getContext()));
        } else {
            map.put("token", "");
        }
        homePresenter.getLikeBar(map);
    }

    @Override
    public void onDestroy() {
        // Stops location updates first, then unregisters the receiver from the same context it was
        // registered on in onCreateView.
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient = null;
        }
        getContext().unregisterReceiver(mBaiduReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner.isTurning()) {
            banner.stopTurning();
        }
    }

    private void initRefresh() {
        // Horizontal drags, such as banner swipes, do not start a pull.
        pullToRefresh.disableWhenHorizontalMove(true);
        HeaderView headerView = new HeaderView(getContext());
        pullToRefresh.setHeaderView(headerView);
        // Header and footer are both the shown views and UI handlers, so they receive
        // pull-progress callbacks.
        pullToRefresh.addPtrUIHandler(headerView);
        FooterView footerView = new FooterView(getContext());
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more asks for the next page; limit stays in map from loadLikeData, which
                // onResume has already run, and setLike appends the result because page is above
                // 1.
                page += 1;
                map.put("page", "" + page);
                if (FishApplication.getInstance().isLogin()) {
                    map.put("token", UserInfoUtils.getToken(getContext()));
                } else {
                    map.put("token", "");
                }
                homePresenter.getLikeBar(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down reloads every section and the like list from page 1; with isRefresh
                // true the full-screen loading view stays hidden until refreshSuccess.
                loadData();
                isRefresh = true;
                page = 1;
                map.put("page", "" + page);
                if (FishApplication.getInstance().isLogin()) {
                    map.put("token", UserInfoUtils.getToken(getContext()));
                } else {
                    map.put("token", "");
                }
                homePresenter.getLikeBar(map);
            }
        });
    }

    private void initBanner() {
        ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
        bannerLayoutParams.width = screenWidth;
        // Height keeps a 128:414 ratio to the width, e.g. a 1080-pixel screen gives 1080 * 128 /
        // 414 = 333 after integer division.
        bannerLayoutParams.height = screenWidth * 128 / 414;
        banner.setLayoutParams(bannerLayoutParams);
        // Pages are rebuilt from localImages on each setBanner; the indicator pair gives the
        // unselected and selected dot images.
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, localImages)
                .setPageIndicator(new int[]{R.mipmap.home_banner_no, R.mipmap.home_banner_yes})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Banner type selects the target. 0 opens the link as a web page, 1 passes
                        // the link as blog_id to BarDetailActivity, and 2 passes it as pond_id to
                        // FishPlaceDetailActivity. Any other type does nothing, and a non-integer
                        // type throws in parseInt.
                        int type = Integer.parseInt(bannerData.get(position).getType());
                        switch (type) {
                            case 0:
                                Intent intent = new Intent(getContext(), WebActivity.class);
                                intent.putExtra("title", bannerData.get(position).getTitle());
                                intent.putExtra("url", bannerData.get(position).getLink());
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim(getActivity());
                                break;
                            case 1:
                                Intent intent1 = new Intent(getContext(), BarDetailActivity.class);
                                intent1.putExtra("blog_id", bannerData.get(position).getLink());
                                startActivity(intent1);
                                BGASwipeBackHelper.executeForwardAnim(getActivity());
                                break;
                            case 2:
                                Intent intent2 = new Intent(getContext(), FishPlaceDetailActivity.class);
                                intent2.putExtra("pond_id", bannerData.get(position).getLink());
                                startActivity(intent2);
                                BGASwipeBackHelper.executeForwardAnim(getActivity());
                                break;
                        }
                    }
                });
    }

    /**
     * The banner library calls createView for each page and UpdateUI with that page's path; the
     * ImageView is stretched with FIT_XY and Glide loads BASE_IMG_URL plus the path, showing
     * loading_img until the image arrives.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(NetClient.BASE_IMG_URL + data).placeholder(R.mipmap.loading_img).into(imageView);
        }
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
                String addr = location.getAddrStr();    //获取详细地址信息
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.i("TAG", "定位位置为" + addr + ",经纬度" + latitude + "," + longitude);
                location.getCountry();
                location.getProvince();
                String currentcity2 = location.getCity();
                district = location.getDistrict();
                location.getStreet();

                // A city name containing 市 is stored with that character removed; a name without
                // it, or a null one, is stored as it is.
                if (currentcity2 != null && currentcity2.contains("市")) {
                    PreferencesUtils.putString(getContext(), "city", currentcity2.replace("市", ""));
                } else {
                    PreferencesUtils.putString(getContext(), "city", currentcity2);
                }
                PreferencesUtils.putString(getContext(), "area", district);

                Map<String, String> map = new HashMap<>();
                // A saved select_id means the user picked a city, so the label and weather use
                // that city, and getLocation fetches its coordinates, which setLocation then
                // stores.
                if (!TextUtils.isEmpty(PreferencesUtils.getString(getContext(), "select_id"))) {
                    map.put("type", "min");
                    map.put("city_id", PreferencesUtils.getString(getContext(), "select_id"));
                    LogUtils.i("请求选择天气的" + map.toString());
                    tvLocation.setText(PreferencesUtils.getString(getContext(), "select_city"));
                    homePresenter.getLocation(PreferencesUtils.getString(getContext(), "select_city"));
                    homePresenter.getSimpleWeather(map);
                } else {
                    // Without a picked city the GPS city goes under the province key and the
                    // district under the city key, and the fix's own coordinates are stored
                    // formatted by decimalFormatEnd8.
                    map.put("type", "min");
                    map.put("province", currentcity2);
                    map.put("city", district);
                    PreferencesUtils.putString(getContext(), "longitude", RxDataUtils.decimalFormatEnd8(longitude));
                    PreferencesUtils.putString(getContext(), "latitude", RxDataUtils.decimalFormatEnd8(latitude));
                    tvLocation.setText(PreferencesUtils.getString(getContext(), "city"));
                    LogUtils.i("请求定位天气的" + map.toString());
                    homePresenter.getSimpleWeather(map);
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Turns the two actions registered in onCreateView into warning toasts, please_check for the
     * permission action and Network_error for the network action; any other action shows nothing.
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            String st1 = getResources().getString(R.string.Network_error);
            if (s.equals("permission check error")) {
                String st2 = getResources().getString(R.string.please_check);
                RxToast.warning(st2);
            } else if (s.equals("network error")) {
                RxToast.warning(st1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is shared by SelectLocationActivity and WeatherActivity, so a result
        // from either screen requests the weather again.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Map<String, String> map = new HashMap<>();
            // Uses the saved select_id when present; otherwise it falls back to the saved city and
            // to the district and coordinates of the last fix, which are still null and 0.0 before
            // the first fix.
            if (!TextUtils.isEmpty(PreferencesUtils.getString(getContext(), "select_id"))) {
                map.put("type", "min");
                map.put("city_id", PreferencesUtils.getString(getContext(), "select_id"));
                tvLocation.setText(PreferencesUtils.getString(getContext(), "select_city"));
                homePresenter.getLocation(PreferencesUtils.getString(getContext(), "select_city"));
                homePresenter.getSimpleWeather(map);
            } else {
                map.put("type", "min");
                map.put("province", PreferencesUtils.getString(getContext(), "city"));
                map.put("city", district);
                tvLocation.setText(PreferencesUtils.getString(getContext(), "city"));
                PreferencesUtils.putString(getContext(), "longitude", RxDataUtils.decimalFormatEnd8(longitude));
                PreferencesUtils.putString(getContext(), "latitude", RxDataUtils.decimalFormatEnd8(latitude));
                homePresenter.getSimpleWeather(map);
            }
        }
    }

    @OnClick({R.id.tv_location, R.id.iv_message, R.id.tv_search, R.id.ll_weather})
    public void onClick(View view) {
        // The location and weather screens start for result with code 100 so onActivityResult can
        // refresh the weather; the message center needs a login, and guests get a not_login toast
        // instead.
        switch (view.getId()) {
            case R.id.tv_location:
                Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
                startActivityForResult(intent, 100);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
                break;
            case R.id.iv_message:
                if (FishApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    BGASwipeBackHelper.executeForwardAnim(getActivity());
                } else {
                    RxToast.error(getResources().getString(R.string.not_login));
                }
                break;
            case R.id.ll_weather:
                Intent intent1 = new Intent(getActivity(), WeatherActivity.class);
                startActivityForResult(intent1, 100);
                BGASwipeBackHelper.executeForwardAnim(getActivity());
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                BGASwipeBackHelper.executeForwardAnim(getActivity());
                break;
        }
    }
}
