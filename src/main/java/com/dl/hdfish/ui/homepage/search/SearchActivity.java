/*
 * Shows a search screen with a text box, a group of hot search terms loaded from the server, and a
 * list of past searches kept in SharedPreferences as one comma-joined string. Submitting text from
 * the keyboard, tapping a hot term or tapping a history row each open SearchResultActivity with
 * the term in the "search" extra; the first two also record the term in history first.
 * HotSearchPresenter loads the hot terms and reports back through the HotSearchView methods, which
 * switch the LoadingLayout wrapped around the content. History is reread from preferences in
 * onResume and after each save or clear.
 */
package com.dl.hdfish.ui.homepage.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.homepage.adapter.SearchHistoryAdapter;
import com.dl.hdfish.ui.homepage.search.model.HotSearchModel;
import com.dl.hdfish.ui.homepage.search.presenter.HotSearchPresenter;
import com.dl.hdfish.ui.homepage.search.view.HotSearchView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.RxToast;

import java.util.ArrayList;
import java.util.List;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

public class SearchActivity extends BaseActivity implements HotSearchView {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.hot_search)
    MultipleTextViewGroup hotSearch;
    @BindView(R.id.history_list)
    ListView historyList;
    @BindView(R.id.iv_clear_history)
    ImageView ivClearHistory;
    @BindView(R.id.empty_view)
    TextView emptyView;
    /**
     * Used as the preferences file name; the same text is also the key of the history entry inside
     * that file.
     */
    private static final String SEARCH_HISTORY = "searchHistory";
    SharedPreferences mPreference;         //----定义对象
    private SharedPreferences.Editor mEditor;       //----定义编辑对象
    private SearchHistoryAdapter historyAdapter;
    /**
     * Current history entries, newest first; the adapter gets this same array, so a row position
     * indexes it directly.
     */
    private String[] result;
    /**
     * Keys of the hot terms in server order; the position passed to a hot-term click indexes into
     * this list.
     */
    private List<String> hotList = new ArrayList<>();
    private DialogSureCancel dialogSureCancel;
    private HotSearchPresenter searchPresenter;
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Wrapping must happen before getData, because the presenter calls showProgress, and so
        // uses loadingLayout, before its request returns.
        loadingLayout = LoadingLayout.wrap(llContent);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        initHot();
        // Must run before onResume reaches initSave, which hands data to historyAdapter.
        initList();
        getData();
        initListener();
        etSearch.setFocusable(true);
        etSearch.requestFocus();
    }

    private void getData() {
        // A new presenter is made on every call, including each retry from the error view.
        searchPresenter = new HotSearchPresenter(this);
        searchPresenter.getHotSearch();
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH; other actions return false so
                // the default handling still runs.
                if (i == 3) {
                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        saveHistory(content);
                        // Rereads history so the list and clear icon reflect the term just saved.
                        initSave();
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("search", content);
                        mSwipeBackHelper.forward(intent);
                    } else {
                        RxToast.warning("搜索内容不能为空");
                    }
                    DisplayUtil.hideSoftKeyboard(SearchActivity.this);
                    // Returning true marks the action as handled, also for empty text, which only
                    // shows a warning.
                    return true;
                }
                return false;
            }
        });
    }

    //保存历史消息的方法
    public void saveHistory(String saveStr) {
        String text = saveStr;
        // mPreference is only assigned in initSave, so this relies on onResume having run first.
        String oldText = mPreference.getString("searchHistory", "");
        StringBuilder builder = new StringBuilder(text);
        // Each save prepends the text and a comma, so history is newest first with a trailing
        // comma: from empty, saving a gives a, and then b gives b,a,. Wrapping both sides in
        // commas makes the check below match whole entries only: saving a again tests whether
        // ,b,a, contains ,a, and stores nothing, so a repeated term keeps its old place. Empty
        // text is never stored.
        builder.append("," + oldText);
        //判断是否存在
        if (TextUtils.isEmpty(text) || ("," + oldText).contains("," + text + ",")) {

        } else {
            //存入sp
            mEditor = mPreference.edit();
            //往历史记录里存入当前搜索词条
            mEditor.putString("searchHistory", builder.toString());
            //提交存入的数据（这步没执行，前面存入就白干了）
            mEditor.commit();

        }
    }

    //清除历史消息的方法
    public void clearHistory() {
        // clear() removes every key in this preferences file, not only the history entry.
        SharedPreferences.Editor mEditor = mPreference.edit();
        mEditor.clear();
        result = new String[]{};
        mEditor.commit();
        // The adapter is emptied here because initSave, called afterwards, only hides the clear
        // icon when history is empty and leaves the adapter data as it was.
        historyAdapter.setData(result);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        initSave();
    }

    private void initSave() {
        mPreference = this.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        //取出
        String history = mPreference.getString("searchHistory", "");
        if (history.equals("") || history == null) {
            ivClearHistory.setVisibility(View.GONE);
        } else {
            ivClearHistory.setVisibility(View.VISIBLE);
            // split drops trailing empty strings, so the trailing comma from saveHistory adds no
            // blank row: b,a, gives the two entries b and a.
            result = history.split(",");
            historyAdapter.setData(result);
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void initList() {
        historyAdapter = new SearchHistoryAdapter(this);
        historyList.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        // While the adapter has no rows, emptyView is shown in place of the list.
        historyList.setEmptyView(emptyView);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("search", result[i]);
                mSwipeBackHelper.forward(intent);
            }
        });
    }

    private void initHot() {
        hotSearch.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View view, int i) {
                // Relies on hotList having the same order as the views passed to setTextViews.
                saveHistory(hotList.get(i));
                initSave();
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("search", hotList.get(i));
                mSwipeBackHelper.forward(intent);
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.iv_clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                mSwipeBackHelper.backward();
                break;
            case R.id.iv_clear_history:
                // History is cleared only after the user confirms in the dialog; cancel just
                // dismisses it.
                dialogSureCancel = DialogUtil.buildSCDialog(this, "温馨提示", "确定要删除历史搜索记录吗?");
                dialogSureCancel.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearHistory();
                        // Rereads the now empty preferences so the clear icon is hidden.
                        initSave();
                        dialogSureCancel.dismiss();
                    }
                });
                dialogSureCancel.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            dialogSureCancel.dismiss();
                    }
                });
                dialogSureCancel.show();
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void getHotSuccess(List<HotSearchModel> searchModels) {
        if (searchModels != null) {
            for (int i = 0; i < searchModels.size(); i++) {
                // Keys are appended to hotList without clearing it first; a null list leaves the
                // hot terms as they were.
                hotList.add(searchModels.get(i).getKey());
            }
            hotSearch.setTextViews(hotList);
        }
    }

    @Override
    public void onFail() {
        // Shows the error view, whose retry button calls getData again.
        loadingLayout.showError();
    }
}
