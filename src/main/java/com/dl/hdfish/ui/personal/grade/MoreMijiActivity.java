/*
 * Full-screen page that sets the title text and shows a raw image resource in an
 * IntensifyImageView; the back button returns through the swipe-back helper inherited from
 * BaseActivity.
 */
package com.dl.hdfish.ui.personal.grade;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;

import java.io.InputStream;

import me.kareluo.intensify.image.IntensifyImageView;

public class MoreMijiActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.intensify_image)
    IntensifyImageView intensifyImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_miji);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText("更多秘籍");
        // The stream is opened from R.raw.more_mj and handed directly to the view rather than
        // decoded here.
        InputStream inputStream = getResources().openRawResource(R.raw.more_mj);
        intensifyImage.setImage(inputStream);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }
}
