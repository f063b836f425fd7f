/*
 * Shows the account's QQ binding state without letting it be changed. onCreate sets the layout,
 * binds the views, titles the screen and reads the stored user once. The label therefore does not
 * refresh while the screen stays open.
 */
package com.dl.hdfish.ui.personal.info.bindqq;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.UserInfoUtils;

/**
 * QQ绑定：显示当前账号的QQ绑定状态（用户信息里 qq_opid 为 1 表示已绑定）
 */
public class BindQQActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_state)
    TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_qq);
        // ButterKnife.bind must follow setContentView, or titleName and tvState cannot be found.
        ButterKnife.bind(this);
        titleName.setText("QQ绑定");
        UserModel userModel = UserInfoUtils.getUserInfo(this);
        // A missing stored user counts as unbound, so the label reads 未绑定QQ instead of failing on
        // null.
        tvState.setText(userModel != null && userModel.getQq_opid() == 1 ? "已绑定QQ" : "未绑定QQ");
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        // mSwipeBackHelper is inherited from BaseActivity; going back through it closes this
        // screen.
        mSwipeBackHelper.backward();
    }
}
