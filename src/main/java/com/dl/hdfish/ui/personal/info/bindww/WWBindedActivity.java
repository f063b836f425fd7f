/*
 * Shows the ID already bound to the user, read from stored user info, with a back button in the
 * title bar. The ID is read in onResume rather than onCreate, so the label shows the stored value
 * each time the screen returns to the foreground.
 */
package com.dl.hdfish.ui.personal.info.bindww;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.UserInfoUtils;

public class WWBindedActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ww_name)
    TextView wwName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wwbinded);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserModel userModel = UserInfoUtils.getUserInfo(this);
        wwName.setText(userModel.getWw_id());
    }

    private void initView() {
        titleName.setText("旺旺");
    }

    /**
     * WWBindedActivity_ViewBinding calls this no-argument method on a debounced click of
     * title_back.
     */
    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }
}
