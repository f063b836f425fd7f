/*
 * Shows one post, picked by the blog_id extra, with a tabbed list of its comments, zan entries or
 * shang entries. A logged-in user can comment, reply, mention contacts, toggle zan, follow,
 * collect, send gold and share. onCreate wires views and adapters, then loadData asks
 * BarDetailPresenter for the post detail and for the active tab's list; the presenter answers
 * through the BarDetailView callbacks, which fill views and update local flags. The request map,
 * page and currentPage are shared by every list request, so a tab switch, refresh or load-more
 * rewrites them before calling the presenter. Toggle actions read a 0/1 flag, send the matching
 * request and flip the flag only in the success callback.
 */
package com.dl.hdfish.ui.bar.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.dl.hdfish.custom_view.CustomGridView;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.adapter.BarCommentAdapter;
import com.dl.hdfish.ui.bar.adapter.BarShangAdapter;
import com.dl.hdfish.ui.bar.adapter.BarTagAdapter;
import com.dl.hdfish.ui.bar.adapter.BarZanAdapter;
import com.dl.hdfish.ui.bar.adapter.ItemPhotoAdapter;
import com.dl.hdfish.ui.bar.adapter.ShangAdapter;
import com.dl.hdfish.ui.bar.model.BarCommentModel;
import com.dl.hdfish.ui.bar.model.BarExtModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.model.BarShangModel;
import com.dl.hdfish.ui.bar.model.BarZanModel;
import com.dl.hdfish.ui.bar.model.InsertModel;
import com.dl.hdfish.ui.bar.presenter.BarDetailPresenter;
import com.dl.hdfish.ui.bar.send.ContactListActivity;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.bar.view.BarDetailView;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.other.big.BigPhotoActivity;
import com.dl.hdfish.ui.other.report.ReportOtherActivity;
import com.dl.hdfish.ui.personal.fishplace.adapter.PhotoItem2Adapter;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.RxPhotoUtils;
import com.dl.hdfish.utils.RxTimeUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.SpanStringUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sflin.csstextview.CSSTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

/**
 * Implements BarDetailView so BarDetailPresenter can push results and progress states back here,
 * and NestedScrollView.OnScrollChangeListener so onScrollChange can switch between the two copies
 * of the tab header.
 */
public class BarDetailActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener,BarDetailView {
    /**
     * Passed to WXAPIFactory.createWXAPI in initView; shareToWX sends its requests through the
     * resulting iwxapi.
     */
    public static final String WX_LOGIN_APP_ID = "YOUR_WX_APP_ID";
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tag_list)
    RecyclerView tagList;
    @BindView(R.id.photo_grid)
    CustomGridView photoGrid;
    @BindView(R.id.tv_browse_num)
    TextView tvBrowseNum;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    @BindView(R.id.iv_emoj)
    ImageView ivEmoj;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.detail_list)
    RecyclerView detailList;
    @BindView(R.id.rl_view_1)
    View rlView1;
    @BindView(R.id.rl_view_2)
    View rlView2;
    @BindView(R.id.rl_view_3)
    View rlView3;
    @BindView(R.id.ll_view_1)
    View llView1;
    @BindView(R.id.ll_view_2)
    View llView2;
    @BindView(R.id.ll_view_3)
    View llView3;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.user_icon)
    RoundedImageView userIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_grade)
    TextView tvUserGrade;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_title)
    CSSTextView tvTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_comment_num_1)
    TextView tvCommentNum1;
    @BindView(R.id.tv_comment_text_1)
    TextView tvCommentText1;
    @BindView(R.id.tv_zan_num_1)
    TextView tvZanNum1;
    @BindView(R.id.tv_zan_text_1)
    TextView tvZanText1;
    @BindView(R.id.tv_shang_num_1)
    TextView tvShangNum1;
    @BindView(R.id.tv_shang_text_1)
    TextView tvShangText1;
    @BindView(R.id.tv_comment_num_2)
    TextView tvCommentNum2;
    @BindView(R.id.tv_comment_text_2)
    TextView tvCommentText2;
    @BindView(R.id.tv_zan_num_2)
    TextView tvZanNum2;
    @BindView(R.id.tv_zan_text_2)
    TextView tvZanText2;
    @BindView(R.id.tv_shang_num_2)
    TextView tvShangNum2;
    @BindView(R.id.tv_shang_text_2)
    TextView tvShangText2;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.flEmotionView)
    FrameLayout flEmotionView;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_content_1)
    LinearLayout llContent1;
    @BindView(R.id.ll_shang)
    LinearLayout llShang;
    @BindView(R.id.tv_shang)
    TextView tvShang;
    @BindView(R.id.ll_ext)
    LinearLayout llExt;
    @BindView(R.id.ll_ext_date)
    LinearLayout llExtDate;
    @BindView(R.id.tv_ext_date)
    TextView tvExtDate;
    @BindView(R.id.ll_ext_pond)
    LinearLayout llExtPond;
    @BindView(R.id.tv_ext_pond)
    TextView tvExtPond;
    @BindView(R.id.ll_ext_bait)
    LinearLayout llExtBait;
    @BindView(R.id.tv_ext_bait)
    TextView tvExtBait;
    @BindView(R.id.ll_ext_fishtype)
    LinearLayout llExtFishtype;
    @BindView(R.id.tv_ext_fishtype)
    TextView tvExtFishtype;
    @BindView(R.id.ll_ext_skill)
    LinearLayout llExtSkill;
    @BindView(R.id.tv_ext_skill)
    TextView tvExtSkill;
    @BindView(R.id.ll_ext_line)
    LinearLayout llExtLine;
    @BindView(R.id.tv_ext_line)
    TextView tvExtLine;
    @BindView(R.id.ll_ext_long)
    LinearLayout llExtLong;
    @BindView(R.id.tv_ext_long)
    TextView tvExtLong;
    @BindView(R.id.ll_ext_brand)
    LinearLayout llExtBrand;
    @BindView(R.id.tv_ext_brand)
    TextView tvExtBrand;
    /**
     * Both are looked up again from a freshly inflated layout on every showPop call, so they refer
     * only to the most recent gold dialog.
     */
    private TextView pop_tv_shang;
    private RecyclerView shang_list;

    /**
     * 1-based page number shared by all three lists. loadData, a refresh and a tab switch reset it
     * to 1, and load-more adds 1. The setZanModel, setShangModel and setCommentModel callbacks use
     * page == 1 to decide between replacing and appending their data.
     */
    private int page = 1;
    /**
     * Page size sent as the "limit" parameter with every list request.
     */
    private int limit = 10;
    private BarTagAdapter tagShowAdapter;
    /**
     * loadingLayout wraps llContent and shows loading, content and error for the post, with a
     * retry that calls loadData. loadingLayout1 wraps llContent1 and shows the empty state when
     * the active list has no first page.
     */
    private LoadingLayout loadingLayout,loadingLayout1;
    private String blog_id;
    private LinearLayout ll_collect;
    private ImageView iv_collect;
    private BarDetailPresenter detailPresenter;
    /**
     * Active tab: 0 for comments, 1 for the zan list, 2 for the shang list. It decides which
     * presenter call loadData and the refresh handler make, and which adapter detailList shows; it
     * starts at 0, matching the commentAdapter set in initList.
     */
    private int currentPage;
    private BarShangAdapter barShangAdapter;
    private BarZanAdapter zanAdapter;
    /**
     * Parallel lists: showPop shows shangData as labels and sends goldData at the same index, so
     * the two must keep the same length and order. Position 3 shows the fourth label and sends
     * "50".
     */
    private List<String> shangData=new ArrayList<>();
    private List<String> goldData=new ArrayList<>();
    private List<String> atList = new ArrayList<>();
    private List<String> dataList = new ArrayList<>();
    private TextView tv_cancel,tv_report,tv_qq,tv_qq_zone,tv_wx_friend,tv_wx,tv_weibo,tv_collect;
    private ShangAdapter shangAdapter;
    @BindView(R.id.contact_group)
    MultipleTextViewGroup contactGroup;

    /**
     * isReply makes the next send a reply (type "2") to commentData.get(lastPosition) instead of a
     * top-level comment (type "1") on the post. Both are set by taps on a comment row's
     * ll_comment.
     */
    private boolean isReply;
    private int lastPosition;
    /**
     * Mentions currently inserted into etComment, in insertion order. Their insert ids become the
     * "stick" parameter of a comment, and the delete-key listener uses their inserted text to
     * remove a mention as a whole.
     */
    private List<InsertModel> insertModelList =new ArrayList<>();
    /**
     * Reused for every send, so each key is overwritten rather than cleared. "stick" is written on
     * both branches, so one send's mentions are not carried into the next.
     */
    private Map<String, String> commentMap = new HashMap<>();
    private String stick;
    private StringBuffer stringBuffer;
    private List<String> names=new ArrayList<>();
    private List<String> ids=new ArrayList<>();
    private EmotionKeyboard mEmotionKeyboard;
    /**
     * Query parameters for getCommentList, getBarZanList and getShangList: blog_id, page, limit
     * and token. The tab handlers update only blog_id, page and limit, so token keeps whatever
     * loadData or the last refresh stored.
     */
    private Map<String,String> map=new HashMap<>();
    /**
     * Mirror the detail's follow_user and follow_like flags (0 or 1), set by setInfo and flipped
     * by followSuccess and likeSuccess. They decide whether the next tap sends the "in"/"1"
     * request or the "out"/"0" one.
     */
    private int isAttention;
    private int isZan;
    /**
     * my_liked value of the comment last tapped for zan, read just before likeBarComment is sent
     * and flipped by likeCommentSuccess.
     */
    private int isCommentZan;
    private BarListModel barDetail;
    private String token;
    private String uid;
    /**
     * Copy of the detail's collect_blog flag. 0 sends collectBar with "1", 1 sends "0", and 2
     * sends nothing and shows a warning; collectSuccess flips it only between 0 and 1.
     */
    private int isCollect;
    /**
     * Static, so each onCreate of this screen replaces the instance built by the previous one.
     */
    private static IWXAPI iwxapi;
    private String imgThumb;
    /**
     * imgThumb is the first entry of the post's pictures. thumb is the bitmap that setInfo loads
     * for it on a background thread and that shareToWX scales into the share thumbnail; it stays
     * null until that load finishes.
     */
    private Bitmap thumb;
    private boolean isGold;
    private List<BarZanModel> zanData=new ArrayList<>();
    private List<BarShangModel> shangModelList=new ArrayList<>();
    /**
     * Backing list of commentAdapter. Adapter row positions index into it, so replies and comment
     * zan read the model at the same position.
     */
    private List<BarCommentModel> commentData=new ArrayList<>();
    private BarCommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_detail);
        ButterKnife.bind(this);
        setColorForSwipeBack(this);

        // Order matters here. initView creates detailPresenter and the loading layouts before
        // anything calls them, getFromIntent sets blog_id before loadData puts it in the request
        // map, and initList creates the adapters that the first results will fill.
        initView();
        getFromIntent();
        initRefresh();
        initData();
        initList();
        initListener();

        loadData();
    }

    /**
     * The header handles pull-down refresh and the footer pull-up load-more. The list callbacks
     * later switch which are active through setMode, allowing both only while the first page is
     * non-empty.
     */
    private void initRefresh() {
        pullToRefresh.disableWhenHorizontalMove(true);
        HeaderView headerView = new HeaderView(this);
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);

        FooterView footerView = new FooterView(this);
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //上拉加载
                page+=1;
                // Only page changes here; blog_id, limit and token stay from the previous request.
                // When the next page comes back empty, page is not lowered; the callback switches
                // to REFRESH mode instead, so load-more stops.
                map.put("page",page+"");
                if(currentPage==0){
                    detailPresenter.getCommentList(map);
                }else if(currentPage==1){
                    detailPresenter.getBarZanList(map);
                }else if(currentPage==2){
                    detailPresenter.getShangList(map);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新
                page =1;map.put("page",page+"");
                // Reloads the post detail and the first page of the active tab. It sends the saved
                // token when logged in and an empty token otherwise.
                if(FishApplication.getInstance().isLogin()){
                    map.put("token",UserInfoUtils.getToken(BarDetailActivity.this));
                    detailPresenter.getBarDetail(blog_id,UserInfoUtils.getToken(BarDetailActivity.this));
                }else {
                    map.put("token","");
                    detailPresenter.getBarDetail(blog_id,"");

                }
                if(currentPage==0){
                    detailPresenter.getCommentList(map);
                }else if(currentPage==1){
                    detailPresenter.getBarZanList(map);
                }else if(currentPage==2){
                    detailPresenter.getShangList(map);
                }
            }
        });
    }

    /**
     * Re-reads token and uid on every resume, so a login made on another screen takes effect here.
     * When not logged in they keep their earlier values, which start as null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        etComment.clearFocus();
        if(FishApplication.getInstance().isLogin()){
            token = UserInfoUtils.getToken(this);
            uid = UserInfoUtils.getUserInfo(this).getU_id();
        }
    }

    private void initView() {
        scrollView.setOnScrollChangeListener(this);
        // LoadingLayout.wrap puts each content layout under a state container. Only loadingLayout
        // gets a retry listener, which reruns loadData.
        loadingLayout = LoadingLayout.wrap(llContent);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_comment);
        loadingLayout1=LoadingLayout.wrap(llContent1);
        loadingLayout1.setEmptyImage(R.mipmap.icon_empty_comment);
        detailPresenter=new BarDetailPresenter(this);
        //绑定编辑框
        elEmotion.attachEditText(etComment);
        initEmotionKeyboard();
        //微信API
        iwxapi = WXAPIFactory.createWXAPI(this, WX_LOGIN_APP_ID);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * Rebuilds the list request from page 1 and reissues two requests: the post detail and the
     * active tab's list. It runs at start, on retry and after each successful comment, gold or zan
     * action, so counts and lists follow the server's state.
     */
    private void loadData() {
        page=1;
        map.put("blog_id",blog_id);
        map.put("page",page+"");
        map.put("limit",limit+"");
        if(FishApplication.getInstance().isLogin()){
            map.put("token",UserInfoUtils.getToken(this));
            detailPresenter.getBarDetail(blog_id,UserInfoUtils.getToken(this));
        }else {
            map.put("token","");
            detailPresenter.getBarDetail(blog_id,"");
        }
        if(currentPage==0){
            detailPresenter.getCommentList(map);
        }else if(currentPage==1){
            detailPresenter.getBarZanList(map);
        }else if(currentPage==2){
            detailPresenter.getShangList(map);
        }
    }

    private void getFromIntent() {
        Intent intent=getIntent();
        // getStringExtra returns null when the extra is missing, and that null then flows into the
        // request map and every presenter call.
        blog_id = intent.getStringExtra("blog_id");
    }

    private void initListener(){
        //编辑框的评论
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Handles the keyboard's send action. When logged in it returns true only for
            // IME_ACTION_SEND, and other actions fall through to false. When not logged in it
            // hides the keyboard, shows the not-login toast and returns false.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(FishApplication.getInstance().isLogin()){
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        String content=etComment.getText().toString().trim();
                        stringBuffer =new StringBuffer();
                        if(!TextUtils.isEmpty(content)){
                            DisplayUtil.hideSoftKeyboard(BarDetailActivity.this);
                            commentMap.put("token", UserInfoUtils.getToken(BarDetailActivity.this));
                            if(isReply){
                                // A reply targets the id of the comment at lastPosition; a
                                // top-level comment targets the post itself.
                                commentMap.put("to_id",commentData.get(lastPosition).getId());
                            }else {
                                commentMap.put("to_id",blog_id);
                            }

                            commentMap.put("content", content);
                            if(isReply){
                                commentMap.put("type", "2");
                            }else {
                                commentMap.put("type", "1");
                            }
                            // Joins the mention ids with commas by prefixing each with "," and
                            // cutting the first character. Ids "12" and "34" give ",12,34" and
                            // then "12,34"; with no mentions "stick" is sent empty.
                            if (insertModelList.size()!=0) {
                                for (int i = 0; i < insertModelList.size(); i++) {
                                    stringBuffer.append("," + insertModelList.get(i).getInsertId());
                                }
                                commentMap.put("stick", stringBuffer.toString().substring(1));
                            }else {
                                commentMap.put("stick","");
                            }
                            detailPresenter.commentBar(commentMap);

                        }else {
                            RxToast.warning("评论内容不能为空");
                        }
                        return true;
                    }
                }else{
                    DisplayUtil.hideSoftKeyboard(BarDetailActivity.this);
                    RxToast.error(getString(R.string.not_login));
                }
                return false;
            }
        });
        //@符号的删除
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Makes a mention delete as one unit. The loop searches for each mention's text
                // from the end of the previous match, so repeated names map to successive
                // occurrences; indexOf treats a start of -1 as 0. When the cursor is inside a
                // found mention or at its end, the model is removed, the whole mention is selected
                // and the key is consumed, so the next delete press removes the selected text.
                if (keyCode == KeyEvent.KEYCODE_DEL&&event.getAction() == KeyEvent.ACTION_DOWN) {
                    //获取当前光标的位置
                    int selectionStart = etComment.getSelectionStart();
                    int index=0;
                    InsertModel model=null;
                    for (int i = 0; i < insertModelList.size(); i++) {
                        model = insertModelList.get(i);
                        String objectText = model.getInsertContent();
                        index = etComment.getText().toString().indexOf(objectText, index); //生成的span对象所包含的文字首次出现的位置
                        if (index != -1) {//查找到有插入对象
                            // Example: mention "#fish#" found at index 3 (length 6) matches cursor
                            // positions 3 to 9. A cursor at 2 skips it and moves the search start
                            // to 9; a cursor at 0 never matches.
                            if (selectionStart != 0&&selectionStart>=index&&selectionStart<=(index+objectText.length())) {
                                insertModelList.remove(i);
                                etComment.setSelection(index, index+objectText.length());
                                return true;
                            }else{
                                index += objectText.length();
                            }
                        }
                    }
                }
                return false;
            }
        });

        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the full picture list from barDetail on every tap and opens
                // BigPhotoActivity at the tapped grid position, so barDetail must already be set
                // by setDetail.
                String[] img = barDetail.getPictures().split(";");
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < img.length; i++) {
                    imgUrls.add(img[i]);
                }
                if (imgUrls.size() != 0) {
                    Intent intent = new Intent(BarDetailActivity.this, BigPhotoActivity.class);
                    intent.putStringArrayListExtra("imgUrls", imgUrls);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });

        contactGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View view, int i) {

                // Item i indexes getTick_users because setInfo builds the text views from that
                // list in the same order. As with the other user taps, it opens
                // PersonalInfoActivity when the id is the logged-in user's own, and
                // OtherInfoActivity with user_id otherwise.
                String id = barDetail.getTick_users().get(i).getUser_id();
                if(FishApplication.getInstance().isLogin()) {
                    UserModel userModel = UserInfoUtils.getUserInfo(BarDetailActivity.this);
                    if(id.equals(userModel.getU_id())){
                        Intent intent=new Intent(BarDetailActivity.this, PersonalInfoActivity.class);
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                    }else {
                        Intent intent = new Intent(BarDetailActivity.this, OtherInfoActivity.class);
                        intent.putExtra("user_id", id);
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                    }
                }else {
                    Intent intent = new Intent(BarDetailActivity.this, OtherInfoActivity.class);
                    intent.putExtra("user_id", id);
                    startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                }
            }
        });

    }

    /**
     * EmotionKeyboard links etComment, llComment as content, flEmotionView as the panel and ivEmoj
     * as the toggle button. The click callback also makes elEmotion visible.
     */
    private void initEmotionKeyboard() {
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(etComment);
        mEmotionKeyboard.bindToContent(llComment);
        mEmotionKeyboard.setEmotionLayout(flEmotionView);
        mEmotionKeyboard.bindToEmotionButton(ivEmoj);
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                switch (view.getId()){
                    case R.id.iv_emoj:
                        elEmotion.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * While the emoji panel is shown, back goes to the EmotionKeyboard instead of leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {
        //拦截返回事件
        if(elEmotion.isShown()){
            mEmotionKeyboard.interceptBackPress();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * detailList is shared by three adapters. Only commentAdapter is attached here; the tab
     * handlers swap in zanAdapter or barShangAdapter, each of which keeps its own data list.
     */
    private void initList() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(linearLayoutManager);
        tagShowAdapter=new BarTagAdapter(tagList);
        tagList.setAdapter(tagShowAdapter);

        ItemPhotoAdapter photoAdapter = new ItemPhotoAdapter(this);
        photoGrid.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();

        commentAdapter=new BarCommentAdapter(detailList);
        detailList.setAdapter(commentAdapter);

        // Leaves scrolling to the outer NestedScrollView, whose offset drives onScrollChange.
        detailList.setNestedScrollingEnabled(false);
        detailList.setFocusable(false);

        zanAdapter=new BarZanAdapter(detailList);
        barShangAdapter=new BarShangAdapter(detailList);

        commentAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                String id=commentData.get(position).getU_id();
                switch (childView.getId()) {
                    case R.id.user_icon:
                    case R.id.tv_user_name:
                        if(FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(BarDetailActivity.this);
                            if(id.equals(userModel.getU_id())){
                                Intent intent=new Intent(BarDetailActivity.this, PersonalInfoActivity.class);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                            }else {
                                Intent intent = new Intent(BarDetailActivity.this, OtherInfoActivity.class);
                                intent.putExtra("user_id", id);
                                startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                            }
                        }else {
                            Intent intent = new Intent(BarDetailActivity.this, OtherInfoActivity.class);
                            intent.putExtra("user_id", id);
                            startActivity(intent);
                            BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                        }
                        break;
                    case R.id.ll_comment:
                        // Tapping a row toggles reply mode. From idle it targets that row, tapping
                        // the same row again returns to a top-level comment, and tapping another
                        // row retargets. Each change clears the typed text and sets the hint.
                        if(!isReply){
                            etComment.requestFocus();
                            etComment.setText("");
                            etComment.setHint("回复"+commentData.get(position).getUser().getNickname()+":");
                            isReply=true;
                            lastPosition=position;
                        }else {
                            if(lastPosition==position){
                                isReply=false;
                                etComment.setText("");
                                etComment.setHint("发表您的评论");
                            }else {
                                lastPosition=position;
                                isReply=true;
                                etComment.setText("");
                                etComment.requestFocus();
                                etComment.setHint("回复"+commentData.get(position).getUser().getNickname()+":");
                            }
                        }
                        break;
                    case R.id.ll_zan:
                        if(FishApplication.getInstance().isLogin()) {
                            UserModel userModel = UserInfoUtils.getUserInfo(BarDetailActivity.this);
                            String token = userModel.getToken();
                            // Updates the row at once, then sends the request. my_liked 0 with
                            // liked "7" becomes 1 with "8" and sends "1"; my_liked 1 with "8"
                            // becomes 0 with "7" and sends "0". An empty liked counts as 0, the
                            // count is not lowered below 0, and the token comes from the stored
                            // UserModel rather than the token field.
                            isCommentZan=commentData.get(position).getMy_liked();
                            int num=0;

                            if(!TextUtils.isEmpty(commentData.get(position).getLiked())){
                                num=Integer.parseInt(commentData.get(position).getLiked());
                            }
                            if(isCommentZan==0){
                                commentData.get(position).setMy_liked(1);
                                commentData.get(position).setLiked((num+1)+"");
                                detailPresenter.likeBarComment(token,commentData.get(position).getId(),"1","1");
                                commentAdapter.notifyItemChanged(position);
                            }else if(isCommentZan==1){
                                commentData.get(position).setMy_liked(0);
                                if(num>0){
                                    commentData.get(position).setLiked((num-1)+"");
                                }
                                detailPresenter.likeBarComment(token,commentData.get(position).getId(),"1","0");
                                commentAdapter.notifyItemChanged(position);
                            }

                        }else {
                            RxToast.error(getString(R.string.not_login));
                        }
                        break;

                }
            }
        });

        zanAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                String id=zanData.get(position).getU_id();
                if(FishApplication.getInstance().isLogin()) {
                    UserModel userModel = UserInfoUtils.getUserInfo(BarDetailActivity.this);
                    if(id.equals(userModel.getU_id())){
                        Intent intent=new Intent(BarDetailActivity.this, PersonalInfoActivity.class);
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                    }else {
                        Intent intent = new Intent(BarDetailActivity.this, OtherInfoActivity.class);
                        intent.putExtra("user_id", id);
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                    }
                }else {
                    Intent intent = new Intent(BarDetailActivity.this, OtherInfoActivity.class);
                    intent.putExtra("user_id", id);
                    startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                }
            }
        });

        barShangAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                String id=shangModelList.get(position).getU_id();
                if(FishApplication.getInstance().isLogin()) {
                    UserModel userModel = UserInfoUtils.getUserInfo(BarDetailActivity.this);
                    if(id.equals(userModel.getU_id())){
                        Intent intent=new Intent(BarDetailActivity.this, PersonalInfoActivity.class);
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                    }else {
                        Intent intent = new Intent(BarDetailActivity.this, OtherInfoActivity.class);
                        intent.putExtra("user_id", id);
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                    }
                }else {
                    Intent intent = new Intent(BarDetailActivity.this, OtherInfoActivity.class);
                    intent.putExtra("user_id", id);
                    startActivity(intent);
                    BGASwipeBackHelper.executeForwardAnim(BarDetailActivity.this);
                }
            }
        });
    }

    /**
     * Gold amounts offered in showPop, kept as a label list and a value list at matching indices.
     */
    private void initData() {
        shangData.add("5金币");
        shangData.add("10金币");
        shangData.add("20金币");
        shangData.add("50金币");
        shangData.add("100金币");
        shangData.add("200金币");

        goldData.add("5");
        goldData.add("10");
        goldData.add("20");
        goldData.add("50");
        goldData.add("100");
        goldData.add("200");

        for (int i = 0; i < 11; i++) {
            dataList.add(i+"");
        }
    }

    /**
     * Acts only from API 19; below that the window keeps its theme colors.
     */
    public static void setColorForSwipeBack(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            setTransparentForWindow(activity);
        }
    }

    /**
     * From API 21 it sets the status bar color and lays the content out behind it. On 19 and 20 it
     * uses the translucent status flag instead.
     */
    private static void setTransparentForWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.blueDark));
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @OnClick({R.id.title_back, R.id.title_right_img, R.id.ll_shang,R.id.user_icon,R.id.tv_user_name,R.id.ll_shang_2,R.id.ll_zan_2,R.id.ll_comment_2,R.id.ll_shang_1,R.id.ll_zan_1,R.id.ll_comment_1,R.id.rl_video,R.id.tv_attention,R.id.iv_zan,R.id.iv_at})
    public void onClick(View view) {
        // The post author id is read before any case runs. It stays null until setDetail sets
        // barDetail.
        String id=barDetail!=null?barDetail.getU_id():null;
        // Every tab case exists twice (ll_*_1 and ll_*_2) because the tab header appears in two
        // places, and each case recolors both copies. A tab case does nothing when that tab is
        // already active. Otherwise it resets the header, marks the tab, swaps the adapter and
        // requests page 1.
        switch (view.getId()){

            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right_img:
                if(FishApplication.getInstance().isLogin()) {
                    showShare();
                }else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            case R.id.iv_at:
                // Opens the contact picker with type 2 and request code 101; onActivityResult
                // turns the picked names into mentions.
                if(FishApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(this, ContactListActivity.class);
                    intent.putExtra("type",2);
                    mSwipeBackHelper.forward(intent, 101);
                }else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            // Worked example: on the zan tab, tapping ll_comment_1 sets currentPage to 0 and greys
            // every label through resetTab. It then blackens the four comment labels, shows both
            // comment indicators, attaches commentAdapter and asks for comment page 1.
            case R.id.ll_comment_1:
                if (currentPage != 0) {
                    currentPage = 0;
                    resetTab();
                    tvCommentText1.setTextColor(Color.BLACK);
                    tvCommentText2.setTextColor(Color.BLACK);
                    tvCommentNum1.setTextColor(Color.BLACK);
                    tvCommentNum2.setTextColor(Color.BLACK);
                    llView1.setVisibility(View.VISIBLE);
                    rlView1.setVisibility(View.VISIBLE);
                    detailList.setAdapter(commentAdapter);
                    page=1;
                    map.put("blog_id",blog_id);
                    map.put("page",page+"");
                    map.put("limit",limit+"");
                    detailPresenter.getCommentList(map);
                }
                break;
            case R.id.ll_zan_1:
                if (currentPage != 1) {
                    currentPage = 1;
                    resetTab();
                    tvZanText1.setTextColor(Color.BLACK);
                    tvZanText2.setTextColor(Color.BLACK);
                    tvZanNum1.setTextColor(Color.BLACK);
                    tvZanNum2.setTextColor(Color.BLACK);
                    llView2.setVisibility(View.VISIBLE);
                    rlView2.setVisibility(View.VISIBLE);
                    detailList.setAdapter(zanAdapter);
                    page=1;
                    map.put("blog_id",blog_id);
                    map.put("page",page+"");
                    map.put("limit",limit+"");
                    detailPresenter.getBarZanList(map);
                }
                break;
            case R.id.ll_shang_1:
                if (currentPage != 2) {
                    currentPage = 2;
                    resetTab();
                    tvShangText1.setTextColor(Color.BLACK);
                    tvShangText2.setTextColor(Color.BLACK);
                    tvShangNum1.setTextColor(Color.BLACK);
                    tvShangNum2.setTextColor(Color.BLACK);
                    llView3.setVisibility(View.VISIBLE);
                    rlView3.setVisibility(View.VISIBLE);
                    detailList.setAdapter(barShangAdapter);
                    page=1;
                    map.put("blog_id",blog_id);
                    map.put("page",page+"");
                    map.put("limit",limit+"");
                    detailPresenter.getShangList(map);
                }
                break;
            case R.id.user_icon:
            case R.id.tv_user_name:
                    if(FishApplication.getInstance().isLogin()) {
                        UserModel userModel = UserInfoUtils.getUserInfo(this);
                        if(id.equals(userModel.getU_id())){
                            Intent intent=new Intent(this, PersonalInfoActivity.class);
                            mSwipeBackHelper.forward(intent);
                        }else {
                            Intent intent = new Intent(this, OtherInfoActivity.class);
                            intent.putExtra("user_id", id);
                            mSwipeBackHelper.forward(intent);
                        }
                    }else {
                        Intent intent = new Intent(this, OtherInfoActivity.class);
                        intent.putExtra("user_id", id);
                        mSwipeBackHelper.forward(intent);
                    }
                break;
            // isAttention 0 sends "in" and 1 sends "out"; the flag changes only in followSuccess.
            // When follow_user is 2 the button is hidden and isAttention keeps its previous value.
            case R.id.tv_attention:
                if(FishApplication.getInstance().isLogin()) {
                    if (isAttention == 0) {
                        detailPresenter.followOther(token,barDetail.getU_id(), "in");
                    }else if(isAttention==1){
                        detailPresenter.followOther(token,barDetail.getU_id(), "out");
                    }
                }else{
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            case R.id.rl_video:
                Intent intent = new Intent(this, NetVideoPlayActivity.class);
                // The detail's video path is joined to NetClient.BASE_IMG_URL, in the same way as
                // the video cover in setInfo.
                intent.putExtra("url", NetClient.BASE_IMG_URL+barDetail.getVideo());
                mSwipeBackHelper.forward(intent);
                break;
            case R.id.ll_shang:
                if(FishApplication.getInstance().isLogin()) {
                    // uid comes from onResume; a post whose author id equals it gets a warning
                    // instead of the gold dialog.
                    if (barDetail.getU_id().equals(uid)) {
                        RxToast.warning("不能打赏自己");
                    } else {
                        showPop(view);
                    }
                }else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            case R.id.ll_comment_2:
                if (currentPage != 0) {
                    currentPage = 0;
                    resetTab();
                    tvCommentText1.setTextColor(Color.BLACK);
                    tvCommentText2.setTextColor(Color.BLACK);
                    tvCommentNum1.setTextColor(Color.BLACK);
                    tvCommentNum2.setTextColor(Color.BLACK);
                    llView1.setVisibility(View.VISIBLE);
                    rlView1.setVisibility(View.VISIBLE);
                    detailList.setAdapter(commentAdapter);
                    page=1;
                    map.put("blog_id",blog_id);
                    map.put("page",page+"");
                    map.put("limit",limit+"");
                    detailPresenter.getCommentList(map);
                }
                break;
            case R.id.ll_zan_2:
                if (currentPage != 1) {
                    currentPage = 1;
                    resetTab();
                    tvZanText1.setTextColor(Color.BLACK);
                    tvZanText2.setTextColor(Color.BLACK);
                    tvZanNum1.setTextColor(Color.BLACK);
                    tvZanNum2.setTextColor(Color.BLACK);
                    llView2.setVisibility(View.VISIBLE);
                    rlView2.setVisibility(View.VISIBLE);
                    detailList.setAdapter(zanAdapter);
                    page=1;
                    map.put("blog_id",blog_id);
                    map.put("page",page+"");
                    map.put("limit",limit+"");
                    detailPresenter.getBarZanList(map);
                }
                break;
            case R.id.ll_shang_2:
                if (currentPage != 2) {
                    currentPage = 2;
                    resetTab();
                    tvShangText1.setTextColor(Color.BLACK);
                    tvShangText2.setTextColor(Color.BLACK);
                    tvShangNum1.setTextColor(Color.BLACK);
                    tvShangNum2.setTextColor(Color.BLACK);
                    llView3.setVisibility(View.VISIBLE);
                    rlView3.setVisibility(View.VISIBLE);
                    detailList.setAdapter(barShangAdapter);
                    page=1;
                    map.put("blog_id",blog_id);
                    map.put("page",page+"");
                    map.put("limit",limit+"");
                    detailPresenter.getShangList(map);
                }
                break;
            case R.id.iv_zan:
                    if(FishApplication.getInstance().isLogin()) {
                        // Sends likeBar with "1" when isZan is 0 and "0" when it is 1; likeSuccess
                        // then flips isZan and reloads.
                        if(isZan==0){
                            detailPresenter.likeBar(blog_id,token,"1");
                        }else if(isZan==1){
                            detailPresenter.likeBar(blog_id,token,"0");
                        }
                    }else{
                        RxToast.error(getString(R.string.not_login));
                    }
                break;
        }
    }

    /**
     * Builds a new bottom sheet on each call. The collect row switches to the collected text and
     * icon only when isCollect is 1. Cancel, report, tv_wx and the collect row close the sheet
     * after acting, while tv_wx_friend leaves it open.
     */
    private void showShare() {
        View popView = getLayoutInflater().inflate(R.layout.pop_share, null);
        tv_wx = (TextView) popView.findViewById(R.id.tv_wx);
        tv_qq = (TextView) popView.findViewById(R.id.tv_qq);
        tv_qq_zone = (TextView) popView.findViewById(R.id.tv_qq_zone);
        tv_wx_friend = (TextView) popView.findViewById(R.id.tv_wx_friend);
        tv_weibo = (TextView) popView.findViewById(R.id.tv_weibo);
        tv_collect = (TextView) popView.findViewById(R.id.tv_collect);
        iv_collect = (ImageView) popView.findViewById(R.id.iv_collect);
        ll_collect = (LinearLayout) popView.findViewById(R.id.ll_collect);
        tv_report = (TextView) popView.findViewById(R.id.tv_report);
        tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        final BottomSheetDialog dialog=new BottomSheetDialog(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BarDetailActivity.this, ReportOtherActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("blog_id",blog_id);
                mSwipeBackHelper.forward(intent);
                dialog.dismiss();
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWX(1);
                dialog.dismiss();
            }
        });

        tv_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWX(2);
            }
        });

        if(isCollect == 1){
            tv_collect.setText("已收藏");
            iv_collect.setImageResource(R.mipmap.collect_check);
        }
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the isCollect value at tap time. collectSuccess flips it afterwards, so the
                // row's look changes the next time the sheet opens.
                if(isCollect==0){
                    detailPresenter.collectBar(blog_id,token,"1");
                }else if(isCollect==1){
                    detailPresenter.collectBar(blog_id,token,"0");
                }else if(isCollect == 2){
                    RxToast.warning("不能收藏本人的帖子");
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(popView);
        dialog.show();
    }

    /**
     * Shares a webpage link built from blog_id, titled and described with the post's title and
     * content. type 1 goes to WXSceneSession and any other value to WXSceneTimeline; barDetail
     * must be set.
     */
    private void shareToWX(int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://fish.example/html/a.html?blog_id="+blog_id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = barDetail.getTitle();
        msg.description = barDetail.getContent();
        // thumb is filled by the background load started in setInfo. If that load has not
        // finished, or the post has no pictures, the message goes out without a thumbnail;
        // otherwise the thumbnail is scaled to 100 by 100 pixels.
        if(thumb!=null){
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
            msg.thumbData = bmpToByteArray(thumbBmp);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if(type==1){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        iwxapi.sendReq(req);
    }

    //bmp转byte[]
    private static byte[] bmpToByteArray(Bitmap bmp) {
        // Encodes as PNG, which is lossless, so the quality argument 100 has no effect. A failure
        // while closing the in-memory stream is only printed.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取唯一标识
    private static String buildTransaction(final String type) {
        // Transaction id made from the type and the current time in milliseconds. "webpage" gives
        // "webpage" followed by that number, and a null type gives only the number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Greys all twelve tab labels and hides all six indicator views in both copies of the header;
     * each tab handler then re-marks its own tab.
     */
    private void resetTab() {

        tvCommentText1.setTextColor(getResources().getColor(R.color.black_gray));
        tvCommentText2.setTextColor(getResources().getColor(R.color.black_gray));
        tvCommentNum1.setTextColor(getResources().getColor(R.color.black_gray));
        tvCommentNum2.setTextColor(getResources().getColor(R.color.black_gray));
        tvZanNum1.setTextColor(getResources().getColor(R.color.black_gray));
        tvZanNum2.setTextColor(getResources().getColor(R.color.black_gray));
        tvZanText1.setTextColor(getResources().getColor(R.color.black_gray));
        tvZanText2.setTextColor(getResources().getColor(R.color.black_gray));
        tvShangNum1.setTextColor(getResources().getColor(R.color.black_gray));
        tvShangNum2.setTextColor(getResources().getColor(R.color.black_gray));
        tvShangText1.setTextColor(getResources().getColor(R.color.black_gray));
        tvShangText2.setTextColor(getResources().getColor(R.color.black_gray));
        llView1.setVisibility(View.GONE);
        llView2.setVisibility(View.GONE);
        llView3.setVisibility(View.GONE);
        rlView1.setVisibility(View.GONE);
        rlView2.setVisibility(View.GONE);
        rlView3.setVisibility(View.GONE);

    }

    /**
     * Shows the gold picker. ShangAdapter lists shangData, and a row tap stores its position in
     * the adapter and redraws. tv_shang closes the dialog and sends goldBar with the goldData
     * value at the stored position.
     */
    private void showPop(View view) {
        View popView = getLayoutInflater().inflate(R.layout.pop_shang, null);
        shang_list = (RecyclerView) popView.findViewById(R.id.shang_list);
        pop_tv_shang = (TextView) popView.findViewById(R.id.tv_shang);
        final BottomSheetDialog dialog=new BottomSheetDialog(this);
        shangAdapter=new ShangAdapter(shang_list);
        shang_list.setAdapter(shangAdapter);
        shangAdapter.setData(shangData);
        shangAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                shangAdapter.setmPosition(position);
                shangAdapter.notifyDataSetChanged();
            }
        });
        pop_tv_shang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With the lists from initData, position 1 sends "10" and position 5 sends "200".
                int position = shangAdapter.getmPosition();
                detailPresenter.goldBar(blog_id,token,goldData.get(position));
            }
        });
        dialog.setContentView(popView);
        dialog.show();
    }

    /**
     * While the scroll offset is less than llTop's measured height, rlTab shows; from that height
     * on, llTab shows instead. Example: with llTop 600 px high, scrollY 599 shows rlTab and 600
     * shows llTab.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if(scrollY<llTop.getMeasuredHeight()){
            llTab.setVisibility(View.GONE);
            rlTab.setVisibility(View.VISIBLE);
        }else{
            llTab.setVisibility(View.VISIBLE);
            rlTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    /**
     * showProgress, hideProgress and onFail drive loadingLayout over the post content; the
     * variants ending in 1 drive loadingLayout1 over the list area.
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
     * Modal loading dialog from DialogUtil, separate from the two LoadingLayouts.
     */
    @Override
    public void showDialog() {
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    /**
     * Shows the error state, whose retry listener reruns loadData.
     */
    @Override
    public void onFail() {
        loadingLayout.showError();
    }

    /**
     * A null detail is ignored, leaving the previous barDetail and views in place. Otherwise
     * barDetail is stored before setInfo, so click handlers that read it see the new post.
     */
    @Override
    public void setDetail(BarListModel detail) {
        if(detail!=null){
            barDetail=detail;
            setInfo(detail);
        }
    }

    /**
     * Clears the text and the mention list, then reloads from page 1 so the new comment and counts
     * appear. isReply and lastPosition keep their values.
     */
    @Override
    public void commentSuccess() {
        RxToast.success("评论成功");
        etComment.setText("");
        insertModelList =new ArrayList<>();
        loadData();
    }

    /**
     * Marks the gold button as given right away. loadData then refreshes the detail, whose my_gold
     * value setInfo uses to redraw the button.
     */
    @Override
    public void goldSuccess() {
        RxToast.success("打赏成功");
        llShang.setBackgroundResource(R.drawable.oval_gray_black);
        tvShang.setText("已赏");
        loadData();
    }

    /**
     * Flips isZan and the icon, then reloads. The reloaded detail runs setInfo, which sets isZan
     * and the icon again from follow_like.
     */
    @Override
    public void likeSuccess() {
        if(isZan==0){
            isZan=1;
            ivZan.setImageResource(R.mipmap.icon_zan_check);
            RxToast.success("点赞成功");
        }else if(isZan==1){
            isZan=0;
            ivZan.setImageResource(R.mipmap.icon_zan);
            RxToast.success("取消点赞成功");
        }
        loadData();
    }

    /**
     * Flips isAttention and restyles the button: 0 becomes 1 with the grey style, and 1 becomes 0
     * with the orange style.
     */
    @Override
    public void followSuccess() {
        if(isAttention==0){
            RxToast.success("关注成功");
            isAttention=1;
            tvAttention.setBackgroundResource(R.drawable.rec_gray_r5_stroke);
            tvAttention.setTextColor(getResources().getColor(R.color.color_hint));
            tvAttention.setText("已关注");
        }else if(isAttention==1){
            RxToast.success("取消关注成功");
            tvAttention.setBackgroundResource(R.drawable.rec_orange_r5_stroke);
            tvAttention.setTextColor(getResources().getColor(R.color.orange));
            tvAttention.setText("关注");
            isAttention=0;
        }
    }

    /**
     * Changes only the flag and shows a toast; the share sheet reads isCollect the next time it
     * opens.
     */
    @Override
    public void collectSuccess() {
        if(isCollect==0){
            RxToast.success("收藏成功");
            isCollect=1;
        }else if(isCollect==1){
            RxToast.success("取消收藏成功");
            isCollect=0;
        }
    }

    /**
     * Ends the pull-to-refresh animation started by a refresh or a load-more.
     */
    @Override
    public void refreshSuccess() {
        pullToRefresh.refreshComplete();
    }

    /**
     * Page 1 replaces zanData and enables both refresh and load-more; an empty or null page 1
     * shows loadingLayout1's empty state and allows refresh only. Later pages append, or on empty
     * or null show a no-more-data warning and turn load-more off. Example: after a first page of
     * 10, page 2 with 4 entries leaves zanData with 14.
     */
    @Override
    public void setZanModel(List<BarZanModel> zanModels) {
        if(page==1){
            if(zanModels!=null){
                if(zanModels.size()!=0){
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    zanData.clear();
                    zanData.addAll(zanModels);
                    zanAdapter.setData(zanData);
                    zanAdapter.notifyDataSetChanged();
                }else{
                    loadingLayout1.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }else{
                loadingLayout1.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }else{
            if(zanModels!=null){
                if(zanModels.size()!=0){
                    zanData.addAll(zanModels);
                    zanAdapter.setData(zanData);
                    zanAdapter.notifyDataSetChanged();
                }else{
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }else{
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    /**
     * Same page rules as setZanModel, applied to shangModelList and barShangAdapter.
     */
    @Override
    public void setShangModel(List<BarShangModel> shangModels) {
        if(page==1){
            if(shangModels!=null){
                if(shangModels.size()!=0){
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    shangModelList.clear();
                    shangModelList.addAll(shangModels);
                    barShangAdapter.setData(shangModelList);
                    barShangAdapter.notifyDataSetChanged();
                }else{
                    loadingLayout1.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }else{
                loadingLayout1.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }else{
            if(shangModels!=null){
                if(shangModels.size()!=0){
                    shangModelList.addAll(shangModels);
                    barShangAdapter.setData(shangModelList);
                    barShangAdapter.notifyDataSetChanged();
                }else{
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }else{
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    /**
     * Same page rules as setZanModel, applied to commentData and commentAdapter.
     */
    @Override
    public void setCommentModel(List<BarCommentModel> commentModels) {
        if(page==1){
            if(commentModels!=null){
                if(commentModels.size()!=0){
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    commentData.clear();
                    commentData.addAll(commentModels);
                    commentAdapter.setData(commentData);
                    commentAdapter.notifyDataSetChanged();
                }else{
                    loadingLayout1.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }else{
                loadingLayout1.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }else{
            if(commentModels!=null){
                if(commentModels.size()!=0){
                    commentData.addAll(commentModels);
                    commentAdapter.setData(commentData);
                }else{
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }else{
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    /**
     * Flips only the stored isCommentZan; the row itself was already updated when tapped.
     */
    @Override
    public void likeCommentSuccess() {
        if(isCommentZan==0){
            isCommentZan=1;
            RxToast.success("点赞成功");
        }else if(isCommentZan==1){
            isCommentZan=0;
            RxToast.success("取消点赞成功");
        }
    }

    /**
     * Fills the post header from the detail; setDetail calls it after each detail load. Most
     * checks set the view on both branches, so a reload replaces what the previous detail showed.
     */
    private void setInfo(BarListModel detail) {
        // The md_name wrapped in "#" leads the title, and setTextArrColor colors that prefix.
        // md_name "Sea" and title "Trip" give "#Sea#   Trip" with "#Sea#" colored.
        tvTitle.setText("#"+detail.getMd_name()+"#   "+detail.getTitle());
        tvTitle.setTextArrColor("#"+detail.getMd_name()+"#", getResources().getColor(R.color.blueMain));
        if(!TextUtils.isEmpty(detail.getHeadimg())){
            Glide.with(this).load(detail.getHeadimg()).into(userIcon);
        }else{
            userIcon.setImageResource(R.mipmap.user_default_img);
        }
        tvUserName.setText(detail.getNickname());
        tvUserGrade.setText("LV."+detail.getLevel());
        tvTime.setText(RxTimeUtils.getTimeStateNew(detail.getTime()));
        tvContent.setText(SpanStringUtils.getEmotionContent(this,tvContent,detail.getContent()));


        tvBrowseNum.setText("浏览"+detail.getView());
        // getTags must not be null; an empty tag list hides the row.
        if(detail.getTags().size()==0){
            tagList.setVisibility(View.GONE);
        }else {
            tagList.setVisibility(View.VISIBLE);
            tagShowAdapter.setData(detail.getTags());
        }
        // follow_user 0 and 1 set isAttention and the button style. 2 hides the button and leaves
        // isAttention unchanged.
        if(detail.getFollow_user()==0){
            isAttention=0;
            tvAttention.setVisibility(View.VISIBLE);
            tvAttention.setBackgroundResource(R.drawable.rec_orange_r5_stroke);
            tvAttention.setTextColor(getResources().getColor(R.color.orange));
            tvAttention.setText("关注");
        }else if(detail.getFollow_user()==1){
            isAttention=1;
            tvAttention.setVisibility(View.VISIBLE);
            tvAttention.setBackgroundResource(R.drawable.rec_gray_r5_stroke);
            tvAttention.setTextColor(getResources().getColor(R.color.color_hint));
            tvAttention.setText("已关注");
        }else if(detail.getFollow_user()==2){
            tvAttention.setVisibility(View.GONE);
        }
        // Any other follow_like value leaves isZan and the icon as they were.
        if(detail.getFollow_like()==0){
            isZan=0;
            ivZan.setImageResource(R.mipmap.icon_zan);
        }else if(detail.getFollow_like()==1){
            isZan=1;
            ivZan.setImageResource(R.mipmap.icon_zan_check);
        }

        // Any other collect_blog value leaves isCollect unchanged.
        if(detail.getCollect_blog()==0){
            isCollect=0;
        }else if(detail.getCollect_blog()==1){
            isCollect=1;
        }else if(detail.getCollect_blog() == 2){
            isCollect = 2;
        }

        // atList is replaced and rebuilt in getTick_users order, which the contactGroup click
        // handler relies on to map a tapped index back to a user id. A null list leaves the
        // previous mention views.
        if (detail.getTick_users() != null) {
            atList = new ArrayList<>();
            atList.clear();
            for (int i = 0; i < detail.getTick_users().size(); i++) {
                atList.add("@ "+detail.getTick_users().get(i).getNickname());
            }
            contactGroup.setTextViews(atList);
        }

        // A post with a video shows a cover loaded from the pictures field joined to BASE_IMG_URL
        // and hides the grid. Without a video, the grid shows the ";"-separated pictures, and the
        // first becomes imgThumb: for "a.jpg;b.jpg" imgThumb is "a.jpg".
        if(!TextUtils.isEmpty(detail.getVideo())){
            rlVideo.setVisibility(View.VISIBLE);
            Glide.with(this).load(NetClient.BASE_IMG_URL+detail.getPictures()).into(ivVideo);
            photoGrid.setVisibility(View.GONE);
        }else{
            rlVideo.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(detail.getPictures())){
                photoGrid.setVisibility(View.VISIBLE);
                String[] img = detail.getPictures().split(";");
                imgThumb = img[0];
                PhotoItem2Adapter photoAdapter=new PhotoItem2Adapter(this);
                photoGrid.setAdapter(photoAdapter);
                photoAdapter.setData(img);
                photoAdapter.notifyDataSetChanged();
            }else{
                photoGrid.setVisibility(View.GONE);
            }
        }
        // INVISIBLE keeps the location row's space in the layout, unlike the GONE used for the
        // other rows.
        if(!TextUtils.isEmpty(detail.getPosition_als())){
            llLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(detail.getPosition_als());
        }else{
            llLocation.setVisibility(View.INVISIBLE);
        }

        // my_gold "0" shows the shang button as not yet given, and any other value shows it as
        // given; getMy_gold must not be null.
        if(detail.getMy_gold().equals("0")){
            llShang.setBackgroundResource(R.drawable.oval_orange);
            tvShang.setText("赏");
        }else{
            llShang.setBackgroundResource(R.drawable.oval_gray_black);
            tvShang.setText("已赏");
        }

        // Each ext field gets its row only when non-empty; a null ext hides the whole block.
        if(detail.getExt()!=null){
            llExt.setVisibility(View.VISIBLE);
            BarExtModel extModel=detail.getExt();
            if(!TextUtils.isEmpty(extModel.getDate())){
                llExtDate.setVisibility(View.VISIBLE);
                tvExtDate.setText(extModel.getDate());
            }else{
                llExtDate.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(extModel.getPond())){
                llExtPond.setVisibility(View.VISIBLE);
                tvExtPond.setText(extModel.getPond());
            }else{
                llExtPond.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(extModel.getBait())){
                llExtBait.setVisibility(View.VISIBLE);
                tvExtBait.setText(extModel.getBait());
            }else{
                llExtBait.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(extModel.getFishtype())){
                llExtFishtype.setVisibility(View.VISIBLE);
                tvExtFishtype.setText(extModel.getFishtype());
            }else{
                llExtFishtype.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(extModel.getFishingtype())){
                llExtSkill.setVisibility(View.VISIBLE);
                tvExtSkill.setText(extModel.getFishingtype());
            }else{
                llExtSkill.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(extModel.getThickline())){
                llExtLine.setVisibility(View.VISIBLE);
                tvExtLine.setText(extModel.getThickline());
            }else{
                llExtLine.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(extModel.getLongrod())){
                llExtLong.setVisibility(View.VISIBLE);
                tvExtLong.setText(extModel.getLongrod());
            }else{
                llExtLong.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(extModel.getBrand())){
                llExtBrand.setVisibility(View.VISIBLE);
                tvExtBrand.setText(extModel.getBrand());
            }else{
                llExtBrand.setVisibility(View.GONE);
            }
        }else{
            llExt.setVisibility(View.GONE);
        }
        // Loads the share thumbnail off the main thread. The result lands in thumb whenever the
        // download ends, and shareToWX uses whatever is there at share time.
        if(!TextUtils.isEmpty(imgThumb)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    thumb = RxPhotoUtils.returnBitMap(NetClient.BASE_IMG_URL + imgThumb);
                }
            }).start();
        }
        // Both copies of the tab header show the same counts.
        tvCommentNum1.setText(detail.getComment());
        tvCommentNum2.setText(detail.getComment());
        tvZanNum1.setText(detail.getLiked());
        tvZanNum2.setText(detail.getLiked());
        tvShangNum1.setText(detail.getGold());
        tvShangNum2.setText(detail.getGold());
    }

    /**
     * Adds a mention or topic at the cursor. A null model, an insertId already in insertModelList,
     * or an empty rule or content is ignored. A rule other than "@" wraps the content, so "#" and
     * "fish" become "#fish#", while "@" uses the content as given. The stored model's content is
     * replaced by this text, which the delete-key listener later searches for.
     */
    public void insertSpecialStr(InsertModel insertModel) {
        if (insertModel != null) {
            for (InsertModel model : insertModelList) {
                if (model.getInsertId().equals(insertModel.getInsertId())) {
                    return;
                }
            }
            String insertRule = insertModel.getInsertRule();
            String insertContent = insertModel.getInsertContent();
            String insertColor = insertModel.getInsertColor();
            if (TextUtils.isEmpty(insertRule) || TextUtils.isEmpty(insertContent)) {
                //插入话题和@内容不能为空
                return;
            }
            if(!insertRule.equals("@")){
                insertContent = insertRule + insertContent +insertRule;
            }
            insertModel.setInsertContent(insertContent);
            insertModelList.add(insertModel);

            //获得当前光标位置，在当前光标位置插入文字。
            int index = etComment.getSelectionStart();
            /** 获取EditText的文字 */
            Editable editable=etComment.getText();
            // Builds the new text from the current one, inserts the colored span at the cursor
            // followed by "\b", and puts the cursor after both. With the cursor at 3 and a
            // 6-character span, the span covers 3 to 9, "\b" sits at 9 and the cursor moves to 10.
            SpannableStringBuilder ssb = new SpannableStringBuilder(editable);
            // The content is HTML-escaped before it is wrapped in the font tag, so characters such
            // as "<" or "&" in a name show as text.
            Spanned htmlUrl = Html.fromHtml(String.format("<font color='%s'>%s</font>",insertColor,TextUtils.htmlEncode(insertContent)));
            ssb.insert(index, htmlUrl);
            ssb.insert(htmlUrl.length()+index,"\b");
            etComment.setText(ssb);
            /** 设置EditText光标位置 */
            etComment.setSelection(htmlUrl.length()+index+1);
        }
    }

    /**
     * Only request 101 with RESULT_OK is handled. names and ids are parallel lists; in list order,
     * each name padded with two spaces goes with its id and "@" into an InsertModel for
     * insertSpecialStr, which drops ids already mentioned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    stick = data.getStringExtra("stick");
                    names = data.getStringArrayListExtra("names");
                    ids = data.getStringArrayListExtra("ids");
                    for (int i = 0; i < names.size(); i++) {
                        insertSpecialStr(new InsertModel("@", names.get(i)+"  ", "#029BF9", ids.get(i)));
                    }
                    break;
            }
        }
    }
}
