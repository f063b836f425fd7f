/*
 * Lets the logged-in user pick up to three contacts and returns them to the caller as an activity
 * result. onCreate reads the launch type, sets up the title bar and LoadingLayout, builds the
 * adapter, and then asks ContactPresenter for the contact list. setContact fills the data list
 * that the adapter also displays, so positions in data match the adapter's selection positions.
 * Tapping the right title button collects the chosen contacts as a comma-joined id string,
 * @-prefixed names and, for type 2, an id list, then finishes with RESULT_OK. When the account is
 * reported as logged in elsewhere, local login state is cleared and a dialog offers a new login.
 */
package com.dl.hdfish.ui.bar.send;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.send.adapter.ContactAdapter;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.model.ContactModel;
import com.dl.hdfish.ui.personal.presenter.ContactPresenter;
import com.dl.hdfish.ui.personal.view.ContactView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

public class ContactListActivity extends BaseActivity implements ContactView {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.contact_list)
    RecyclerView contactList;
    private ContactAdapter contactAdapter;
    private ContactPresenter contactPresenter;
    private LoadingLayout loadingLayout;
    /**
     * The same list object is passed to the adapter in setContact, so the indexes used in onClick
     * line up with the adapter's selection map.
     */
    private List<ContactModel> data = new ArrayList<>();
    /**
     * Launch mode taken from the "type" extra, 0 when absent; only 2 changes how the result Intent
     * is built.
     */
    private int type;
    private StringBuffer stringBuffer;
    private ArrayList<String> names;
    private ArrayList<String> ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        ButterKnife.bind(this);
        getFromIntent();
        initView();
        initList();
        loadData();
    }

    /**
     * Without a login the screen closes itself instead of requesting contacts. Cancelling the
     * re-login dialog comes back here, and the screen then closes because the login flag was just
     * cleared.
     */
    private void loadData() {
        if(FishApplication.getInstance().isLogin()){
            contactPresenter.getContact(UserInfoUtils.getToken(this), "1");
        }else{
            mSwipeBackHelper.backward();
        }
    }

    private void getFromIntent() {
        type = getIntent().getIntExtra("type", 0);
    }

    private void initList() {
        contactAdapter = new ContactAdapter(contactList);
        contactList.setAdapter(contactAdapter);
        contactAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // toggleSelect enforces the three-contact limit, and the whole list is redrawn so
                // every radio icon matches the selection map.
                contactAdapter.toggleSelect(position);
                contactAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        titleName.setText("选择联系人");
        titleRight.setText("确定");
        titleRight.setVisibility(View.VISIBLE);

        // The LoadingLayout wraps llContent, so the loading, empty, error and content states
        // replace only the list area and leave the title bar in place.
        loadingLayout = LoadingLayout.wrap(llContent);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_person);
        loadingLayout.setEmptyText("暂无联系人");
        // The presenter must exist before loadData runs in onCreate, which is why initView is
        // called before it.
        contactPresenter = new ContactPresenter(this);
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
    public void showDialog() {
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void followSuccess() {

    }

    @Override
    public void onFail() {
        loadingLayout.showError();
    }

    @Override
    public void setContact(List<ContactModel> contactModels) {
        // A null or empty list shows the empty state and leaves data and the adapter unchanged. A
        // non-empty list replaces data and resets every selection through the adapter's setData.
        if (contactModels != null) {
            if (contactModels.size() != 0) {
                data.clear();
                data.addAll(contactModels);
                contactAdapter.setData(data);
                contactAdapter.notifyDataSetChanged();
            } else {
                loadingLayout.showEmpty();
            }
        } else {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void otherLogin() {
        // The chat session, both login flags and the stored user info are cleared before the
        // dialog appears, so either button finds the user logged out.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(ContactListActivity.this, null);
        DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                loadData();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactListActivity.this, LoginActivity.class);
                startActivity(intent);
                mSwipeBackHelper.backward();
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                Intent intent = new Intent();
                // Rebuilt on each press, so a second tap does not add to the results of an earlier
                // one.
                stringBuffer = new StringBuffer();
                names = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (contactAdapter.isSelected(i)) {
                        // Each id gets a leading comma: ids 7 and 9 give ",7,9", and substring(1)
                        // below drops the first comma to give "7,9". An empty buffer means nothing
                        // was selected.
                        stringBuffer.append("," + data.get(i).getU_id());
                        names.add("@" + data.get(i).getNickname());
                        ids.add(data.get(i).getU_id());
                    }
                }
                String id = stringBuffer.toString();
                if (!TextUtils.isEmpty(id)){
                    if (type == 2) {
                        // For type 2 the result Intent is given BarDetailActivity as its component
                        // and also carries the raw id list. It is only delivered through setResult
                        // and is never started.
                        intent = new Intent(this, BarDetailActivity.class);
                        intent.putExtra("ids",ids);
                    }
                    intent.putExtra("stick",id.substring(1));
                    intent.putExtra("names", names);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    RxToast.error("未选择任何联系人");
                }

                break;
        }
    }
}
