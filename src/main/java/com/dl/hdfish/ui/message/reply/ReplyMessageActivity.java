/*
 * Shows the signed-in user's reply messages as a paged, pull-to-refresh list and lets the user
 * answer one of them from a bottom input bar with emoji and @-mentions. Requests go through
 * ReplyMessagePresenter, which calls back into the ReplyMessageView methods here to switch loading
 * states, deliver pages and report read, comment or login outcomes. Paging state lives in page,
 * isRefresh and the shared map of request parameters, so a first load, a pull refresh and a
 * load-more all end in setReplyMessage, which uses page to decide whether to replace or append.
 * Mentions picked in a contact list come back through onActivityResult, are inserted as colored
 * text and tracked in insertModelList, whose ids go out with the reply and are cleared once it
 * succeeds.
 */
package com.dl.hdfish.ui.message.reply;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewScrollHelper;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.model.InsertModel;
import com.dl.hdfish.ui.bar.send.ContactListActivity;
import com.dl.hdfish.ui.message.model.ReplyMessageModel;
import com.dl.hdfish.ui.message.presenter.ReplyMessagePresenter;
import com.dl.hdfish.ui.message.view.ReplyMessageView;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The static status-bar helpers take any Activity and touch no instance state.
 */
public class ReplyMessageActivity extends BaseActivity implements ReplyMessageView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_emoj)
    ImageView ivEmoj;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    @BindView(R.id.flEmotionView)
    FrameLayout flEmotionView;

    /**
     * Query parameters for the list request; loadData fills token, page and limit, and the pull
     * handlers later change only page, so they rely on loadData having run first from onResume.
     */
    private Map<String, String> map = new HashMap<>();
    private LoadingLayout loadingLayout;
    /**
     * 1-based page number; setReplyMessage compares it with 1 to choose between replacing and
     * appending rows.
     */
    private int page = 1;
    private int limit = 10;
    private ReplyMessagePresenter messagePresenter;
    private String token;
    private ReplyMessageRecAdapter messageAdapter;
    /**
     * Set while a pull refresh or load-more is running so showProgress leaves the list visible
     * instead of showing the full loading view; refreshSuccess clears it.
     */
    private boolean isRefresh;
    /**
     * Rows behind the adapter, which is handed this same list through setData; click handlers
     * index into it with adapter positions.
     */
    private List<ReplyMessageModel> data = new ArrayList<>();
    private EmotionKeyboard mEmotionKeyboard;

    //点击评论
    private int lastPosition;
    /**
     * Mentions currently in the comment field, in insertion order; the delete-key handler searches
     * for them in this order and the send handler turns their ids into the stick parameter.
     */
    private List<InsertModel> insertModelList = new ArrayList<>();
    /**
     * Reused across sends, so its keys are overwritten rather than rebuilt for each reply.
     */
    private Map<String, String> commentMap = new HashMap<>();
    private StringBuffer stringBuffer;
    private String stick;
    private ArrayList<String> names;
    private ArrayList<String> ids;
    /**
     * Whether the reply bar is open; onBackPressed uses it to close the bar before leaving the
     * screen.
     */
    private boolean isBottomShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_message);
        ButterKnife.bind(this);
        initView();
        initRefresh();
        initRec();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every return to the foreground, including the first start
        // right after onCreate.
        loadData();
    }

    /**
     * Does not set isRefresh, so this path shows the full-screen loading view through
     * showProgress.
     */
    private void loadData() {
        page = 1;
        map.put("token", token);
        map.put("page", page + "");
        map.put("limit", limit + "");
        messagePresenter.getReplyMessage(map);
    }

    @SuppressWarnings("deprecation")
    private void initRefresh() {
        // LoadingLayout wraps the refresh frame so the empty, error and loading states replace the
        // list in place.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyText("暂无消息");
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_person);
        HeaderView headerView = new HeaderView(this);
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);
        FooterView footerView = new FooterView(this);
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more advances page before requesting; if that page comes back empty,
                // setReplyMessage switches to refresh-only mode, and the next pull refresh resets
                // page to 1.
                isRefresh = true;
                page++;
                map.put("page", page + "");
                messagePresenter.getReplyMessage(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                page = 1;
                map.put("page", page + "");
                messagePresenter.getReplyMessage(map);
            }
        });
    }

    /**
     * Acts only on KitKat and later: it paints the content root with the color darkened by
     * statusBarAlpha, then adjusts the window so that background shows behind the status bar.
     */
    public static void setColorForSwipeBack(Activity activity,
                                            @ColorInt int color,
                                            @IntRange(from = 0L, to = 255L) int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ViewGroup contentView = (ViewGroup) activity.findViewById(
                    android.R.id.content);
            contentView.setBackgroundColor(
                    calculateStatusColor(color, statusBarAlpha));
            setTransparentForWindow(activity);
        }

    }

    private static int calculateStatusColor(@ColorInt int color, int alpha) {
        // Zero alpha means no darkening, so the color comes back unchanged, including its own
        // alpha bits.
        if (alpha == 0) return color;
        // Each channel is scaled by 1 - alpha/255 and rounded; with alpha 50 the factor is about
        // 0.804, so a channel of 255 becomes (int)(255 * 0.804 + 0.5) = 205.
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 255;
        int green = color >> 8 & 255;
        int blue = color & 255;
        red = (int) (red * a + 0.5D);
        green = (int) (green * a + 0.5D);
        blue = (int) (blue * a + 0.5D);

        // The alpha byte is forced to 255, so the result is opaque whatever alpha the input color
        // had.
        return 255 << 24 | red << 16 | green << 8 | blue;
    }

    private static void setTransparentForWindow(Activity activity) {
        // Lollipop and later set a status bar color directly; KitKat only has the translucent
        // status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.blueDark));

            // lay out content behind the status bar
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initRec() {
        messageAdapter = new ReplyMessageRecAdapter(recyclerView);
        messageAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                Intent mIntent = new Intent(ReplyMessageActivity.this, OtherInfoActivity.class);
                switch (childView.getId()) {
                    case R.id.user_icon:
                        // Avatar and name both open the sender's profile by u_id.
                        mIntent.putExtra("user_id", data.get(position).getU_id());
                        mSwipeBackHelper.forward(mIntent);
                        break;
                    case R.id.tv_user_name:
                        mIntent.putExtra("user_id", data.get(position).getU_id());
                        mSwipeBackHelper.forward(mIntent);
                        break;
                    case R.id.tv_reply:
                        //点击回复
                        lastPosition = position;
                        // The remembered row is what the send handler reads to pick to_id and
                        // type; the bar stays open until a send, a successful reply or a back
                        // press.
                        isBottomShow = true;
                        llBottom.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Opening a row first marks that one message read by its id, then opens the post
                // it belongs to by blog_id.
                messagePresenter.readMessage(token, "3", data.get(position).getId());
                Intent mIntent = new Intent(ReplyMessageActivity.this, BarDetailActivity.class);
                mIntent.putExtra("blog_id", data.get(position).getBlog_id());
                mSwipeBackHelper.forward(mIntent);
            }
        });
        BGARecyclerViewScrollHelper.newInstance(recyclerView);
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.iv_at})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                // Marking all as read asks for confirmation first; readSuccess then reloads page 1
                // so the list shows the new state.
                final DialogSureCancel readDialog = DialogUtil.buildSCDialog(this,
                        "温馨提示", "确定将消息全部已读吗？");
                readDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readDialog.dismiss();
                    }
                });
                readDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "-1" is passed where the row-click path passes a single message id.
                        messagePresenter.readMessage(token, "3", "-1");
                        readDialog.dismiss();
                    }
                });
                readDialog.show();
                break;

            case R.id.iv_at:
                // The contact list is started with request code 101, which onActivityResult
                // matches to insert the chosen names as mentions.
                if (FishApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(ReplyMessageActivity.this, ContactListActivity.class);
                    //插入@标识
                    intent.putExtra("type", 2);
                    mSwipeBackHelper.forward(intent, 101);
                } else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;

            default:
                break;
        }
    }

    private void initListener() {
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's send action is handled; any other action returns false and
                // falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = etComment.getText().toString().trim();
                    // Rebuilt for every send so ids from earlier replies are not carried over.
                    stringBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(content)) {
                        isBottomShow = false;
                        llBottom.setVisibility(View.GONE);
                        DisplayUtil.hideSoftKeyboard(ReplyMessageActivity.this);
                        commentMap.put("token", UserInfoUtils.getToken(ReplyMessageActivity.this));
                        // Both branches send the blog id of the row remembered in lastPosition as
                        // to_id.
                        if (data.get(lastPosition).getType().equals("1")) {
                            commentMap.put("to_id", data.get(lastPosition).getBlog_id());
                        } else {
                            commentMap.put("to_id", data.get(lastPosition).getBlog_id());
                        }
                        // type is copied only when the row's type is "1" or "2"; any other value
                        // leaves whatever type an earlier send put in the reused map.
                        if (data.get(lastPosition).getType().equals("1")) {
                            commentMap.put("type", "1");
                        } else if (data.get(lastPosition).getType().equals("2")) {
                            commentMap.put("type", "2");
                        }
                        commentMap.put("content", content);
                        // Mention ids are joined with a leading comma that substring(1) drops, so
                        // ids 7 and 9 give ",7,9" and then "7,9"; with no mentions stick is sent
                        // empty.
                        if (insertModelList.size() != 0) {
                            for (int i = 0; i < insertModelList.size(); i++) {
                                stringBuffer.append("," + insertModelList.get(i).getInsertId());
                            }
                            commentMap.put("stick", stringBuffer.toString().substring(1));

                        } else {
                            commentMap.put("stick", "");
                        }
                        messagePresenter.commentBar(commentMap);
                    } else {
                        RxToast.warning("评论内容不能为空");
                    }
                    // The send action is consumed even when the text is empty, in which case only
                    // the warning is shown.
                    handled = true;
                }
                return handled;
            }
        });
        //监听删除键：删除@某人，等
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int start = 0;
                // Only a delete key-down is examined; start carries forward so each recorded
                // mention is searched after the end of the previous match, in list order.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    int selectionStart = etComment.getSelectionStart();
                    for (int i = 0; i < insertModelList.size(); i++) {
                        String s = insertModelList.get(i).getInsertContent();
                        start = etComment.getText().toString().indexOf(s, start);
                        if (start != -1) {
                            //光标落在特殊子串内时，整段选中并移除记录
                            if (selectionStart != 0 && selectionStart >= start && selectionStart <= start + s.length()) {
                                insertModelList.remove(i);
                                etComment.setSelection(start, start + s.length());
                                return true;
                            }
                            // The next mention is searched for after this match.
                            start += s.length();
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the emoji panel, then the reply bar, and only then leaves the screen;
        // the sliding check keeps a back press from cutting into a swipe already in progress.
        if (elEmotion.isShown()) {
            mEmotionKeyboard.interceptBackPress();
        } else if (isBottomShow) {
            if (!mSwipeBackHelper.isSliding()) {
                isBottomShow = false;
                llBottom.setVisibility(View.GONE);
            }
        } else if (!mSwipeBackHelper.isSliding()) {
            mSwipeBackHelper.backward();
        }
    }

    private void initView() {
        titleName.setText("回复我的");
        titleRight.setText("全部已读");
        // Alpha 50 darkens blueMain to about 80% of each channel for the area behind the status
        // bar.
        setColorForSwipeBack(this, getResources().getColor(R.color.blueMain), 50);
        messagePresenter = new ReplyMessagePresenter(this);
        // The token is read once here; loadData and the read calls reuse it, while the send path
        // reads it again.
        token = UserInfoUtils.getToken(this);
        elEmotion.attachEditText(etComment);
        initEmotionKeyboard();
    }

    private void initEmotionKeyboard() {
        // Binds the emotion panel to the comment field, the bottom bar, the panel container and
        // the emoji button.
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(etComment);
        mEmotionKeyboard.bindToContent(llBottom);
        mEmotionKeyboard.setEmotionLayout(flEmotionView);
        mEmotionKeyboard.bindToEmotionButton(ivEmoj);
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                switch (view.getId()) {
                    case R.id.iv_emoj:
                        // The emoji button also makes elEmotion visible, which onBackPressed
                        // checks to route back presses to the emotion keyboard.
                        elEmotion.setVisibility(View.VISIBLE);
                        break;
                }

                return false;
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // Pull refresh and load-more keep the list on screen and show only the refresh header or
        // footer.
        if (!isRefresh) {
            loadingLayout.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        // Switches back to the list from the loading, empty or error view.
        loadingLayout.showContent();
    }

    @Override
    public void onFail() {
        loadingLayout.showError();
    }

    @Override
    public void setReplyMessage(List<ReplyMessageModel> messageModelList) {
        // Page 1 replaces all rows and later pages append; an empty or null result turns off
        // load-more with refresh-only mode, showing the empty view on page 1 and a no-more-data
        // toast on later pages.
        if (page == 1) {
            data.clear();
            // Notifying right after clear drops stale rows even when the result turns out empty.
            messageAdapter.notifyDataSetChanged();
            if (messageModelList != null) {
                if (messageModelList.size() != 0) {
                    // A non-empty page re-enables load-more, which an earlier empty result may
                    // have turned off.
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(messageModelList);
                    messageAdapter.setData(data);
                    messageAdapter.notifyDataSetChanged();
                } else {
                    loadingLayout.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                loadingLayout.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        } else {
            if (messageModelList != null) {
                if (messageModelList.size() != 0) {
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(messageModelList);
                    messageAdapter.setData(data);
                    messageAdapter.notifyDataSetChanged();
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
     * 插入特殊子串
     *
     * @param insertModel 特殊子串model
     */
    public void insertSpecialStr(InsertModel insertModel) {
        // Null is ignored; an id already in insertModelList is not inserted twice, and a model
        // with empty rule or content is dropped before it is recorded.
        if (insertModel != null) {
            for (InsertModel model : insertModelList) {
                //判断是否重复插入
                if (model.getInsertId().equals(insertModel.getInsertId())) {
                    return;
                }
            }
            String insertRule = insertModel.getInsertRule();
            String insertContent = insertModel.getInsertContent();
            String insertColor = insertModel.getInsertColor();
            if (TextUtils.isEmpty(insertRule) || TextUtils.isEmpty(insertContent)) {
                return;
            }
            // Non-@ rules wrap the content on both sides, so rule "#" and content "fish" become
            // "#fish#"; an "@" rule leaves the content as given.
            if (!insertRule.equals("@")) {
                insertContent = insertRule + insertContent + insertRule;//话题#str#
            }
            // The model keeps the final text so the delete-key handler searches for exactly what
            // was inserted.
            insertModel.setInsertContent(insertContent);
            insertModelList.add(insertModel);
            //在光标处插入特殊子串
            int index = etComment.getSelectionStart();// 获取光标所在位置
            Editable editable = etComment.getText();// 获取EditText的文字
            SpannableStringBuilder builder = new SpannableStringBuilder(editable);
            // The content is HTML-escaped before going into the font tag, so characters such as <
            // or & in a name stay literal text.
            Spanned spanned = Html.fromHtml(String.format("<font color='%s'>%s</font>", insertColor, TextUtils.htmlEncode(insertContent)));

            // For cursor 3 and content "Ann" the colored text covers 3..6, the "\b" marker goes in
            // at 6 and the cursor ends at 7.
            builder.insert(index, spanned);// 光标所在位置插入文字
            //设置特殊span标识
            builder.insert(index + spanned.length(), "\b");
            etComment.setText(builder);
            etComment.setSelection(index + spanned.length() + 1);// 光标移到插入内容之后
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled contact pick inserts nothing; inside
        // this method data is the returned Intent, shadowing the message list field.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    stick = data.getStringExtra("stick");
                    names = data.getStringArrayListExtra("names");
                    ids = data.getStringArrayListExtra("ids");
                    // names and ids are paired by index, so each chosen contact becomes one blue @
                    // mention carrying its id; contacts already mentioned are skipped by
                    // insertSpecialStr.
                    for (int i = 0; i < names.size(); i++) {
                        insertSpecialStr(new InsertModel("@", names.get(i), "#029BF9", ids.get(i)));
                    }
                    break;
            }

        }
    }

    @Override
    public void refreshSuccess() {
        // Ends the header or footer animation and lets showProgress use the full loading view
        // again.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    /**
     * Runs after either one row or all rows are marked read, and reloads from page 1.
     */
    @Override
    public void readSuccess() {
        //重新加载数据
        loadData();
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
    public void commentSuccess() {
        // Clears the field and the recorded mentions together so the next reply starts with no
        // stick ids.
        RxToast.success("回复成功");
        etComment.setText("");
        insertModelList.clear();
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void otherLogin() {
        // A login elsewhere ends the EMClient chat session and clears the login flags and saved
        // user info before asking the user what to do next.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
        // Cancel leaves this screen; confirm opens the login screen and finishes this one.
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                mSwipeBackHelper.backward();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReplyMessageActivity.this, LoginActivity.class);
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
