/*
 * Lets a user pick up to three interest tags from a server-provided grid, add a custom tag, and
 * save the choice before going to the home screen. onCreate reads the launch type, sets up the
 * title bar and presenter (which starts loading tags), then builds the four-column grid. Loaded
 * tags arrive in getSuccess, which appends a "custom" entry as the last grid cell; tapping that
 * cell opens an input dialog whose text goes to the presenter as a new tag. Confirm joins the ids
 * of selected cells and sends them; on success the saved tags are written into the stored user
 * profile and the screen moves to HomeActivity.
 */
package com.dl.hdfish.ui.personal.register.select;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogInput;
import com.dl.hdfish.ui.HomeActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.ui.personal.register.presenter.SelectTagPresenter;
import com.dl.hdfish.ui.personal.register.view.SelectTagView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签
 */

public class SelectTagActivity extends BaseActivity implements SelectTagView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.fish_recycle)
    RecyclerView fishRecycle;

    private SelectTagAdapter fishAdapter;
    /**
     * Holds the server's tag list plus the trailing custom entry once getSuccess has run;
     * positions here line up with the adapter's positions.
     */
    private List<TagFishModel> data = new ArrayList<>();
    /**
     * Rebuilt on every confirm tap; each selected id is appended with a leading comma.
     */
    private StringBuffer tagId;
    private SelectTagPresenter selectTagPresenter;
    private String token;
    private DialogInput input;
    private String tagContent;
    /**
     * Any value other than 0 hides the skip button in the title bar.
     */
    private int type; //0 显示跳过按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_fish);
        ButterKnife.bind(this);
        // getFromIntent must run before initView, because initView reads type to decide whether to
        // show the skip button.
        getFromIntent();
        initView();
        initRec();
    }

    private void getFromIntent() {
        type = getIntent().getIntExtra("type", 0);
    }

    private void initRec() {
        fishAdapter = new SelectTagAdapter(fishRecycle);
        // Four columns, so a list of seven tags plus the custom entry fills two rows.
        fishRecycle.setLayoutManager(new GridLayoutManager(this, 4));
        fishRecycle.setAdapter(fishAdapter);
        fishAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The last position is the custom entry appended in getSuccess, so it opens the
                // input dialog instead of toggling a selection.
                if (position == data.size() - 1) {
                    input = DialogUtil.buildInputDialog(SelectTagActivity.this, "请输入标签", "");
                    input.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            input.dismiss();
                        }
                    });

                    input.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entered text is kept in tagContent so editSuccess can store it
                            // with the id the server returns.
                            if (!TextUtils.isEmpty(input.getContent())) {
                                tagContent = input.getContent();
                                selectTagPresenter.editTag(token, tagContent);
                            }else {
                                RxToast.error("标签不能为空");
                            }
                            // The dialog closes whether or not the text was empty; an empty entry
                            // only shows an error toast.
                            input.dismiss();
                        }
                    });
                    input.show();
                }else {
                    // The adapter enforces the three-tag limit and shows a warning when a fourth
                    // is tapped.
                    fishAdapter.toggleSelect(position);
                }
                // Redraws every cell so the new selection colors show; this runs for the custom
                // cell too.
                fishAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        titleName.setText("完善资料");

        if (type == 0) {
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setText("跳过");
        } else {
            titleRight.setVisibility(View.GONE);
        }

        selectTagPresenter = new SelectTagPresenter(this);
        // The same token is reused for the initial load, the save and any custom-tag reload.
        token = UserInfoUtils.getToken(this);
        selectTagPresenter.getTag(token);
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                // Skipping goes to the home screen without saving any tags.
                mSwipeBackHelper.forwardAndFinish(HomeActivity.class);
                break;
            case R.id.tv_confirm:
                tagId = new StringBuffer();
                // Example: if positions 0 and 2 are selected with ids 3 and 7, tagId becomes
                // ",3,7".
                for (int i = 0; i < data.size(); i++) {
                    if (fishAdapter.isSelected(i)) {
                        tagId.append("," + data.get(i).getId());
                    }
                }
                String id = tagId.toString();
                if (!TextUtils.isEmpty(id)) {
                    // substring(1) drops the leading comma, turning ",3,7" into "3,7"; with
                    // nothing selected the string is empty and no request is sent.
                    selectTagPresenter.setTag(token, id.substring(1));
                }
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.dismiss();
    }

    @Override
    public void getSuccess(List<TagFishModel> tagList) {
        // The received list becomes data and is changed in place by adding the custom entry, so
        // the custom cell is always last.
        data = tagList;
        data.add(new TagFishModel("", "自定义"));
        // setData in the adapter clears all selections, so a reload after adding a tag starts with
        // nothing selected.
        fishAdapter.setData(data);
    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void selectSuccess(List<TagFishModel> tagFishModels) {
        RxToast.success(getString(R.string.select_success));
        // The saved tags replace any tags in the stored profile before the screen moves on.
        UserModel userModel = UserInfoUtils.getUserInfo(this);
        userModel.setTags(tagFishModels);
        UserInfoUtils.setUserInfo(this, userModel);
        mSwipeBackHelper.forwardAndFinish(HomeActivity.class);
    }

    @Override
    public void editSuccess(String tagId) {
        RxToast.success("添加成功");
        UserModel userModel = UserInfoUtils.getUserInfo(this);
        // The stored profile may have no tag list yet, in which case a new one is started.
        List<TagFishModel> tagFishModels = userModel.getTags();
        if (tagFishModels == null) {
            tagFishModels = new ArrayList<>();
        }
        // The new tag pairs the id returned by the server with the text the user typed into the
        // dialog.
        tagFishModels.add(new TagFishModel(tagId, tagContent));
        userModel.setTags(tagFishModels);
        UserInfoUtils.setUserInfo(this, userModel);
        // Reloading the list brings the new tag into the grid; the reload goes through getSuccess,
        // which re-adds the custom entry at the end.
        selectTagPresenter.getTag(token);
    }
}
