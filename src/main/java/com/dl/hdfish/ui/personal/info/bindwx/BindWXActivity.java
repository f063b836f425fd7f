/*
 * Shows the user's stored wx name and offers an unbind action from a title-bar menu icon. Tapping
 * the icon opens a two-button dialog. The first button posts an unbind request with Ion to
 * index.php/edit_user_base under NetClient.BASE_IMG_URL, and the second only closes the dialog. On
 * a code-200 reply, the stored UserModel gets wx_opin set to 0 and the screen closes. There is no
 * presenter here: the request, the dialog and the result handling all sit in the click handler.
 */
package com.dl.hdfish.ui.personal.info.bindwx;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class BindWXActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wx);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText("微信");
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.mipmap.point_three);
        // The name is read once here, so it is not refreshed if the stored user info changes while
        // this screen is open.
        tvWxName.setText(UserInfoUtils.getUserInfo(this).getWx_name());
    }


    @OnClick({R.id.title_back, R.id.title_right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right_img:
                // A new dialog is built on each icon tap. It is final so the listeners below can
                // dismiss it after the request finishes.
                final DialogVertical bindDialog = DialogUtil.buildVerticalDialog(this, "解绑", "取消", "");
                bindDialog.setOnBtn1Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading overlay sits over the open dialog and is closed first in
                        // onCompleted, whatever the outcome.
                        DialogUtil.buildLoading(BindWXActivity.this);
                        // Ion parses the reply into NoDataModel through the TypeToken. On a
                        // network or parse error, e is set and result is null, which the null
                        // check below handles.
                        Ion.with(BindWXActivity.this)
                                .load("POST", NetClient.BASE_IMG_URL + "index.php/edit_user_base")
                                .setBodyParameter("wx_opid", "example")
                                .setBodyParameter("token", UserInfoUtils.getToken(BindWXActivity.this))
                                .as(new TypeToken<NoDataModel>() {
                                }).setCallback(new FutureCallback<NoDataModel>() {
                                @Override
                                public void onCompleted(Exception e, NoDataModel result) {
                                    DialogUtil.dismiss();
                                    // Only a non-null result with code 200 counts as success. On
                                    // an error or another code, the loading dialog closes, a failure
                                    // message is shown and the choice dialog stays open.
                                    if (result!=null&&result.getCode()==200){
                                        RxToast.success("解绑成功");
                                        UserModel userModel = UserInfoUtils.getUserInfo(BindWXActivity.this);
                                        // Stores 0 in wx_opin and saves the model back, so later
                                        // reads of the stored user info see the unbound state.
                                        userModel.setWx_opin(0);
                                        UserInfoUtils.setUserInfo(BindWXActivity.this,userModel);
                                        // Dismissed before backward() so the dialog is not left
                                        // attached to the closing activity.
                                        bindDialog.dismiss();
                                        mSwipeBackHelper.backward();
                                    } else {
                                        RxToast.error("解绑失败");
                                    }
                            }
                        });

                    }
                });
                bindDialog.setOnBtn2Listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindDialog.dismiss();
                    }
                });
                bindDialog.show();

                break;

        }
    }
}
