/*
 * Shows the list of messages that mention the current user, with paging through pull-to-refresh, a
 * reply bar with an emoji panel and @-mention insertion, and mark-as-read actions. Every load goes
 * through the shared request map: loadData resets it to page one, and the pull handlers change
 * only its page before calling the presenter. The presenter gets this activity as its view and
 * reports back through setAtMessage, refreshSuccess, readSuccess and commentSuccess. Tapping reply
 * on a row stores its index for the send handler, which builds commentMap from that row and from
 * insertModelList. Contacts picked on another screen come back as coloured mention spans, and the
 * delete key treats each one as a single unit.
 */
package com.dl.hdfish.ui.message.at;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.dl.hdfish.ui.message.model.AtMessageModel;
import com.dl.hdfish.ui.message.presenter.AtMessagePresenter;
import com.dl.hdfish.ui.message.view.AtMessageView;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.LogUtils;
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
 * Serves as the adapter's reply and user-tap listener and as the presenter's view, so list rows
 * and network results both call back into this activity.
 */
public class AtMineMessageActivity extends BaseActivity implements AtMineMessageAdapter.ReplyClickLister, AtMessageView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.pull_to_refresh)
    PtrFrameLayout pullToRefresh;
    @BindView(R.id.message_list)
    ListView messageList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.flEmotionView)
    FrameLayout flEmotionView;
    @BindView(R.id.iv_emoj)
    ImageView ivEmoj;

    /**
     * Wraps pullToRefresh and switches the screen between its loading, content, empty and error
     * states.
     */
    private LoadingLayout loadingLayout;
    private AtMessagePresenter messagePresenter;
    private AtMineMessageAdapter messageAdapter;
    /**
     * True while a pull gesture's request runs, so showProgress skips the full-screen loader;
     * refreshSuccess clears it.
     */
    private boolean isRefresh;
    /**
     * Request parameters shared by loadData and both pull handlers; only loadData sets token and
     * limit, and the handlers rely on that having run first, which onResume ensures.
     */
    private Map<String, String> map = new HashMap<>();
    private String token;
    /**
     * One-based page; setAtMessage replaces the list when it is 1 and appends otherwise.
     */
    private int page = 1;
    private int limit = 10;
    private List<AtMessageModel> data = new ArrayList<>();
    /**
     * Index into data of the row whose reply button was tapped last; the send handler reads the
     * target message from it.
     */
    private int lastPosition;
    /**
     * Tracks whether the reply bar is showing, so back first hides the bar instead of leaving the
     * screen.
     */
    private boolean isBottomShow;
    /**
     * Mentions inserted into etComment, in insertion order; their ids become the stick parameter
     * and the list is emptied after a successful reply.
     */
    private List<InsertModel> insertModelList = new ArrayList<>();
    /**
     * Reused across sends, with each key overwritten on the next send.
     */
    private Map<String, String> commentMap = new HashMap<>();
    private String stick;
    private StringBuffer stringBuffer;
    private ArrayList<String> names;
    private ArrayList<String> ids;
    private EmotionKeyboard mEmotionKeyboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_mine_message);
        // Views must be bound before any of the init methods below touch them.
        ButterKnife.bind(this);
        setColorForSwipeBack(this);
        // initView creates the presenter and reads the token, which loadData and every later
        // listener use.
        initView();
        initRefresh();
        initList();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a detail or profile screen reloads page one
        // and drops any pages loaded further down.
        loadData();

    }

    private void loadData(){
        // Resets paging and rewrites all three parameters; isRefresh is left alone, so this load
        // shows the full-screen loader.
        page = 1;
        map.put("token",token);
        map.put("page",page+"");
        map.put("limit",limit+"");
        messagePresenter.getAtMessage(map);
    }


    private void initEmotionKeyboard() {

        mEmotionKeyboard = EmotionKeyboard.with(this);
        // 绑定输入框、内容布局、表情布局和表情按钮
        mEmotionKeyboard.bindToEditText(etComment);
        // The emoji keyboard switches the reply bar's content between the soft keyboard and the
        // emoji panel in flEmotionView.
        mEmotionKeyboard.bindToContent(llBottom);
        mEmotionKeyboard.setEmotionLayout(flEmotionView);
        mEmotionKeyboard.bindToEmotionButton(ivEmoj);
        // 添加表情按钮的点击事件
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                switch (view.getId()) {
                    case R.id.iv_emoj:
                        elEmotion.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;

                }
                return false;
            }
        });
    }

    private void initRefresh(){
        // The wrapper takes over pullToRefresh's place so it can overlay empty and error views on
        // it.
        loadingLayout = LoadingLayout.wrap(pullToRefresh);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout.setEmptyText("暂无消息");
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error or empty view starts again from page one.
                loadData();
            }
        });


        final HeaderView headerView = new HeaderView(this);
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.addPtrUIHandler(headerView);

        final FooterView footerView = new FooterView(this);
        pullToRefresh.setFooterView(footerView);
        pullToRefresh.addPtrUIHandler(footerView);
        // The two-way handler serves both pull-down refresh and pull-up load-more; which are
        // enabled is set by setMode in setAtMessage.
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Moves to the next page before requesting, e.g. page 1 becomes 2 and map gets
                // "2", so setAtMessage appends the result.
                page++;
                map.put("page",page+"");
                messagePresenter.getAtMessage(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Back to page one, so setAtMessage clears the list before filling it.
                page = 1;
                map.put("page",page+"");
                messagePresenter.getAtMessage(map);
            }
        });
    }

    /**
     * Does nothing below API 19.
     */
    public static void setColorForSwipeBack(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            setTransparentForWindow(activity);
        }
    }

    @TargetApi(19)
    private static void setTransparentForWindow(Activity activity) {
        // On API 21 and up the status bar gets the blueDark colour and layout extends under it; on
        // 19 and 20 the status bar is made translucent instead.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.blueDark));

            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    private void initListener(){
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled and consumed; other editor actions return false
                // so the default handling still runs.
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEND:
                        String content = etComment.getText().toString().trim();
                        // A fresh buffer per send keeps ids from an earlier send out of this one.
                        stringBuffer= new StringBuffer();
                        if(!TextUtils.isEmpty(content)){
                            isBottomShow = false;
                            llBottom.setVisibility(View.GONE);
                            DisplayUtil.hideSoftKeyboard(AtMineMessageActivity.this);
                            commentMap.put("token",UserInfoUtils.getToken(AtMineMessageActivity.this));
                            // Both branches send the row's m_id as to_id.
                            if(data.get(lastPosition).getType().equals("0")){//评论
                                commentMap.put("to_id",data.get(lastPosition).getM_id());
                            }else{//回复评论
                                commentMap.put("to_id",data.get(lastPosition).getM_id());
                            }
                            // Maps the row type "0" to "1" and "1" to "2"; any other row type
                            // leaves the type key as an earlier send set it.
                            if(data.get(lastPosition).getType().equals("0")){
                                commentMap.put("type","1");
                            }else if(data.get(lastPosition).getType().equals("1")){
                                commentMap.put("type","2");
                            }
                            commentMap.put("content",content);
                            // Each id is added with a leading comma that substring(1) then drops,
                            // e.g. ids 5 and 9 give ",5,9" and then "5,9".
                            if(insertModelList.size()!=0){
                                for(int i = 0; i < insertModelList.size(); i++){
                                    stringBuffer.append(","+insertModelList.get(i).getInsertId());
                                }
                                commentMap.put("stick",stringBuffer.toString().substring(1));
                            }else{
                                commentMap.put("stick","");
                            }
                            LogUtils.i(commentMap.toString());
                            // On success commentSuccess clears the input and the mention list.
                            messagePresenter.commentBar(commentMap);
                        }else{
                            RxToast.warning("评论内容不能为空");
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        // Deletes a mention as a whole: if the caret is inside it or at its end, the mention is
        // dropped from insertModelList and its text is selected, and the key is consumed so the
        // next delete removes the selection. E.g. in "hi @Ann" with the mention at 3 and length 4,
        // a caret at 7 gives 3 <= 7 <= 7, so 3..7 is selected.
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectionStart = etComment.getSelectionStart();
                    int tempIndex = 0;
                    for (int i = 0; i < insertModelList.size(); i++) {
                        String objectText = insertModelList.get(i).getInsertContent();
                        // The search resumes past the previous match, so mentions with the same
                        // text are matched to list entries in order.
                        tempIndex = etComment.getText().toString().indexOf(objectText, tempIndex);
                        if (tempIndex != -1) {
                            // A caret at position 0 never matches, so delete at the very start is
                            // left to the editor.
                            if (selectionStart != 0 && selectionStart >= tempIndex && selectionStart <= tempIndex + objectText.length()) {
                                insertModelList.remove(i);
                                etComment.setSelection(tempIndex, tempIndex + objectText.length());
                                return true;
                            } else {
                                tempIndex = tempIndex + objectText.length();
                            }
                        }
                    }
                }
                return false;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back closes the emoji panel first, then the reply bar, and only then leaves the screen;
        // while a swipe-back is sliding, the last two cases do nothing.
        if (elEmotion.isShown()) {
            mEmotionKeyboard.interceptBackPress();
        } else if (isBottomShow) {
            if (!mSwipeBackHelper.isSliding()) {
                isBottomShow = false;
                llBottom.setVisibility(View.GONE);
            }
        }else {
            if (!mSwipeBackHelper.isSliding()) {
                mSwipeBackHelper.backward();
            }
        }


    }

    private void initList(){
        // The adapter gets this activity as context and listener; after this, only the data list
        // is changed, followed by notifyDataSetChanged, and setData is never called again.
        messageAdapter = new AtMineMessageAdapter(this,this);
        messageList.setAdapter(messageAdapter);
        messageAdapter.setData(data);
        messageAdapter.notifyDataSetChanged();
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks this row read with type "2" and its id, then opens the detail screen by
                // the row's blog_id.
                messagePresenter.readMessage(token,"2",data.get(position).getId());
                Intent intent = new Intent(AtMineMessageActivity.this,BarDetailActivity.class);
                intent.putExtra("blog_id",data.get(position).getBlog_id());
                mSwipeBackHelper.forward(intent);
            }
        });
    }


    private void initView() {
        titleName.setText("@我的");
        titleRight.setText("全部已读");
        messagePresenter = new AtMessagePresenter(this);
        token = UserInfoUtils.getToken(this);
        //绑定elEmotion表情控件到etComment输入控件
        elEmotion.attachEditText(etComment);
        initEmotionKeyboard();
    }

    @Override
    public void click(int position) {
        // Only records the target row and shows the reply bar; the text is sent later from the
        // editor's send action.
        lastPosition = position;
        isBottomShow = true;
        llBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void clickUser(int position) {
        Intent intent = new Intent(this,OtherInfoActivity.class);
        // Opens the profile of the row's f_uid.
        intent.putExtra("user_id",data.get(position).getF_uid());
        mSwipeBackHelper.forward(intent);
    }

    @OnClick({R.id.title_back, R.id.title_right,R.id.iv_at})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                final DialogSureCancel readDialog = DialogUtil.buildSCDialog(
                        this, "温馨提示", "确定将消息全部已读吗？");
                readDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readDialog.dismiss();
                    }
                });
                readDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends "-1" where a row tap sends a single message id; readSuccess then
                        // reloads page one.
                        messagePresenter.readMessage(token,"2","-1");
                        readDialog.dismiss();
                    }
                });

                readDialog.show();
                break;
            case R.id.iv_at:
                // Picking contacts needs a login; the picked names come back under request code
                // 101 in onActivityResult.
                if(FishApplication.getInstance().isLogin()) {
                    Intent intent1 = new Intent(this, ContactListActivity.class);
                    intent1.putExtra("type",2);
                    mSwipeBackHelper.forward(intent1,101);
                }else {
                    RxToast.error(getString(R.string.not_login));
                }
                break;
            default:
                break;


        }
    }
    /**
     * Skips a model whose id is already inserted, and one with an empty rule or content. A rule
     * other than "@" wraps the content on both sides, e.g. "#" and "topic" give "#topic#", while
     * "@" leaves the content as given.
     */
    public void insertSpecialStr(InsertModel insertModel) {
        if (insertModel != null) {
            for(InsertModel model : insertModelList){
                if(model.getInsertId().equals(insertModel.getInsertId())){
                    return;
                }
            }
            String rule = insertModel.getInsertRule();
            String content = insertModel.getInsertContent();
            String color = insertModel.getInsertColor();

            if (TextUtils.isEmpty(rule) || TextUtils.isEmpty(content)) {
                return;
            }

            if (!rule.equals("@")) {
                content = rule + content + rule;
            }
            // The stored content is the final text, which the delete handler later searches for in
            // the input.
            insertModel.setInsertContent(content);
            insertModelList.add(insertModel);

            // The mention goes in at the caret's position.
            int index = etComment.getSelectionStart();
            Editable editable = etComment.getText();
            SpannableStringBuilder style = new SpannableStringBuilder(editable);
            // The content is HTML-escaped and wrapped in a font tag, so Html.fromHtml turns it
            // into text coloured with the model's colour.
            Spanned spanned = Html.fromHtml(String.format("<font color='%s'>%s</font>", color, TextUtils.htmlEncode(content)));
            style.insert(index, spanned);
            // A "\b" follows each mention, and the caret is placed after it at index + length + 1.
            style.insert(index + spanned.length(), "\b");
            etComment.setText(style);
            etComment.setSelection(index + spanned.length() + 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; the Intent parameter shadows the message list field
        // data here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    stick = data.getStringExtra("stick");
                    names = data.getStringArrayListExtra("names");
                    ids = data.getStringArrayListExtra("ids");
                    // names and ids are parallel lists paired by index; each pair is inserted as
                    // an "@" mention coloured "#029BF9".
                    for(int i = 0 ;i < names.size(); i++){
                        insertSpecialStr(new InsertModel("@", names.get(i), "#029BF9",ids.get(i)));
                    }
                    break;
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        // During a pull gesture the header or footer already shows progress, so the full-screen
        // loader is skipped.
        if(!isRefresh){
            loadingLayout.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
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
    public void onFail() {
        loadingLayout.showError();

    }

    /**
     * On page one the list is cleared and replaced, and a null or empty result shows the empty
     * view and limits pulling to refresh. On later pages results are appended, and a null or empty
     * page shows a no-more-data toast and turns off load-more. Any non-empty result turns
     * load-more back on.
     */
    @Override
    public void setAtMessage(List<AtMessageModel> messageModelList) {
        if(page == 1){
            data.clear();
            // The adapter is told about the clear before the new rows are added, so it does not
            // keep showing the old rows.
            messageAdapter.notifyDataSetChanged();
            if(messageModelList!=null){
                if(messageModelList.size()!=0){
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(messageModelList);
                    messageAdapter.notifyDataSetChanged();
                }else {
                    loadingLayout.showEmpty();
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }else {
                loadingLayout.showEmpty();
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }else {
            if(messageModelList!=null){
                if(messageModelList.size()!=0){
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    data.addAll(messageModelList);
                    messageAdapter.notifyDataSetChanged();
                }else {
                    RxToast.warning(getString(R.string.no_more_data));
                    pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }else {
                RxToast.warning(getString(R.string.no_more_data));
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    @Override
    public void refreshSuccess() {
        // Ends the pull animation and clears isRefresh, so the next plain load shows the
        // full-screen loader again.
        pullToRefresh.refreshComplete();
        isRefresh = false;
    }

    @Override
    public void readSuccess() {
        // Reloads page one so the rows show their new read state.
        loadData();
    }

    @Override
    public void commentSuccess() {
        RxToast.success("回复成功");
        // The reply bar is hidden and insertModelList is cleared; isBottomShow is not reset here.
        insertModelList.clear();
        etComment.setText("");
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void otherLogin() {
        // The chat client session, the login flags and the stored user info are all cleared before
        // the dialog shows, so both choices leave the user logged out; cancel goes back, and
        // confirm opens login and finishes this screen.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this,null);
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this,"异地登录","当前账号在其他手机登录，请重新登录");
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
                Intent intent = new Intent(AtMineMessageActivity.this, LoginActivity.class);
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
