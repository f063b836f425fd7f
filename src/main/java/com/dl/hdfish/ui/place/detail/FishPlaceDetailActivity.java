/*
 * Shows the details of one place chosen by the "pond_id" extra and offers the actions a user can
 * take on it. onCreate binds the views, reads the id and sends a detail request through
 * PlaceDetailPresenter, along with the stored token and coordinates. It also prepares the two
 * lists and records which of three map apps are installed. When the presenter answers with
 * getSuccess, the screen fills in and stores fields that the click handlers later read:
 * placeDetailModel, placeUid, phone, follow and pond_img. Clicks open comment, navigation,
 * dialing, follow and report flows, and reports go through PlaceErrorPresenter. otherLogin clears
 * the local session when the account is signed in elsewhere.
 */
package com.dl.hdfish.ui.place.detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.bumptech.glide.Glide;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
import com.dl.hdfish.custom_view.dialog.DialogVerticalCancel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.place.adapter.PlaceCommentAdapter;
import com.dl.hdfish.ui.place.adapter.PlaceRecycleAdapter;
import com.dl.hdfish.ui.place.detail.all.AllPlaceCommentActivity;
import com.dl.hdfish.ui.place.detail.close.FishPlaceCloseActivity;
import com.dl.hdfish.ui.place.detail.comment.CommentPlaceActivity;
import com.dl.hdfish.ui.place.detail.other.ReportPlaceOtherActivity;
import com.dl.hdfish.ui.place.model.PlaceCommentModel;
import com.dl.hdfish.ui.place.model.PlaceDetailModel;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.ui.place.presenter.PlaceDetailPresenter;
import com.dl.hdfish.ui.place.presenter.PlaceErrorPresenter;
import com.dl.hdfish.ui.place.undershop.model.MapTypeModel;
import com.dl.hdfish.ui.place.view.PlaceDetailView;
import com.dl.hdfish.ui.place.view.PlaceErrorView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.github.ornolfr.ratingview.RatingView;
import com.hyphenate.chat.EMClient;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both presenters are built with this activity, so the callbacks of PlaceDetailView and
 * PlaceErrorView arrive on this one instance and share the same loading layout and toasts.
 */
public class FishPlaceDetailActivity extends BaseActivity implements PlaceDetailView, PlaceErrorView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_place)
    ImageView ivPlace;
    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;
    @BindView(R.id.star_view)
    RatingView starView;
    @BindView(R.id.tv_fee_rules)
    TextView tvFeeRules;
    @BindView(R.id.tv_place_location)
    TextView tvPlaceLocation;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandTextView;
    @BindView(R.id.expand_text_view_1)
    ExpandableTextView expandTextView1;
    @BindView(R.id.expand_text_view_2)
    ExpandableTextView expandTextView2;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.comment_list)
    RecyclerView commentList;
    @BindView(R.id.place_list)
    RecyclerView placeList;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private PlaceRecycleAdapter placeRecycleAdapter;
    private PlaceCommentAdapter placeCommentAdapter;

    private String pond_id;
    private PlaceDetailPresenter detailPresenter;
    private PlaceErrorPresenter errorPresenter;

    ///提交的网络的Map的数据
    private Map<String, String> map;
    /**
     * Reused by every report. The report click writes "token" and "pond_id" into it, and each
     * confirm button overwrites "type" just before submitting, so the map always holds the latest
     * choice.
     */
    private Map<String, String> errorMap;
    /**
     * Replaced by the model's near_pond list in getSuccess. The nearby-item click reads it by
     * adapter position, so it must be the same list the adapter shows.
     */
    private List<PlaceModel> placeData;
    private List<PlaceCommentModel> commentData;
    /**
     * Stays null until getSuccess runs. The navigation dialog's buttons read longitude and
     * latitude from it at click time.
     */
    private PlaceDetailModel placeDetailModel;
    /**
     * The dial button does nothing while this is null or empty.
     */
    private String phone;
    /**
     * Holds 0 for not followed and 1 for followed. It is parsed from the detail response and
     * flipped in followSuccess. The follow click acts only on these two values.
     */
    private int follow;
    private String token;
    /**
     * The publisher id from the detail response. The comment click compares it with the logged-in
     * user's id to stop users from commenting on their own place.
     */
    private String placeUid;
    private LoadingLayout loadingLayout;
    /**
     * Rebuilt on every location tap so that its buttons match the current contents of mapType.
     */
    private DialogVertical dialogVertical;
    /**
     * Filled once by initApp in a fixed order: Baidu (type 1), then Amap (type 2), then Tencent
     * (type 3). List position decides which dialog button shows each entry, and the type chooses
     * the URI scheme in initListener.
     */
    private List<MapTypeModel> mapType;
    //图片
    private String pond_img;

    /**
     * The collections are created here, before onCreate, so that loadData, the report flow and
     * initApp can write into them right away. The request map is reused on retries, so repeated
     * calls overwrite the same keys.
     */
    public FishPlaceDetailActivity() {
        placeData = new ArrayList<>();
        commentData = new ArrayList<>();
        map = new HashMap<>();
        errorMap = new HashMap<>();
        mapType = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish_place_detail);
        // Must come before initView, which uses titleName and llContent.
        ButterKnife.bind(this);
        // Creates loadingLayout and errorPresenter. The loading layout has to exist before
        // loadData, because the presenter's progress callbacks drive it.
        initView();
        // Sets pond_id and detailPresenter, and loadData needs both of them.
        getDataFormIntent();
        loadData();
        // getSuccess uses both adapters, and they are created here, after loadData has already
        // issued the request.
        initList();
        initApp();
    }

    /**
     * Builds the detail request from the token, pond_id and the coordinates saved in preferences
     * under "longitude" and "latitude". A guest sends an empty token instead of leaving the key
     * out. It is called from onCreate, from the loading layout's retry button and when the user
     * cancels the other-login dialog, so a reload after logout is sent as a guest.
     */
    private void loadData() {
        if (FishApplication.getInstance().isLogin()) {
            map.put("token", UserInfoUtils.getToken(this));
        } else {
            map.put("token", "");
        }
        map.put("pond_id", pond_id);
        map.put("longitude", PreferencesUtils.getString(this, "longitude"));
        map.put("latitude", PreferencesUtils.getString(this, "latitude"));
        detailPresenter.getDetail(map);
    }


    /**
     * 查找应用是否安装
     */
    private void initApp() {
        // Each installed package adds one entry, so mapType ends up with 0 to 3 items. The
        // navigation click picks its dialog layout from that count.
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
     * 从意图中拿到数据
     */
    private void getDataFormIntent() {
        // getStringExtra returns null when the extra is missing, and null is then sent as pond_id
        // and passed on to the follow, comment and report screens.
        pond_id = getIntent().getStringExtra("pond_id");

        detailPresenter = new PlaceDetailPresenter(this);
    }

    private void initList() {
        // The comment adapter is handed data only when getSuccess gets a non-empty comment list.
        placeCommentAdapter = new PlaceCommentAdapter(commentList);
        commentList.setAdapter(placeCommentAdapter);
        // setFocusable(false) keeps the list from taking focus. With nested scrolling turned off,
        // it leaves scroll gestures to any scrolling parent instead of scrolling on its own.
        commentList.setFocusable(false);
        commentList.setNestedScrollingEnabled(false);

        placeRecycleAdapter = new PlaceRecycleAdapter(placeList);
        placeList.setAdapter(placeRecycleAdapter);
        placeList.setFocusable(false);
        placeList.setNestedScrollingEnabled(false);
        // Tapping a nearby place opens a new instance of this same activity for that place's id,
        // so detail screens stack on top of each other.
        placeRecycleAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(FishPlaceDetailActivity.this, FishPlaceDetailActivity.class);
                intent.putExtra("pond_id", placeData.get(position).getId());
                mSwipeBackHelper.forward(intent);
            }
        });
    }

    private void initView() {
        titleName.setText("钓场详情");
        // Wraps the content so it can switch between loading, content, error and empty states.
        // showProgress, hideProgress and onFail are the calls that switch those states.
        loadingLayout = LoadingLayout.wrap(llContent);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_place);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends the same map, with the token and coordinates read again.
                loadData();
            }
        });
        errorPresenter = new PlaceErrorPresenter(this);
    }

    @OnClick({R.id.title_back, R.id.ll_comment, R.id.tv_place_location, R.id.iv_dial, R.id.tv_all_comment,
            R.id.ll_attention, R.id.ll_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.ll_comment:
                // Commenting requires login. The own-place check depends on placeUid, which is set
                // only after getSuccess.
                if (FishApplication.getInstance().isLogin()) {
                    UserModel userModel = UserInfoUtils.getUserInfo(this);
                    if (placeUid.equals(userModel.getU_id())) {
                        RxToast.error("无法点评本人发布的钓场");
                        return;
                    }

                    Intent commentIntent = new Intent(FishPlaceDetailActivity.this, CommentPlaceActivity.class);
                    commentIntent.putExtra("pond_id", pond_id);
                    // pond_img is passed as the detail response returned it: a relative path, not
                    // a full URL.
                    commentIntent.putExtra("pond_img", pond_img);
                    mSwipeBackHelper.forward(commentIntent);
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;

            case R.id.tv_place_location:
                // The dialog has up to three buttons, filled from mapType in order, and unused
                // labels are passed as "". For example, if only Amap and Tencent are installed,
                // mapType is [type 2, type 3]; case 2 applies, and button 1 opens Amap while
                // button 2 opens Tencent.
                if (mapType.size() > 0) {

                    switch (mapType.size()) {
                        case 1:
                            dialogVertical = DialogUtil.buildVerticalDialog(FishPlaceDetailActivity.this,
                                    mapType.get(0).getName(), "",
                                    "");
                            dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The coordinates are read from placeDetailModel at click
                                    // time, not when the dialog is built.
                                    initListener(mapType.get(0).getType(), placeDetailModel.getLongitude(),
                                            placeDetailModel.getLatitude());
                                    dialogVertical.dismiss();
                                }
                            });
                            break;
                        case 2:
                            dialogVertical = DialogUtil.buildVerticalDialog(FishPlaceDetailActivity.this,
                                    mapType.get(0).getName(), mapType.get(1).getName(),
                                    "");
                            dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initListener(mapType.get(0).getType(), placeDetailModel.getLongitude(),
                                            placeDetailModel.getLatitude());
                                    dialogVertical.dismiss();
                                }
                            });
                            dialogVertical.setOnBtn2Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initListener(mapType.get(1).getType(), placeDetailModel.getLongitude(),
                                            placeDetailModel.getLatitude());
                                    dialogVertical.dismiss();
                                }
                            });
                            break;
                        case 3:
                            dialogVertical = DialogUtil.buildVerticalDialog(FishPlaceDetailActivity.this,
                                    mapType.get(0).getName(), mapType.get(1).getName(),
                                    mapType.get(2).getName());
                            dialogVertical.setOnBtn1Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initListener(mapType.get(0).getType(), placeDetailModel.getLongitude(),
                                            placeDetailModel.getLatitude());
                                    dialogVertical.dismiss();
                                }
                            });

                            dialogVertical.setOnBtn2Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initListener(mapType.get(1).getType(), placeDetailModel.getLongitude(),
                                            placeDetailModel.getLatitude());
                                    dialogVertical.dismiss();
                                }
                            });
                            dialogVertical.setOnBtn3Listener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initListener(mapType.get(2).getType(), placeDetailModel.getLongitude(),
                                            placeDetailModel.getLatitude());
                                    dialogVertical.dismiss();
                                }
                            });
                            break;
                    }
                    // Every size from 1 to 3 assigns dialogVertical in the switch above, so it is
                    // set by the time show() runs.
                    dialogVertical.show();
                } else {
                    RxToast.error("请先安装本机地图");
                }
                break;
            case R.id.iv_dial:
                // ACTION_DIAL only fills in the number in the dialer, and the user still has to
                // start the call, so no call permission is needed.
                if (!TextUtils.isEmpty(phone)) {
                    Intent intentPhone = new Intent(
                            "android.intent.action.DIAL", Uri.parse("tel:"
                            + phone));
                    startActivity(intentPhone); //直接进入拨打界面
                }
                break;

            case R.id.tv_all_comment:
                // The full comment list is loaded elsewhere by pond_id. This screen shows only the
                // comments included in the detail response.
                Intent intent = new Intent(FishPlaceDetailActivity.this, AllPlaceCommentActivity.class);
                intent.putExtra("pond_id", pond_id);
                mSwipeBackHelper.forward(intent);
                break;
            //关注
            case R.id.ll_attention:
                if (FishApplication.getInstance().isLogin()) {
                    String token = UserInfoUtils.getToken(this);
                    // The request asks for the opposite of the current state: "1" to follow and
                    // "0" to unfollow. The icon and label change only later, in followSuccess,
                    // once the presenter reports success.
                    if (follow == 0) {//未关注
                        detailPresenter.attentionPlace(token, pond_id, "1");
                    } else if (follow == 1) {
                        detailPresenter.attentionPlace(token, pond_id, "0");
                    }
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            //点击举报
            case R.id.ll_report:
                // The report dialog has five choices plus cancel. Buttons 1 and 5 open other
                // screens, while buttons 2 to 4 each ask for confirmation and then submit errorMap
                // with type "1", "2" or "3".
                if (FishApplication.getInstance().isLogin()) {
                    final String token = UserInfoUtils.getToken(this);
                    errorMap.put("token", token);
                    errorMap.put("pond_id", pond_id);
                    final DialogVerticalCancel reportDialog = DialogUtil.buildVerticalCancelDialog(this);
                    reportDialog.setOnBtn1Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent closeIntent = new Intent(FishPlaceDetailActivity.this, FishPlaceCloseActivity.class);
                            closeIntent.putExtra("pond_id", pond_id);
                            mSwipeBackHelper.forward(closeIntent);
                            reportDialog.dismiss();
                        }
                    });

                    reportDialog.setOnBtn2Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final DialogSureCancel dialogSureCancel =
                                    DialogUtil.buildSCDialog(FishPlaceDetailActivity.this, "提示", "确认钓场位置错误?");
                            dialogSureCancel.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Type "1" is sent for the wrong-position report. Both dialogs
                                    // are dismissed after the request is handed to the presenter.
                                    errorMap.put("type", "1");
                                    errorPresenter.placeError(errorMap);
                                    reportDialog.dismiss();
                                    dialogSureCancel.dismiss();
                                }
                            });

                            dialogSureCancel.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancelling the confirmation also closes the report dialog
                                    // underneath, so the user returns straight to the detail
                                    // screen.
                                    reportDialog.dismiss();
                                    dialogSureCancel.dismiss();
                                }
                            });
                            dialogSureCancel.show();
                        }
                    });


                    reportDialog.setOnBtn3Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final DialogSureCancel dialogSureCancel = DialogUtil.buildSCDialog(FishPlaceDetailActivity.this, "提示", "确认钓场信息错误");
                            dialogSureCancel.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Type "2" is sent for the wrong-information report. The rest
                                    // of errorMap is the same as for the other report types.
                                    errorMap.put("type", "2");
                                    errorPresenter.placeError(errorMap);
                                    reportDialog.dismiss();
                                    dialogSureCancel.dismiss();
                                }
                            });

                            dialogSureCancel.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reportDialog.dismiss();
                                    dialogSureCancel.dismiss();
                                }
                            });
                            dialogSureCancel.show();
                        }
                    });

                    reportDialog.setOnBtn4Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final DialogSureCancel dialogSureCancel = DialogUtil.buildSCDialog(FishPlaceDetailActivity.this, "提示", "确认钓场重复");
                            dialogSureCancel.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Type "3" is sent for the duplicate-place report. It goes
                                    // through the same presenter call, and the result is shown via
                                    // submitSuccess or showMessage.
                                    errorMap.put("type", "3");
                                    errorPresenter.placeError(errorMap);
                                    reportDialog.dismiss();
                                    dialogSureCancel.dismiss();
                                }
                            });

                            dialogSureCancel.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reportDialog.dismiss();
                                    dialogSureCancel.dismiss();
                                }
                            });
                            dialogSureCancel.show();
                        }
                    });

                    reportDialog.setOnBtn5Listener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "other" report is written on its own screen, which gets only
                            // pond_id, so errorMap is not used for this choice.
                            Intent otherIntent = new Intent(FishPlaceDetailActivity.this, ReportPlaceOtherActivity.class);
                            otherIntent.putExtra("pond_id", pond_id);
                            mSwipeBackHelper.forward(otherIntent);
                            reportDialog.dismiss();
                        }
                    });

                    reportDialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportDialog.dismiss();
                        }
                    });

                    reportDialog.show();
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听跳转各app
     */
    private void initListener(int name, String longitude, String latitude) {
        switch (name) {
            case 1:
                Intent baidu = new Intent("android.intent.action.VIEW", Uri.parse(
                        "baidumap://map/geocoder?location=" + latitude
                                + "," + longitude));
                startActivity(baidu);
                break;
            case 2:
                // Builds a route request whose destination is set by dlat and dlon. The start
                // coordinates are left empty.
                Intent amap = new Intent("android.intent.action.VIEW", Uri.parse(
                        "androidamap://route?sourceApplication=汉鼎钓鱼&slat=&slon=&sname=我的位置&dlat="
                                + latitude + "&dlon="
                                + longitude + "&dname=目的地&dev=0&t=2"));
                startActivity(amap);
                break;
            case 3:
                // Builds a driving route plan (type=drive) with the destination in tocoord,
                // written as latitude,longitude.
                Intent tencent = new Intent("android.intent.action.VIEW", Uri.parse(
                        "qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord="
                                + latitude + "," + longitude + "&policy=0&referer=HDFish"));
                startActivity(tencent);
                break;
            default:
                break;
        }
    }

    /**
     * 应用是否安装
     */
    public boolean isPackageInstalled(String packagename) {
        // Asks the package manager whether the package is installed.
        try {
            // Flags 0 request no extra details. The call is used only to find out whether the
            // package exists, since getPackageInfo throws NameNotFoundException when it does not.
            getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Covers the content area with the loading state. hideProgress brings the content back.
        loadingLayout.showLoading();
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void onFail() {
        // Shows the error state, whose retry button calls loadData again.
        loadingLayout.showError();
    }

    @Override
    public void submitSuccess() {
        // Confirms a submitted report. Presenter messages are shown through showMessage instead.
        RxToast.success(getString(R.string.submit_success));
    }

    @Override
    public void getSuccess(PlaceDetailModel detailModel) {
        // A null model changes nothing on screen. The fields used by the click handlers stay as
        // they were, so placeDetailModel and placeUid remain null if no detail has arrived yet.
        if (detailModel != null) {
            pond_img = detailModel.getPictures();
            placeDetailModel = detailModel;
            if (!TextUtils.isEmpty(pond_img)) {
                // The response holds a path relative to NetClient.BASE_IMG_URL. When the path is
                // empty, a bundled placeholder is shown.
                Glide.with(this)
                        .load(NetClient.BASE_IMG_URL + pond_img)
                        .into(ivPlace);
            } else {
                ivPlace.setImageResource(R.mipmap.default_place_img);
            }
            placeUid = detailModel.getU_id();
            tvPlaceName.setText(detailModel.getName());
            // The score arrives as a string and is parsed into a float for the rating bar.
            starView.setRating(Float.parseFloat(detailModel.getScore()));
            tvFeeRules.setText(detailModel.getFree_type_name());
            tvPlaceLocation.setText(detailModel.getPosition_als());
            phone = detailModel.getPhone();

            ///设置详细信息
            expandTextView.setText(detailModel.getDetailed1());
            expandTextView1.setText(detailModel.getDetailed2());
            expandTextView2.setText(detailModel.getDetailed3());

            /**
             * 设置评论
             */
            tvCommentNum.setText("" + detailModel.getComment_count());
            // Both null and empty comment lists show the "no comment" text. Only a non-empty list
            // is given to the adapter.
            commentData = detailModel.getComment();
            if (commentData != null) {
                if (commentData.size() != 0) {
                    tvNoComment.setVisibility(View.GONE);
                    placeCommentAdapter.setData(commentData);
                    placeCommentAdapter.notifyDataSetChanged();
                } else {
                    tvNoComment.setVisibility(View.VISIBLE);
                }
            } else {
                tvNoComment.setVisibility(View.VISIBLE);
            }
            // The nearby list is replaced as a whole, and placeData keeps the same reference so
            // that item clicks index the list the adapter shows.
            placeData = detailModel.getNear_pond();
            placeRecycleAdapter.setData(placeData);
            placeRecycleAdapter.notifyDataSetChanged();
            // Follow state arrives as a string. Only "0" and "1" update the button, so any other
            // number leaves its look unchanged.
            follow = Integer.parseInt(detailModel.getFollow());
            if (follow == 0) {
                tvAttention.setText("关注");
                ivAttention.setImageResource(R.mipmap.icon_attention_place);
            } else if (follow == 1) {
                ivAttention.setImageResource(R.mipmap.icon_attention_place_check);
                tvAttention.setText("已关注");
            }
        }
    }

    @Override
    public void showDialog() {
        // A modal loading dialog from DialogUtil, separate from loadingLayout. The follow and
        // report requests can show it without hiding the page content.
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void followSuccess(String msg) {
        // Flips the local follow state instead of fetching the detail again. This relies on follow
        // still holding the value the request was based on, so that 0 becomes 1 and 1 becomes 0,
        // with the icon and label updated to match.
        RxToast.success(msg);
        if (follow == 0) {
            follow = 1;
            ivAttention.setImageResource(R.mipmap.icon_attention_place_check);
            tvAttention.setText("已关注");
        } else if (follow == 1) {
            follow = 0;
            tvAttention.setText("关注");
            ivAttention.setImageResource(R.mipmap.icon_attention_place);
        }
    }

    @Override
    public void otherLogin() {
        // Clears the local session: it logs out of the chat client, resets both login flags and
        // stores null user info. After this, isLogin() is false everywhere in the app.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
        // Cancelling stays on this screen and reloads the detail as a guest. Because login is now
        // false, loadData sends an empty token.
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                loadData();
            }
        });

        // Confirming opens the login screen and finishes this activity, so going back from login
        // does not return to this detail.
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FishPlaceDetailActivity.this, LoginActivity.class);
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
