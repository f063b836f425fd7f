/*
 * Shows a paged list of fishing places that can be filtered by distance or area, sorted, narrowed
 * by place type and searched by keyword. All choices go into one shared query map that holds
 * location, paging and filter keys. Each change rewrites only its own keys and calls the presenter
 * again, so earlier filters stay in force. The presenter answers through the PlaceView callbacks:
 * list pages, the type and area option lists, progress and refresh completion. The current page
 * number decides whether a result replaces the list or is appended to it.
 */
package com.dl.hdfish.ui.place;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.ui.bar.send.adapter.SelectAdapter;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.ui.place.adapter.PlaceRecycleAdapter;
import com.dl.hdfish.ui.place.adapter.TextListAdapter;
import com.dl.hdfish.ui.place.add.AddFishPlaceActivity;
import com.dl.hdfish.ui.place.detail.FishPlaceDetailActivity;
import com.dl.hdfish.ui.place.map.FishMapListActivity;
import com.dl.hdfish.ui.place.model.PlaceAreaModel;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.ui.place.presenter.PlacePresenter;
import com.dl.hdfish.ui.place.view.PlaceView;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each list entry opens a detail screen, and the add entry returns a result that reloads the list.
 */
public class FishPlaceActivity extends BaseActivity implements PlaceView {

    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.place_list)
    RecyclerView placeList;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    @BindView(R.id.tv_near)
    TextView tvNear;
    @BindView(R.id.iv_near)
    ImageView ivNear;
    @BindView(R.id.tv_nearest)
    TextView tvNearest;
    @BindView(R.id.iv_nearest)
    ImageView ivNearest;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.gray_layout)
    View grayLayout;
    /**
     * Backing list handed to the place adapter, so list positions in item clicks index straight
     * into it.
     */
    private List<PlaceModel> data = new ArrayList<>();
    private PlaceRecycleAdapter placeAdapter;
    private PlacePresenter placePresenter;

    /**
     * Labels shown in the distance tab; distanceData1 holds the query value at the same index.
     */
    private List<String> distanceData = new ArrayList<>();
    /**
     * Parallel to distanceData: index 0 is an empty value for the whole city, and the others are
     * the kilometre numbers sent as "near".
     */
    private List<String> distanceData1 = new ArrayList<>();
    private List<String> areaData = new ArrayList<>();
    /**
     * Sort labels; nearestData1 holds the "sort" value at the same index, e.g. index 1 gives
     * "score".
     */
    private List<String> nearestData = new ArrayList<>();
    private List<String> nearestData1 = new ArrayList<>();
    /**
     * Type labels and their ids (screenData1) are filled by setPlaceType, with an "unlimited"
     * entry with an empty id at index 0.
     */
    private List<String> screenData = new ArrayList<>();
    private List<String> screenData1 = new ArrayList<>();
    private TextListAdapter adapter;
    private SelectAdapter screenAdapter;
    private RecyclerView screen_list;
    private ListView near_list, nearest_list;
    private TextView tv_distance, tv_area;
    /**
     * True while the near popup shows the area tab, so a list click is read as an area rather than
     * a distance.
     */
    private boolean isArea;
    //距离菜单位置
    private int distancePosition = -1;
    //区域菜单位置
    private int areaPosition = -1;
    //排序菜单位置
    private int tPosition = -1;
    //分类菜单位置
    private int sPosition = -1;
    private String longitude;
    private String latitude;
    /**
     * Page number sent with each request; getSuccess also reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Query parameters kept for the whole screen; keys set by one filter stay until that filter
     * overwrites them.
     */
    private Map<String, String> map = new HashMap<>();
    private LoadingLayout loadingLayout;
    /**
     * Set by the pull handlers so showProgress skips the full-screen loading view while the pull
     * header or footer is already animating.
     */
    private boolean isRefresh;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish_place);
        ButterKnife.bind(this);
        // ButterKnife must bind first because initView wraps pullToRefresh. The presenter is
        // created only in loadData, last, but listeners read the field when fired, which is after
        // onCreate.
        initView();
        initData();
        initList();
        initListener();
        loadData();
    }

    /**
     * Keyboard search: an empty entry only warns and keeps the old query, while any text becomes
     * the "key" parameter.
     */
    private void initListener() {
        //搜索回调
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // A new search starts again at page 1, as the pull-down does.
                        page = 1;
                        map.put("page", page + "");
                        map.put("key", content);
                        placePresenter.getPlaceList(map);
                    } else {
                        RxToast.warning("搜素内容不能为空");
                    }
                    // The keyboard is hidden whether or not a search was sent, and returning true
                    // consumes the search action.
                    DisplayUtil.hideSoftKeyboard(FishPlaceActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Creates the presenter and sends three requests: page 1 of places near the saved location,
     * the area list and the type list.
     */
    private void loadData() {
        placePresenter = new PlacePresenter(this);
        // Coordinates come from preferences as strings and are kept in fields so onActivityResult
        // can put them back into the map.
        longitude = PreferencesUtils.getString(this, "longitude");
        latitude = PreferencesUtils.getString(this, "latitude");
        page = 1;
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("page", page + "");
        map.put("limit", limit + "");
        placePresenter.getPlaceList(map);
        // A city the user chose is preferred; otherwise the stored city is used for the area list.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "select_city"))) {
            placePresenter.getPlaceArea(PreferencesUtils.getString(this, "select_city"));
        } else {
            placePresenter.getPlaceArea(PreferencesUtils.getString(this, "city"));
        }
        placePresenter.getPlaceType();
    }

    /**
     * Wraps the pull layout in a loading layout so it can switch between loading, empty and
     * content states. Custom header and footer views are attached for pull-down refresh and
     * pull-up load more.
     */
    private void initView() {
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_place);
        loadingLayout.setEmptyText("暂无钓场");
        HeaderView header = new HeaderView(this);
        pullToRefresh.setHeaderView(header);
        pullToRefresh.addPtrUIHandler(header);
        FooterView footerView = new FooterView(this);
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);

        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pull-up asks for the next page with the text now in the search box. For example,
                // page 3 becomes 4, and getSuccess appends the result.
                isRefresh = true;
                page = page + 1;
                map.put("page", page + "");
                String content = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    map.put("key", content);
                } else {
                    // An empty key is stored rather than removed, so an earlier search does not
                    // stay in the map after the box is cleared.
                    map.put("key", "");
                }
                placePresenter.getPlaceList(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down restarts at page 1, so getSuccess replaces the whole list.
                isRefresh = true;
                page = 1;
                map.put("page", page + "");
                String content = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    map.put("key", content);
                } else {
                    map.put("key", "");
                }
                placePresenter.getPlaceList(map);
            }
        });
    }

    /**
     * Fills the fixed distance and sort menus. Each label list and its value list must keep the
     * same order and length, because clicks index both with one position.
     */
    private void initData() {
        distanceData.add("全城");
        distanceData.add("10公里");
        distanceData.add("20公里");
        distanceData.add("30公里");

        distanceData1.add("");
        distanceData1.add("10");
        distanceData1.add("20");
        distanceData1.add("30");

        nearestData.add("离我最近");
        nearestData.add("评价最高");
        nearestData.add("添加时间");
        nearestData.add("人气最高");

        nearestData1.add("distance");
        nearestData1.add("score");
        nearestData1.add("time");
        nearestData1.add("hot");

    }

    /**
     * The adapter is created empty and receives data later through getSuccess.
     */
    private void initList() {
        placeAdapter = new PlaceRecycleAdapter(placeList);
        placeList.setAdapter(placeAdapter);
        placeAdapter.notifyDataSetChanged();
        placeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(FishPlaceActivity.this, FishPlaceDetailActivity.class);
                // The tapped position indexes the activity's data list, which is the same list
                // given to the adapter.
                intent.putExtra("pond_id", data.get(position).getId());
                mSwipeBackHelper.forward(intent);
            }
        });
    }

    /**
     * The three filter tabs are turned blue with an up arrow before their popup opens. Each
     * popup's dismiss listener turns them back.
     */
    @OnClick({R.id.title_back, R.id.tv_map, R.id.ll_near, R.id.ll_nearest, R.id.ll_screen, R.id.ll_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_map:
                mSwipeBackHelper.forward(FishMapListActivity.class);
                break;
            case R.id.ll_near:
                tvNear.setTextColor(getResources().getColor(R.color.blueMain));
                ivNear.setImageResource(R.mipmap.arrow_up);
                showNearPop(view);
                break;
            case R.id.ll_nearest:
                tvNearest.setTextColor(getResources().getColor(R.color.blueMain));
                ivNearest.setImageResource(R.mipmap.arrow_up);
                showNearestPop(view);
                break;
            case R.id.ll_screen:
                tvScreen.setTextColor(getResources().getColor(R.color.blueMain));
                ivScreen.setImageResource(R.mipmap.arrow_up);
                showScreenPop(view);
                break;
            // Adding a place needs a logged-in user. Request code 100 is matched in
            // onActivityResult to reload the list.
            case R.id.ll_add:
                if (FishApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(this, AddFishPlaceActivity.class);
                    mSwipeBackHelper.forward(intent, 100);
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
        }
    }

    /**
     * Builds a new type popup on each open, under the tab, with a gray overlay behind it. The
     * saved selection index restores the highlight.
     */
    private void showScreenPop(View view) {
        View view_m = getLayoutInflater().inflate(R.layout.pop_screen_list, null);
        screen_list = (RecyclerView) view_m.findViewById(R.id.screen_list);
        // The last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(view_m, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The gray overlay is shown here and hidden only in the dismiss listener below.
        grayLayout.setVisibility(View.VISIBLE);
        popupWindow.setAnimationStyle(R.style.showPopupAnimation);
        popupWindow.showAsDropDown(view);

        screenAdapter = new SelectAdapter(screen_list);
        screen_list.setAdapter(screenAdapter);
        screenAdapter.setData(screenData);
        screenAdapter.notifyDataSetChanged();
        // sPosition stays -1 until a type has been picked, so the first open shows no highlight.
        if (sPosition != -1) {
            screenAdapter.setmPosition(sPosition);
            screenAdapter.notifyDataSetChanged();
        }
        screenAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                //点击事件
                screenAdapter.toggleSelect(position);
                screenAdapter.notifyDataSetChanged();
                tvScreen.setText(screenData.get(position));
                // The type id at the same index is sent as "pond_type"; index 0 sends an empty id
                // for no type filter.
                map.put("pond_type", screenData1.get(position));
                // Any filter change restarts at page 1 so the new result replaces the list.
                page = 1;
                map.put("page", page + "");
                String content = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    map.put("key", content);
                } else {
                    map.put("key", "");
                }
                placePresenter.getPlaceList(map);
                popupWindow.dismiss();
                // Saved after the request so the next popup opens with this row highlighted.
                sPosition = position;
            }
        });
        // Runs on every dismiss, whether by a pick or otherwise, and resets the tab look and the
        // overlay.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvScreen.setTextColor(getResources().getColor(R.color.black_gray));
                ivScreen.setImageResource(R.mipmap.arrow_down_gray);
                grayLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sort popup: same flow as the type popup, but a ListView with TextListAdapter and the "sort"
     * key.
     */
    private void showNearestPop(View view) {
        View view_m = getLayoutInflater().inflate(R.layout.pop_nearest, null);
        nearest_list = (ListView) view_m.findViewById(R.id.nearest_list);
        final PopupWindow popupWindow = new PopupWindow(view_m, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.setAnimationStyle(R.style.showPopupAnimation);
        popupWindow.showAsDropDown(view);
        grayLayout.setVisibility(View.VISIBLE);

        TextListAdapter adapter = new TextListAdapter(this);
        nearest_list.setAdapter(adapter);
        adapter.setData(nearestData);
        adapter.notifyDataSetChanged();
        // tPosition restores the last chosen sort row; -1 means none chosen yet.
        if (tPosition != -1) {
            adapter.setmPosition(tPosition);
            adapter.notifyDataSetChanged();
        }
        nearest_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvNearest.setText(nearestData.get(position));
                // The label and value share an index, e.g. position 3 shows the popularity label
                // and sends "hot".
                map.put("sort", nearestData1.get(position));
                page = 1;
                map.put("page", page + "");
                String content = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    map.put("key", content);
                } else {
                    map.put("key", "");
                }
                placePresenter.getPlaceList(map);
                popupWindow.dismiss();
                tPosition = position;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvNearest.setTextColor(getResources().getColor(R.color.black_gray));
                ivNearest.setImageResource(R.mipmap.arrow_down_gray);
                grayLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Distance/area popup with two tabs sharing one list and one adapter. The tabs swap the
     * adapter's data, and isArea records which list is showing.
     */
    private void showNearPop(View view) {
        View view_m = getLayoutInflater().inflate(R.layout.pop_near, null);
        tv_distance = (TextView) view_m.findViewById(R.id.tv_distance);
        tv_area = (TextView) view_m.findViewById(R.id.tv_area);
        near_list = (ListView) view_m.findViewById(R.id.near_list);
        final PopupWindow popupWindow = new PopupWindow(view_m, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.setAnimationStyle(R.style.showPopupAnimation);
        popupWindow.showAsDropDown(view);
        grayLayout.setVisibility(View.VISIBLE);

        adapter = new TextListAdapter(this);
        near_list.setAdapter(adapter);
        adapter.setData(distanceData);
        adapter.notifyDataSetChanged();
        // Restores the distance highlight; -1 clears any highlight left in the adapter.
        if (distancePosition != -1) {
            adapter.setmPosition(distancePosition);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setmPosition(-1);
            adapter.notifyDataSetChanged();
        }
        // The popup always opens on the distance list, matching the adapter data set just above.
        isArea = false;

        tv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isArea = false;
                // The distance list wraps its few rows, while the area tab fixes the height so a
                // long area list scrolls inside the popup.
                ViewGroup.LayoutParams params = near_list.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                near_list.setLayoutParams(params);
                tv_distance.setBackgroundColor(getResources().getColor(R.color.white));
                tv_area.setBackgroundColor(getResources().getColor(R.color.grayF5));
                adapter.setData(distanceData);
                adapter.notifyDataSetChanged();
                if (distancePosition != -1) {
                    adapter.setmPosition(distancePosition);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setmPosition(-1);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isArea = true;
                ViewGroup.LayoutParams params = near_list.getLayoutParams();
                // Area list height is a fixed dimension resource.
                params.height = (int) getResources().getDimension(R.dimen.dimen_300);
                near_list.setLayoutParams(params);
                tv_distance.setBackgroundColor(getResources().getColor(R.color.grayF5));
                tv_area.setBackgroundColor(getResources().getColor(R.color.white));
                adapter.setData(areaData);
                adapter.notifyDataSetChanged();
                if (areaPosition != -1) {
                    adapter.setmPosition(areaPosition);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setmPosition(-1);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        near_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Distance and area rule each other out: picking one clears the other's query key
                // and saved position.
                page = 1;
                map.put("page", page + "");
                // In the area tab the area name itself is sent as "area", and "near" is set empty.
                if (isArea) {
                    areaPosition = position;
                    distancePosition = -1;
                    map.put("near", "");
                    map.put("area", areaData.get(position));
                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        map.put("key", content);
                    } else {
                        map.put("key", "");
                    }
                    placePresenter.getPlaceList(map);
                    tvNear.setText(areaData.get(position));
                } else {
                    // Position 0 is the whole-city entry. It sends empty "near" and "area" instead
                    // of a kilometre value; for example, position 2 sends near "20" and area "".
                    if (0 != position) {
                        map.put("near", distanceData1.get(position));
                        map.put("area", "");
                        String content = etSearch.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            map.put("key", content);
                        } else {
                            map.put("key", "");
                        }
                        placePresenter.getPlaceList(map);
                    } else {
                        map.put("near", "");
                        map.put("area", "");
                        String content = etSearch.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            map.put("key", content);
                        } else {
                            map.put("key", "");
                        }
                        placePresenter.getPlaceList(map);
                    }
                    // Remembering the distance position and clearing the area one decides which
                    // tab shows a highlight on the next open.
                    distancePosition = position;
                    areaPosition = -1;
                    tvNear.setText(distanceData.get(position));
                }
                popupWindow.dismiss();

            }
        });

        // Restores the near tab's colour and arrow and hides the overlay however the popup closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvNear.setTextColor(getResources().getColor(R.color.black_gray));
                ivNear.setImageResource(R.mipmap.arrow_down_gray);
                grayLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    /**
     * Skips the full loading view during pull refresh or load more, since the pull header or
     * footer already shows progress.
     */
    @Override
    public void showProgress() {
        if (!isRefresh) {
            loadingLayout.showLoading();
        }
    }

    /**
     * Always switches back to content, even after a failed or empty load; getSuccess may then
     * switch to the empty view.
     */
    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    /**
     * Reads the page field at the time the result arrives: page 1 replaces the list, and later
     * pages append. A null or empty page 1 shows the empty view.
     */
    @Override
    public void getSuccess(List<PlaceModel> placeModels) {
        if (page == 1) {
            if (placeModels != null) {
                if (placeModels.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.clear();
                    data.addAll(placeModels);
                    placeAdapter.setData(data);
                    placeAdapter.notifyDataSetChanged();
                } else {
                    // REFRESH mode leaves only pull-down, so load more is switched off while
                    // nothing is listed.
                    loadingLayout.showEmpty();
                    // An empty first page leaves data and the adapter as they were; only the empty
                    // view covers them.
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                loadingLayout.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        } else {
            // A null or empty later page means the end of the data. Load more is switched off
            // until a non-empty page 1 sets BOTH again.
            if (placeModels != null) {
                if (placeModels.size() != 0) {
                    data.addAll(placeModels);
                    placeAdapter.setData(data);
                    placeAdapter.notifyDataSetChanged();
                } else {
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    /**
     * Ends the pull animation and clears isRefresh so the next plain request shows the loading
     * view.
     */
    @Override
    public void refreshSuccess() {
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    /**
     * Builds the type menu from the server list, with an "unlimited" entry first. A null list
     * leaves the menu as it was.
     */
    @Override
    public void setPlaceType(List<TagFishModel> type) {
        if (type != null) {
            screenData.clear();
            screenData.add("不限");
            screenData1.add("");
            for (int i = 0; i < type.size(); i++) {
                screenData.add(type.get(i).getName());
                screenData1.add(type.get(i).getId());
            }
        }
    }

    /**
     * Adds the names of the server areas to the area list; a null list adds nothing.
     */
    @Override
    public void setPlaceArea(List<PlaceAreaModel.DataBean> area) {
        if (area != null) {
            for (int i = 0; i < area.size(); i++) {
                areaData.add(area.get(i).getArea());
            }
        }
    }

    /**
     * After a place was added (request 100, result OK), reloads page 1. Location and limit are
     * written again, and the filters and key already in the map stay in force.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            page = 1;
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            map.put("page", page + "");
            map.put("limit", limit + "");
            placePresenter.getPlaceList(map);
        }
    }
}
