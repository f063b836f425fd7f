/*
 * Shows one system message handed over by the list screen: its title, body, time formatted to
 * minutes, and an optional image. The message arrives as the Serializable extra "message".
 * onCreate binds the views, sets the screen title, then fills the fields from that extra.
 */
package com.dl.hdfish.ui.message.sys.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.message.model.SysMessageModel;
import com.dl.hdfish.utils.RxTimeUtils;

public class SysMessageDetailActivity extends BaseActivity{
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private SysMessageModel messageModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_message_detail);
        // Binding must come first, because initView and getData both write to the bound views.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void getData() {
        // If the extra is absent, the cast yields null and the fields keep their layout defaults.
        messageModel = (SysMessageModel) getIntent().getSerializableExtra("message");
        if (messageModel != null){
            tvTitle.setText(messageModel.getTitle());
            tvContent.setText(messageModel.getMsg());
            tvTime.setText(RxTimeUtils.getMinuteData(messageModel.getTime()));
            // img is a relative path appended to BASE_IMG_URL; when it is null or empty the image
            // view is set to GONE, so it takes no space.
            if (!TextUtils.isEmpty(messageModel.getImg())){
                ivImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(NetClient.BASE_IMG_URL +messageModel.getImg()).into(ivImg);
            }else {
                ivImg.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        titleName.setText("消息详情");
    }

    @OnClick({R.id.title_back,R.id.tv_go})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
        }
    }
}
