/*
 * Shows a fan welfare page with the time and fan count passed in the starting intent, plus the
 * stored user's avatar.
 */
package com.dl.hdfish.ui.personal.funs.welfare;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.UserInfoUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class FunsWelfareActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_funs_num)
    TextView tvFunsNum;
    @BindView(R.id.user_icon)
    RoundedImageView userIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funs_welfare);
        ButterKnife.bind(this);
        getFromIntent();
        titleName.setText("粉丝福利");
    }

    private void getFromIntent() {
        // Both values come as string extras; a missing one leaves its text view empty.
        String time = getIntent().getStringExtra("time");
        String number = getIntent().getStringExtra("number");
        tvTime.setText(time);
        tvFunsNum.setText(number);
        UserModel userModel = UserInfoUtils.getUserInfo(this);
        // An empty or missing head image URL falls back to the default avatar resource.
        if (!TextUtils.isEmpty(userModel.getHeadimg())) {
            // The URL is loaded as given, without the server image base URL that
            // PhotoPublishAdapter prepends.
            Glide.with(this).load(userModel.getHeadimg()).into(userIcon);
        } else {
            userIcon.setImageResource(R.mipmap.user_default_img);
        }

    }

    @OnClick(R.id.title_back)
    public void onClick() {
        // The title back button closes the page through the swipe-back helper.
        mSwipeBackHelper.backward();
    }
}
