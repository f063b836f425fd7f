/*
 * Shows a paged, pull-to-refresh list of shops and lets the user dial a shop or open a map app to
 * reach it. onCreate binds the views, creates the presenter and the pull handlers, attaches the
 * adapter, detects the installed map apps, then asks for page 1 using coordinates stored in
 * preferences. The presenter answers through the UnderShopView callbacks, and getSuccess either
 * replaces or extends the shared data list depending on the current page. The isRefresh flag is
 * set by the pull handlers and cleared in refreshSuccess, and it keeps the full-screen loading
 * view hidden during pull gestures.
 */
package com.dl.hdfish.ui.place.undershop;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.ui.place.adapter.UnderShopAdapter;
import com.dl.hdfish.ui.place.undershop.model.MapTypeModel;
import com.dl.hdfish.ui.place.undershop.model.UnderShopModel;
import com.dl.hdfish.ui.place.undershop.presenter.UnderShopPresenter;
import com.dl.hdfish.ui.place.undershop.view.UnderShopView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnderShopActivity extends BaseActivity implements UnderShopView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.shop_list)
    RecyclerView shopList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    private LoadingLayout loadingLayout;

    private UnderShopPresenter underShopPresenter;
    private UnderShopAdapter shopAdapter;

    /**
     * One-based page counter. While it is 1 the next result replaces the list, and any higher
     * value makes the result append.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * True from the start of a pull-down refresh or load-more until refreshSuccess runs, so
     * showProgress leaves the list visible instead of covering it.
     */
    private boolean isRefresh;
    /**
     * Request parameters reused across calls. loadData sets all four keys, while the pull handlers
     * only overwrite "page", so pulls reuse the coordinates from the last loadData.
     */
    private Map<String, String> map = new HashMap<>();
    private String longitude;
    private String latitude;

    /**
     * Backing list handed to the adapter. Item-child click positions index into it to read a
     * shop's phone number and coordinates.
     */
    private List<UnderShopModel> data = new ArrayList<>();
    /**
     * Installed map apps in the fixed order initApp checks them. Its size, from 0 to 3, decides
     * how many buttons the navigation dialog gets.
     */
    private List<MapTypeModel> mapType = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_shop);
        // Binding must happen before initView, which reads titleName and pullToRefresh.
        ButterKnife.bind(this);
        // initView creates the presenter, so it has to run before loadData uses it.
        initView();
        initList();
        initApp();
        loadData();
    }

    /**
     * Adds one entry per installed map app, checked as type 1, then 2, then 3. For example, if
     * only the second and third apps are installed, mapType holds types 2 and 3, and dialog button
     * 1 launches type 2.
     */
    private void initApp() {
        if (isPackageInstalled("com.baidu.BaiduMap")) {
            MapTypeModel mapTypeModel = new MapTypeModel();
            mapTypeModel.setName("使用百度地图进行导航");
            mapTypeModel.setType(1);
            mapType.add(mapTypeModel);

        }
        if (isPackageInstalled("com.autonavi.minimap")) {
            MapTypeModel mapTypeModel = new MapTypeModel();
            mapTypeModel.setName("使用高德地图进行导航");
            mapTypeModel.setType(2);
            mapType.add(mapTypeModel);

        }
        if (isPackageInstalled("com.tencent.map")) {
            MapTypeModel mapTypeModel = new MapTypeModel();
            mapTypeModel.setName("使用腾讯地图进行导航");
            mapTypeModel.setType(3);
            mapType.add(mapTypeModel);
        }
    }

    /**
     * Re-reads the stored coordinates on every call, so a retry picks up newer values. It also
     * resets page to 1 so that getSuccess replaces the list rather than appending.
     */
    private void loadData() {
        longitude = PreferencesUtils.getString(this, "longitude");
        latitude = PreferencesUtils.getString(this, "latitude");
        page = 1;
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("page", page + "");
        map.put("limit", limit + "");
        underShopPresenter.getUnderShop(map);
    }

    private void initList() {
        shopAdapter = new UnderShopAdapter(shopList);
        shopList.setAdapter(shopAdapter);
        shopAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(final ViewGroup parent, View childView, final int position) {
                switch (childView.getId()) {
                    case R.id.tv_shop_phone:
                        // Opens the dialer with the number filled in but does not place the call.
                        Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.get(position).getPhone()));
                        startActivity(intentPhone);
                        break;
                    case R.id.tv_gps:
                        // Each dialog button is labelled with a mapType entry's name in list
                        // order. It passes that entry's type code, not its list index, to
                        // initListener.
                        if (mapType.size() > 0) {
                            switch (mapType.size()) {
                                case 1:
                                    final DialogVertical dialogVertical = DialogUtil.buildVerticalDialog(UnderShopActivity.this, mapType.get(0).getName(), "", "");
                                    dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            initListener(mapType.get(0).getType(), position);
                                            dialogVertical.dismiss();
                                        }
                                    });
                                    dialogVertical.show();
                                    break;
                                case 2:
                                    final DialogVertical dialogVertical1 = DialogUtil.buildVerticalDialog(UnderShopActivity.this, mapType.get(0).getName(), mapType.get(1).getName(), "");
                                    dialogVertical1.setOnBtn1Listener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            initListener(mapType.get(0).getType(), position);
                                            dialogVertical1.dismiss();
                                        }
                                    });
                                    dialogVertical1.setOnBtn2Listener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            initListener(mapType.get(1).getType(), position);
                                            dialogVertical1.dismiss();
                                        }
                                    });
                                    dialogVertical1.show();
                                    break;
                                case 3:
                                    final DialogVertical dialogVertical2 = DialogUtil.buildVerticalDialog(UnderShopActivity.this, mapType.get(0).getName(), mapType.get(1).getName(), mapType.get(2).getName());
                                    dialogVertical2.setOnBtn1Listener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            initListener(mapType.get(0).getType(), position);
                                            dialogVertical2.dismiss();
                                        }
                                    });
                                    dialogVertical2.setOnBtn2Listener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            initListener(mapType.get(1).getType(), position);
                                            dialogVertical2.dismiss();
                                        }
                                    });
                                    dialogVertical2.setOnBtn3Listener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            initListener(mapType.get(2).getType(), position);
                                            dialogVertical2.dismiss();
                                        }
                                    });
                                    dialogVertical2.show();
                                    break;
                            }

                        } else {
                            // None of the three map apps is installed, so no dialog is shown and
                            // an error toast appears instead.
                            RxToast.error("请先安装本机地图");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds a VIEW intent whose URI scheme belongs to the chosen app and embeds the shop's
     * latitude and longitude from data. Type 1 opens a location view, while types 2 and 3 request
     * a driving route to the shop from the user's position. Any other type does nothing.
     */
    private void initListener(int type, int position) {
        switch (type) {
            case 1:
                Intent naviIntent = new Intent("android.intent.action.VIEW", Uri.parse("baidumap://map/geocoder?location=" + data.get(position).getLatitude() + "," + data.get(position).getLongitude()));
                startActivity(naviIntent);
                break;
            case 2:
                Intent naviIntent2 = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://route?sourceApplication=汉鼎钓鱼&slat=&slon=&sname=我的位置&dlat=" + data.get(position).getLatitude() + "&dlon=" + data.get(position).getLongitude() + "&dname=目的地&dev=0&t=2"));
                startActivity(naviIntent2);
                break;
            case 3:
                Intent naviIntent3 = new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=" + data.get(position).getLatitude() + "," + data.get(position).getLongitude() + "&policy=0&referer=HDFish"));
                startActivity(naviIntent3);
                break;
        }

    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public boolean isPackageInstalled(String packageName) {
        // Asks the package manager whether the package is installed.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void initView() {
        titleName.setText("线下渔具店");
        // Wraps the pull layout so the loading, empty and error states can take its place on
        // screen.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_place);
        // Retry goes through loadData, so it restarts from page 1 with freshly read coordinates.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Passing this as the view means the presenter reports back through the callbacks below.
        underShopPresenter = new UnderShopPresenter(this);
        HeaderView headerView = new HeaderView(this);
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);
        FooterView footerView = new FooterView(this);
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);

        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                page++;
                map.put("page", page + "");
                underShopPresenter.getUnderShop(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down resets to page 1 so the result replaces the current list.
                isRefresh = true;
                page = 1;
                map.put("page", page + "");
                underShopPresenter.getUnderShop(map);
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Only loads that were not started by a pull gesture show the full-screen loading view;
        // pulls rely on the header or footer animation instead.
        if (!isRefresh) {
            loadingLayout.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void onFail() {
        loadingLayout.showError();
    }

    @Override
    public void getSuccess(List<UnderShopModel> modelList) {
        // On page 1, a non-empty result replaces data, while a null or empty one shows the empty
        // state. On later pages a non-empty result is appended, and a null or empty one only shows
        // the no-more-data toast, leaving the list as it is.
        if (page == 1) {
            if (modelList != null) {
                if (modelList.size() != 0) {
                    data.clear();
                    data.addAll(modelList);
                    // The adapter gets the same data list that click handlers index into, keeping
                    // positions aligned.
                    shopAdapter.setData(data);
                    shopAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.showEmpty();
                }
            } else {
                loadingLayout.showEmpty();
            }

        } else {
            if (modelList != null) {
                if (modelList.size() != 0) {
                    data.addAll(modelList);
                    shopAdapter.setData(data);
                    shopAdapter.notifyDataSetChanged();
                } else {
                    RxToast.warning(getString(R.string.no_more_data));
                }
            } else {
                RxToast.warning(getString(R.string.no_more_data));
            }
        }
    }

    @Override
    public void refreshSuccess() {
        // Stops the header or footer animation and clears isRefresh, so the next loadData or retry
        // shows the loading view again.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }
}
