/*
 * Shows nearby fishing places as markers on a Baidu map and lets the user search them, inspect one
 * and open an installed map app to navigate there. Each location fix (gcj02) is converted to Baidu
 * coordinates to centre the map, and the shared `map` query (latitude, longitude, near=10,
 * optional key) is sent to PlacePresenter. getSuccess redraws the markers and, for keyword
 * searches, also fills the result list. Panning re-queries from the new map centre, a marker tap
 * fills the info panel from currentData, and the navigation button offers the apps detected by
 * initApp. isInfoShow and isKeySearch track which panel Back closes first.
 */
package com.dl.hdfish.ui.place.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.ui.place.FishPlaceActivity;
import com.dl.hdfish.ui.place.adapter.PlaceRecycleAdapter;
import com.dl.hdfish.ui.place.detail.FishPlaceDetailActivity;
import com.dl.hdfish.ui.place.model.PlaceAreaModel;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.ui.place.presenter.PlacePresenter;
import com.dl.hdfish.ui.place.undershop.model.MapTypeModel;
import com.dl.hdfish.ui.place.view.PlaceView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxToast;
import com.github.ornolfr.ratingview.RatingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FishMapListActivity extends BaseActivity implements PlaceView {

    @BindView(R.id.iv_place)
    ImageView ivPlace;
    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;
    @BindView(R.id.star_view)
    RatingView starView;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_place_location)
    TextView tvPlaceLocation;
    @BindView(R.id.tv_place_phone)
    TextView tvPlacePhone;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.tv_fee_rules)
    TextView tvFeeRules;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    // 定位相关
    LocationClient mLocClient;
    /**
     * Registered with mLocClient in initLocation, so every fix the client delivers arrives in
     * onReceiveLocation.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Wraps llContent; it shows loading from initView until the first fix calls showContent, and
     * shows the error view on onFail.
     */
    private LoadingLayout loadingLayout;
    private BaiduMap mBaiduMap;
    /**
     * Request parameters reused by every query; put overwrites existing keys, and only
     * afterTextChanged clears the map, so a keyword stays until the search text is emptied.
     */
    private Map<String, String> map = new HashMap<>();
    private PlacePresenter placePresenter;
    private PlaceRecycleAdapter placeAdapter;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.place_list)
    RecyclerView placeList;
    /**
     * True while the llInfo panel opened by a marker tap is visible; onBackPressed closes that
     * panel before anything else.
     */
    private boolean isInfoShow = false;
    /**
     * Rows behind placeAdapter, replaced only for keyword searches, so an item click's position
     * indexes the last search result.
     */
    private List<PlaceModel> data = new ArrayList<>();
    //是否为关键字搜索
    private boolean isKeySearch;
    @BindView(R.id.ll_no_place)
    LinearLayout llNoPlace;

    /**
     * 地图上次移动结束时的中心坐标
     */
    private LatLng currentStatus;
    /**
     * Being static, it is shared by every instance of this activity and is not reset by onCreate.
     */
    private static Marker currentMaker;
    /**
     * String coordinates of the last tapped place, passed to the navigation intents; null until a
     * marker with an id has been tapped.
     */
    private String mLongitude, mLatitude;
    private DialogVertical dialogVertical;
    private UiSettings uiSettings;
    private BDLocation lastLocation;
    /**
     * Filled once by initApp during onCreate with at most three entries; list order decides which
     * dialog button opens which app.
     */
    private List<MapTypeModel> mapType = new ArrayList<>();
    /**
     * Baidu-coordinate position of the latest fix, the target of moveToLocation; null before the
     * first fix.
     */
    private LatLng convertLatLng;
    /**
     * Unconverted gcj02 values of the latest fix, used when the search text is cleared; both stay
     * 0.0 until a fix arrives.
     */
    private double latitude;
    private double longitude;
    /**
     * Registered in initMapView and unregistered in onDestroy; the two calls must stay paired.
     */
    private BaiduSDKReceiver mBaiduReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在使用SDK各组件之前初始化context信息
        SDKInitializer.initialize(this);
        setContentView(R.layout.activity_fish_map_list);
        ButterKnife.bind(this);
        // initView must run first because it creates placePresenter and loadingLayout, which the
        // list, text listeners and location callback use; initMapView only creates mLocClient, and
        // onResume starts it.
        initView();
        initList();
        initApp();
        initMapView();
        initListener();
    }

    /**
     * Item clicks open the place detail screen, passing the id of the row at the clicked position
     * as pond_id.
     */
    private void initList() {
        placeAdapter = new PlaceRecycleAdapter(placeList);
        placeList.setAdapter(placeAdapter);
        placeAdapter.notifyDataSetChanged();
        placeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                //钓场详情
                Intent intent = new Intent(FishMapListActivity.this, FishPlaceDetailActivity.class);
                // data is the same list getSuccess last gave the adapter, so the position matches
                // the row shown.
                intent.putExtra("pond_id", data.get(position).getId());
                mSwipeBackHelper.forward(intent);
            }
        });
        placeList.setFocusable(false);
    }

    /**
     * 初始化监听事件
     * 点击弹起键盘后点击retur
     * 添加TextWathcer监听
     */
    private void initListener() {
        /**
         * 点击弹起键盘后点击retur
         */
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so default
                // handling continues. The keyboard is hidden even when the search text is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // The key is added to a map that may still hold latitude, longitude and
                        // near from an earlier request, so the keyword search runs around that
                        // point.
                        map.put("key", content);
                        isKeySearch = true;
                        placePresenter.getPlaceList(map);
                    } else {
                        RxToast.warning("搜索内容不能为空");
                    }
                    DisplayUtil.hideSoftKeyboard(FishMapListActivity.this);
                    return true;
                }
                return false;
            }
        });
        /**
         * . 添加TextWathcer监听
         */
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit leaves search mode and hides the list, so a later getSuccess caused by
                // panning does not reopen it.
                isKeySearch = false;
                llSearchResult.setVisibility(View.GONE);
                String content = etSearch.getText().toString().trim();
                // When the text is emptied, the map is rebuilt without a key and places near the
                // last fix are fetched again.
                if (TextUtils.isEmpty(content)) {
                    llSearchResult.setVisibility(View.GONE);
                    map.clear();
                    map.put("latitude", RxDataUtils.decimalFormatEnd8(latitude));
                    map.put("longitude", RxDataUtils.decimalFormatEnd8(longitude));
                    map.put("near", "10");
                    placePresenter.getPlaceList(map);
                }
            }
        });
    }

    private void initMapView() {
        mMapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
        //比例尺控件
        mMapView.showScaleControl(false);
        //缩放控件
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // Starting zoom only; the first fix animates to zoom 17.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.setMapStatus(msu);
        // NORMAL mode keeps the map from following the user; the boolean enables direction and
        // null leaves the default location icon.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfigeration(config);
        uiSettings = mBaiduMap.getUiSettings();
        mBaiduMap.setMapType(1);
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        // The Baidu SDK broadcasts these actions when its key check fails or the network fails;
        // BaiduSDKReceiver turns them into toasts.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
        mBaiduReceiver = new BaiduSDKReceiver();
        registerReceiver(mBaiduReceiver, iFilter);
        mBaiduMap.setOnMapStatusChangeListener(statusChangeListener);
        mBaiduMap.setOnMarkerClickListener(markerClickListener);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // This only creates and configures the client; onResume starts it, so the first fix
        // arrives after onCreate has finished.
        initLocation();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        // 开启定位
        if (mLocClient != null) {
            mLocClient.start();
            updaateMapArea();
        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            // Stopping first means no further fixes reach onReceiveLocation, which draws on the
            // map that is destroyed next.
            mLocClient.stop();
            mLocClient = null;
        }
        mMapView.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on initMapView having run.
        unregisterReceiver(mBaiduReceiver);
        super.onDestroy();

    }

    /**
     * Fixes come in gcj02, so each one must go through CoordinateConverter with type COMMON before
     * it is drawn on the Baidu map. The 30000 ms span requests a fix every 30 seconds, and
     * identical fixes are dropped in the listener.
     */
    private void initLocation() {
        // 定位初始化
        mLocClient = new LocationClient(this);
        // 设置定位监听
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        // 设置是否需要海拔高度信息，默认不需要
        option.setIsNeedAltitude(true);
        // 设置坐标系为国测局经纬度
        option.setCoorType("gcj02");
        // 定位请求间隔30秒
        option.setScanSpan(30000);
        // 返回全部地址信息
        option.setAddrType("all");
        mLocClient.setLocOption(option);
    }

    /**
     * 标注覆盖物地图位置
     */
    private BitmapDescriptor dot = BitmapDescriptorFactory.fromResource(R.mipmap.map_maker_blue);
    /**
     * dot marks every place; dot_expand is drawn as an InfoWindow over the tapped place's hidden
     * marker.
     */
    private BitmapDescriptor dot_expand = BitmapDescriptorFactory.fromResource(R.mipmap.map_maker_orange);
    /**
     * The last non-null list from getSuccess, which marker taps search by id; null until the first
     * successful request.
     */
    private List<PlaceModel> currentData;

    /**
     * While the map moves, open panels are closed; when movement ends, places are fetched again
     * for the new centre.
     */
    private BaiduMap.OnMapStatusChangeListener statusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }   //开始移动的坐标

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            // Any reported movement closes both panels and leaves search mode, so the panel state
            // always matches the flags.
            llInfo.setVisibility(View.GONE);
            llSearchResult.setVisibility(View.GONE);
            isInfoShow = false;
            isKeySearch = false;
        } //正在移动的坐标

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            LatLng target = mapStatus.target;//target 移动结束时的坐标
            // Compares object references, not coordinates, so a refetch runs whenever the finished
            // status carries a different LatLng instance.
            if (target != currentStatus) {
                updaateMapArea();
                currentStatus = target;
            }
        }
    };

    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        /**
         * 地图 Marker 覆盖物点击事件监听函数
         * @param marker  被点击的 marker
         */
        @Override
        public boolean onMarkerClick(Marker marker) {

            // Shows the previously tapped marker again, because opening its info window hid it.
            if (currentMaker != null) {
                if (currentMaker != marker) {
                    currentMaker.setVisible(true);
                }
                currentMaker.setVisible(true);
            }
            currentMaker = marker;
            /**
             * 图标未设置隐藏掉
             */
            Bundle extraInfo = marker.getExtraInfo();
            // The marker from addLocationMarker has an empty id and the one from onReceiveLocation
            // has no extra info, so tapping either records currentMaker but opens no panel.
            String id = extraInfo != null ? extraInfo.getString("id") : null;
            if (!TextUtils.isEmpty(id)) {
                // The blue marker is hidden and the orange icon is shown as an InfoWindow at the
                // same position with zero offset; its click handler does nothing.
                currentMaker.setVisible(false);
                //设置展示布局
                llInfo.setVisibility(View.VISIBLE);
                isInfoShow = true;
                //设置图标
                InfoWindow infoWindow = new InfoWindow(dot_expand, marker.getPosition(), 0, new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                    }
                });
                mBaiduMap.showInfoWindow(infoWindow);

                // currentData is set before any marker with an id is added, so it is non-null
                // here. A linear scan by id fills the panel and stores the coordinates used for
                // navigation.
                for (int i = 0; i < currentData.size(); i++) {
                    PlaceModel model = currentData.get(i);
                    if (id.equals(model.getId())) {
                        mLongitude = model.getLongitude();
                        mLatitude = model.getLatitude();
                        tvPlaceName.setText(model.getName());
                        // Double.parseDouble and Float.parseFloat below throw
                        // NumberFormatException on non-numeric text and NullPointerException on
                        // null, so sqrt and score must come back as numbers.
                        tvDistance.setText(RxDataUtils.decimalFormatEnd1(Double.parseDouble(model.getSqrt())) + "km");
                        tvPlaceLocation.setText(model.getPosition_als());
                        tvPlacePhone.setText(model.getPhone());
                        tvFeeRules.setText(model.getFree_type());
                        // The image URL is BASE_IMG_URL with the pictures value appended directly,
                        // with no separator added.
                        Glide.with(FishMapListActivity.this).load(NetClient.BASE_IMG_URL + model.getPictures()).into(ivPlace);
                        Float score = Float.parseFloat(model.getScore());
                        starView.setRating(score);
                    }
                }
            }
            return false;
        }
    };

    /**
     * 定位监听
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Each new fix shows content, redraws the map with the user marker, animates to zoom 17 on
         * the converted point and requests places within the near radius.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
                loadingLayout.showContent();
                //屏蔽相同的位置坐标
                if (lastLocation != null) {
                    // Exact double equality: a fix of 30.5, 114.3 followed by the same 30.5, 114.3
                    // returns early, so there is no redraw or request; any change at all counts as
                    // a new position.
                    if (lastLocation.getLatitude() == location.getLatitude()
                            && lastLocation.getLongitude() == location.getLongitude()) {
                        Log.d("map", "same location, skip refresh");
                        return;
                    }
                }
                lastLocation = location;
                // This also removes the place markers; getSuccess redraws them after the request
                // at the end of this method.
                mBaiduMap.clear();
                //当前位置
                /**^ 将国测局坐标转换为百度坐标
                 *
                 */
                LatLng llA = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                CoordinateConverter converter = new CoordinateConverter();
                converter.coord(llA);
                converter.from(CoordinateConverter.CoordType.COMMON);
                // Stored so moveToLocation can re-centre later; addLocationMarker repeats the same
                // conversion from lastLocation.
                convertLatLng = converter.convert();

                // This marker carries no extra info, so tapping it never opens the info panel.
                OverlayOptions ooA = new MarkerOptions().position(convertLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_current_location))
                        .zIndex(4).draggable(true);

                mBaiduMap.addOverlay(ooA);
                //显示当前坐标
                String addr = lastLocation.getAddrStr();
                // The unconverted gcj02 values are stored and sent to the server, not the
                // Baidu-converted point drawn on the map.
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
                LogUtils.i("定位位置为" + addr + ",经纬度" + latitude + "," + longitude);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(convertLatLng, 17f);
                //移动到当前定点
                mBaiduMap.animateMapStatus(u);
                // Only these three keys are overwritten, so a keyword already in the map is sent
                // again with the new position.
                map.put("latitude", RxDataUtils.decimalFormatEnd8(latitude));
                map.put("longitude", RxDataUtils.decimalFormatEnd8(longitude));
                map.put("near", "10");
                placePresenter.getPlaceList(map);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 打点 设置坐标纬度
     *
     * @param cenpt
     */
    private void addMarker(LatLng cenpt, String placeId) {
        //定义Maker坐标点
        MarkerOptions options = new MarkerOptions();
        //设置marker的位置
        options.position(cenpt);
        //设置marker的图标
        options.icon(dot);
        // An anchor of 0.5, 0.5 centres the icon on the coordinate.
        options.anchor(0.5f, 0.5f);
        Bundle bundle = new Bundle();
        // This id is how onMarkerClick finds the place in currentData.
        bundle.putString("id", placeId);
        options.extraInfo(bundle);
        //在地图上添加marker
        mBaiduMap.addOverlay(options);
    }

    /**
     * getSuccess clears the whole map, so this redraws the user marker from lastLocation using the
     * same gcj02-to-Baidu conversion as the listener.
     */
    private void addLocationMarker() {
        // 尚未定位时不标注当前位置
        if (lastLocation == null) {
            return;
        }
        //当前位置
        /**^ 将国测局坐标转换为百度坐标
         *
         */
        LatLng llA = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(llA);
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng latLng = converter.convert();

        MarkerOptions ooA = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_current_location))
                .zIndex(4).draggable(true);
        Bundle bundle1 = new Bundle();
        // An empty id makes onMarkerClick skip the info panel for this marker.
        bundle1.putString("id", "");
        ooA.extraInfo(bundle1);
        mBaiduMap.addOverlay(ooA);
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFail() {
        // Only the error view is shown; its retry restarts location, and the next new fix calls
        // showContent.
        loadingLayout.showError();
    }

    @Override
    public void getSuccess(List<PlaceModel> placeModels) {
        // A null list leaves the map and list untouched.
        if (placeModels != null) {
            // Clearing also removes the listener's current-location marker. addLocationMarker
            // redraws it once a fix exists.
            mBaiduMap.clear();
            currentData = placeModels;
            for (PlaceModel data : placeModels) {
                LogUtils.i("" + data.getLatitude());
                // Place coordinates are parsed and drawn as they are, with no conversion step like
                // the user position gets; non-numeric values throw NumberFormatException.
                LatLng latLng = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
                addMarker(latLng, data.getId());
            }
            addLocationMarker();
            // The list panel appears only for keyword searches; for nearby or pan requests, only
            // the markers change.
            if (isKeySearch) {
                llSearchResult.setVisibility(View.VISIBLE);
                // data is replaced before the adapter update so item-click positions match. An
                // empty result still clears the old rows and shows the no-place view.
                data = placeModels;
                if (placeModels.size() != 0) {
                    placeAdapter.setData(data);
                    llNoPlace.setVisibility(View.GONE);
                } else {
                    placeAdapter.setData(data);
                    llNoPlace.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void refreshSuccess() {

    }

    @Override
    public void setPlaceType(List<TagFishModel> type) {

    }

    @Override
    public void setPlaceArea(List<PlaceAreaModel.DataBean> area) {

    }

    /**
     * 按地图中心坐标刷新附近钓场
     */
    private void updaateMapArea() {
        // Uses the map centre, which is in Baidu coordinates, whereas the location listener sends
        // gcj02 values from the fix.
        MapStatus mapStatus = mBaiduMap.getMapStatus();
        double longitude = mapStatus.target.longitude;
        double latitude = mapStatus.target.latitude;
        map.put("latitude", RxDataUtils.decimalFormatEnd8(latitude));
        map.put("longitude", RxDataUtils.decimalFormatEnd8(longitude));
        map.put("near", "10");
        String content = etSearch.getText().toString().trim();
        // A non-empty search text is re-sent as the key, so panning during a search keeps
        // filtering by it; for example, the text 湖 is sent as key=湖 with the new centre.
        if (!TextUtils.isEmpty(content)) {
            map.put("key", content);
        }
        placePresenter.getPlaceList(map);
    }

    private void initView() {
        /**
         * 错误页面
         * 脚手架第三方控件
         */
        loadingLayout = LoadingLayout.wrap(llContent);
        loadingLayout.setEmptyText("暂无钓场");
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_place);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying restarts the location client; content returns only when a fix that
                // differs from the last one arrives.
                mLocClient.start();
            }
        });
        // Stays in the loading state until the first fix reaches onReceiveLocation.
        loadingLayout.showLoading();
        placePresenter = new PlacePresenter(this);
    }

    /**
     * @param view 切换列表
     *             地图平移
     */
    @OnClick({R.id.title_back, R.id.tv_list, R.id.iv_location, R.id.tv_gps})
    public void onClick(View view) {
        // Handles back, switching to the list screen, re-centring on the user, and opening
        // navigation to the last tapped place.
        switch (view.getId()) {
            case R.id.title_back:
                //返回键
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_list:
                //切换列表按钮
                mSwipeBackHelper.forwardAndFinish(FishPlaceActivity.class);
                break;

            case R.id.iv_location:
                //自定位
                moveToLocation();
                break;
            case R.id.tv_gps:
                //导航
                if (mapType.size() > 0) {
                    switch (mapType.size()) {
                        case 1:
                            // Empty strings are passed for the unused button texts.
                            dialogVertical = DialogUtil.buildVerticalDialog(this, mapType.get(0).getName(), "", "");
                            dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳转
                                    initListener(mapType.get(0).getType(), mLongitude, mLatitude);
                                    dialogVertical.dismiss();
                                }
                            });
                            break;
                        case 2:
                            dialogVertical = DialogUtil.buildVerticalDialog(this, mapType.get(0).getName(), mapType.get(1).getName(), "");
                            dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳转
                                    initListener(mapType.get(0).getType(), mLongitude, mLatitude);
                                    dialogVertical.dismiss();
                                }
                            });
                            dialogVertical.setOnBtn2Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initListener(mapType.get(1).getType(), mLongitude, mLatitude);
                                    dialogVertical.dismiss();
                                }
                            });
                            break;
                        case 3:
                            dialogVertical = DialogUtil.buildVerticalDialog(this, mapType.get(0).getName(), mapType.get(1).getName(), mapType.get(2).getName());
                            dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳转
                                    initListener(mapType.get(0).getType(), mLongitude, mLatitude);
                                    dialogVertical.dismiss();
                                }
                            });
                            dialogVertical.setOnBtn2Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initListener(mapType.get(1).getType(), mLongitude, mLatitude);
                                    dialogVertical.dismiss();
                                }
                            });

                            dialogVertical.setOnBtn3Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initListener(mapType.get(2).getType(), mLongitude, mLatitude);
                                    dialogVertical.dismiss();
                                }
                            });
                            break;
                    }
                    dialogVertical.show();
                } else {
                    RxToast.error("请先安装本机地图");
                }
                break;
        }
    }

    /**
     * 定位点平移
     */
    public void moveToLocation() {
        //目标
        MapStatus mapStatus = new MapStatus
                .Builder()
                .target(convertLatLng)
                .build();
        //定义
        MapStatusUpdate update = MapStatusUpdateFactory
                .newMapStatus(mapStatus);
        //改变
        mBaiduMap.animateMapStatus(update);
    }

    @Override
    public void onBackPressed() {
        // Back closes the info panel first, then the search results, and only then leaves the
        // screen.
        if (isInfoShow) {
            llInfo.setVisibility(View.GONE);
            isInfoShow = false;
        } else if (isKeySearch) {
            llSearchResult.setVisibility(View.GONE);
            isKeySearch = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 判断是否安装指定包名的软件
     *
     * @param packageName
     */
    public boolean isPackageInstalled(String packageName) {
        // Asks the package manager whether the package is installed.
        try {
            // Flag 0 requests no extra package details; NameNotFoundException means the package is
            // not installed.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 判断是否安装了百度地图、高德地图、腾讯地图
     */
    private void initApp() {

        // Checks three map apps by package name in a fixed order, giving types 1, 2 and 3, which
        // initListener(int, String, String) maps to URI schemes.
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
     * 摇打开的地图方式不同
     *
     * @param type
     * @param mLongitude
     * @param mLatitude
     */
    private void initListener(int type, String mLongitude, String mLatitude) {
        // Opens a VIEW intent using the chosen app's URI scheme, with latitude before longitude;
        // for example, mLatitude "30.1" and mLongitude "114.2" give location=30.1,114.2 for type
        // 1. Any other type does nothing, and startActivity throws ActivityNotFoundException if no
        // app handles the URI.
        switch (type) {
            case 1:
                Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location=" + mLatitude + "," + mLongitude));
                startActivity(i1);
                break;
            case 2:
                // Requests a route from the user's position to the place, leaving the start
                // coordinates empty.
                Intent i2 = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://route?sourceApplication=示例应用&slat=&slon=&sname=我的位置&dlat=" + mLatitude + "&dlon=" + mLongitude + "&dname=目的地&dev=0&t=2"));
                startActivity(i2);
                break;
            case 3:
                // Requests a driving route from the current position to the place's coordinates.
                Intent i3 = new Intent("android.intent.action.VIEW", android.net.Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord="
                        + mLatitude + "," + mLongitude + "&policy=0&referer=HDFish"));
                startActivity(i3);
                break;
            default:
                break;
        }
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The network-error text is looked up for every broadcast but is shown only for the
            // network action; any other action is ignored.
            String s = intent.getAction();
            String st1 = getResources().getString(R.string.Network_error);
            // A failed SDK key check shows the please_check string.
            if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
                String st2 = getResources().getString(R.string.please_check);
                RxToast.warning(st2);
            } else if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR)) {
                RxToast.warning(st1);
            }
        }
    }

}
