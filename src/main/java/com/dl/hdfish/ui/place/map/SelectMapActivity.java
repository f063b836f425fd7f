/*
 * Lets the user pick a location on a Baidu map and returns its longitude, latitude and address to
 * the calling activity. onCreate sets up the views, a reverse geocoder and the map, and onResume
 * starts periodic location fixes. Each changed fix redraws the current-location marker, centers
 * the map on it, shows its address and asks PlacePresenter for nearby places, whose markers
 * getSuccess draws. When the user finishes moving the map, the new center is queried for nearby
 * places and reverse-geocoded, and that result replaces the submit values. The submit button
 * returns whichever values were set last.
 */
package com.dl.hdfish.ui.place.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.ui.place.model.PlaceAreaModel;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.ui.place.presenter.PlacePresenter;
import com.dl.hdfish.ui.place.view.PlaceView;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图选点
 */

public class SelectMapActivity extends BaseActivity implements PlaceView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private BaiduMap mBaiduMap;
    private GeoCoder geoCoder;

    private LoadingLayout loadingLayout;
    private BaiduSDKReceiver mBaiduReceiver;
    /**
     * Created in initLocation; null before that and after onDestroy, which is why onResume checks
     * it.
     */
    LocationClient mLocClient;
    /**
     * Last accepted fix; null until the first callback, so addLocationMarker draws nothing before
     * then.
     */
    BDLocation lastLocation = null;
    public MyLocationListenner myListener = new MyLocationListenner();
    private boolean isFirst = true;
    /**
     * Converted position of the last accepted fix, used by moveToLocation; null until a fix
     * arrives.
     */
    private static LatLng convertLatLng;
    private String currentAddress;
    /**
     * Last map center handled by onMapStatusChangeFinish.
     */
    private LatLng currentStatus;

    /**
     * Request parameters shared by both place-list calls; each call overwrites latitude, longitude
     * and near.
     */
    private Map<String, String> map = new HashMap<>();
    private PlacePresenter placePresenter;

    private UiSettings uiSettings; //地图设置对象

    //定位数据
    private double submit_longitude;
    /**
     * Values returned on submit, set by each new fix and by each reverse-geocode result that has a
     * location, whichever came last; they stay 0.0 and null if neither has happened.
     */
    private double submit_latitude;
    private String submit_addr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialized before setContentView inflates the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_select_map);
        ButterKnife.bind(this);

        initView();
        initGeoCoder();
        // Runs after initView and initGeoCoder because its listeners use placePresenter,
        // loadingLayout and geoCoder.
        initMapView();
    }

    private void initView() {
        titleName.setText("地图选点");

        loadingLayout = LoadingLayout.wrap(llContent);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocClient.start();
            }
        });
        loadingLayout.showLoading();

        placePresenter = new PlacePresenter(this);
    }

    /**
     * 创建GeoCoder实例对象
     */
    private void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(getGeoCoderResultListener);
    }

    private void initMapView() {
        mMapView.setLogoPosition(LogoPosition.logoPostionRightBottom);//logo位置
        mMapView.showScaleControl(false);//比例尺控件
        mMapView.showZoomControls(false);//缩放按钮
        //获取BaiduMap实例
        mBaiduMap = mMapView.getMap();
        //地图状态更新的描述类
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        // Zoom 15 is only the start; the first fix zooms in to 17.
        mBaiduMap.setMapStatus(msu);
        //配置定位图层显示方式
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                null));
        uiSettings = mBaiduMap.getUiSettings();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        uiSettings.setCompassEnabled(false);//指南针
        uiSettings.setZoomGesturesEnabled(true);//支持手势缩放
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
        mBaiduReceiver = new BaiduSDKReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(mBaiduReceiver, iFilter);

        mBaiduMap.setOnMapStatusChangeListener(statusChangeListener);

        //定位
        mBaiduMap.setMyLocationEnabled(true);
        // Only configures the client; it is started in onResume, which runs after onCreate.
        initLocation();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        if (mLocClient != null) {
            mLocClient.start();
            // Requests places around the current map center at once, before any fix arrives.
            updaateMapArea();
        }
        super.onResume();
    }

    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setIsNeedAddress(true);
        option.setIsNeedAltitude(true);
        option.setCoorType("gcj02"); // 设置坐标类型
        // 30000 ms gives a fix about every 30 seconds; unchanged positions are skipped in the
        // listener.
        option.setScanSpan(30000); // 设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
        option.setAddrType("all");
        mLocClient.setLocOption(option);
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
        // Replaces the content with the error view, whose retry button restarts location updates.
        loadingLayout.showError();
    }

    @Override
    public void getSuccess(List<PlaceModel> placeModels) {
        // A null list leaves the map untouched.
        if (placeModels != null) {
            // Removes every overlay, including the current-location marker. addLocationMarker draws
            // that marker again once a fix exists.
            mBaiduMap.clear();
            for (PlaceModel data : placeModels) {
                LogUtils.i("" + data.getLatitude());
                // Coordinates arrive as strings and are parsed to doubles; each marker carries its
                // place id in the extra bundle.
                LatLng latLng = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
                addMarker(latLng, data.getId());
            }
            addLocationMarker();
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
     * One icon instance shared by all place markers.
     */
    private BitmapDescriptor dot = BitmapDescriptorFactory.fromResource(R.mipmap.map_maker_blue);

    private void addMarker(LatLng latLng, String placeId) {
        //配置MarkerOption对象
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(dot);
        // Anchor 0.5, 0.5 centers the icon on the point.
        options.anchor(0.5f, 0.5f);

        Bundle bundle = new Bundle();
        bundle.putString("id", placeId);
        options.extraInfo(bundle);

        //将Marker添加到地图中
        mBaiduMap.addOverlay(options);
    }

    private void addLocationMarker() {
        // 尚未定位时不绘制当前位置标记
        if (lastLocation == null) {
            return;
        }
        LatLng llA = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(llA);
        converter.from(CoordinateConverter.CoordType.COMMON);
        // A local variable, so the convertLatLng field used by moveToLocation keeps the value set
        // by the last fix.
        LatLng convertLatLng = converter.convert();
        MarkerOptions ooA = new MarkerOptions().position(convertLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_current_location)).zIndex(4)
                .draggable(true);

        Bundle bundle1 = new Bundle();
        // Gets an empty id, unlike place markers, which carry the place id.
        bundle1.putString("id", "");
        ooA.extraInfo(bundle1);

        mBaiduMap.addOverlay(ooA);
    }

    /**
     * Receives fixes from mLocClient; each changed fix resets the map around it.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) {
                return;
            }

            // 打印地址
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());

            // Any non-null fix hides the loading view, even one skipped below as unchanged.
            loadingLayout.showContent();

            if (lastLocation != null) {
                // Exact double comparison: a repeated fix at the same point returns here without
                // clearing markers or requesting places again.
                if (lastLocation.getLatitude() == (location.getLatitude())
                        && lastLocation.getLongitude() == (location.getLongitude())) {
                    Log.d("map", "same location, skip refresh");
                    return;
                }
            }
            lastLocation = location;
            // Also removes place markers; the place-list request at the end draws them again
            // through getSuccess.
            mBaiduMap.clear();
            LatLng llA = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(llA);
            converter.from(CoordinateConverter.CoordType.COMMON);
            // Converts the fix from the COMMON coordinate type to the map's coordinates; this
            // point drives the marker, the camera and moveToLocation, while the submit values
            // below keep the raw fix.
            convertLatLng = converter.convert();

            OverlayOptions ooA = new MarkerOptions().position(convertLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_current_location)).zIndex(4)
                    .draggable(true);

            mBaiduMap.addOverlay(ooA);
            String addr = lastLocation.getAddrStr();
            double latitude = lastLocation.getLatitude();  //获取纬度信息
            double longitude = lastLocation.getLongitude();    //获取经度信息
            submit_longitude = longitude;
            submit_latitude = latitude;
            submit_addr = addr;

            Log.i("TAG", "定位位置为" + addr + ",经纬度" + latitude + "," + longitude);

            String country = lastLocation.getCountry();    //获取国家
            String province = lastLocation.getProvince();    //获取省份
            String city = lastLocation.getCity();    //获取城市

            String district = lastLocation.getDistrict();    //获取区县
            String street = lastLocation.getStreet();    //获取街道信息
            tvAddress.setText(addr);

            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(convertLatLng, 17);//地图扩大级别
            // Moving the camera can end in onMapStatusChangeFinish, which reverse-geocodes the new
            // center and may then replace the submit values and the shown address.
            mBaiduMap.animateMapStatus(u);

            map.put("latitude", RxDataUtils.decimalFormatEnd8(latitude));
            map.put("longitude", RxDataUtils.decimalFormatEnd8(longitude));
            map.put("near", "10");
            // near is sent as "10" with every request from this screen.
            placePresenter.getPlaceList(map);
        }

        public void onReceivePoi(BDLocation location) {

        }
    }

    @OnClick({R.id.title_back, R.id.iv_location, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.iv_location:
                moveToLocation();
                break;
            case R.id.tv_submit:
                LogUtils.i(submit_longitude + "============" + submit_latitude + "==============" + submit_addr);
                Intent intent = new Intent();
                // Coordinates go back as formatted strings under "longitude" and "latitude", and
                // the address under "addr", with RESULT_OK.
                intent.putExtra("longitude", RxDataUtils.decimalFormatEnd8(submit_longitude));
                intent.putExtra("latitude", RxDataUtils.decimalFormatEnd8(submit_latitude));
                intent.putExtra("addr", submit_addr);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 地理编码
     */
    private OnGetGeoCoderResultListener getGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        /**
         * 反地理编码
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // A null result or one without a location only changes currentAddress. The previous
            // submit values and the shown address stay as they were.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.getLocation() == null) {
                currentAddress = "未知的位置";
            } else {
                currentAddress = reverseGeoCodeResult.getAddress();
                LatLng lat = reverseGeoCodeResult.getLocation();
                // Takes the geocoded point as the submit location, so after a pan the submit
                // values follow the map center rather than the last fix.
                submit_longitude = lat.longitude;
                submit_latitude = lat.latitude;
                submit_addr = reverseGeoCodeResult.getAddress();
                tvAddress.setText(currentAddress);
            }
        }
    };

    /**
     * 地图状态改变监听
     */
    private BaiduMap.OnMapStatusChangeListener statusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            LatLng target = mapStatus.target;
            // Compares references, so any new target object counts as a change; each finished move
            // requests places and an address for the new center.
            if (target != currentStatus) {
                updaateMapArea();
                ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                option.location(target);
                geoCoder.reverseGeoCode(option);
                currentStatus = target;
            }
        }
    };

    /**
     * 根据可视区域x,y
     */
    private void updaateMapArea() {
        // Uses the current camera center, not the last fix, and overwrites the shared request map.
        MapStatus mapStatus = mBaiduMap.getMapStatus();
        double longitude = mapStatus.target.longitude;
        double latitude = mapStatus.target.latitude;
        map.put("latitude", RxDataUtils.decimalFormatEnd8(latitude));
        map.put("longitude", RxDataUtils.decimalFormatEnd8(longitude));
        map.put("near", "10");
        placePresenter.getPlaceList(map);
    }

    /**
     * 移动到当前地址
     */
    public void moveToLocation() {
        // Does nothing until the first fix sets convertLatLng.
        if (convertLatLng == null) {
            return;
        }
        MapStatus mapStatus = new MapStatus.Builder().target(convertLatLng).build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(update);
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            String st1 = getResources().getString(R.string.Network_error);
            // Only the two actions registered in initMapView are handled; any other action is
            // ignored.
            if (s.equals(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
                String st2 = getResources().getString(R.string.please_check);
                RxToast.warning(st2);
            } else if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR)) {
                RxToast.warning(st1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            // Stops periodic fixes before the map view and geocoder are destroyed.
            mLocClient.stop();
            mLocClient = null;
        }
        mMapView.onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        unregisterReceiver(mBaiduReceiver);
        super.onDestroy();
    }
}
