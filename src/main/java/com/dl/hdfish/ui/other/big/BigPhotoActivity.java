/*
 * Full-screen pager over the image URLs passed in the "imgUrls" extra, opened at the "position"
 * extra. A radio group of up to nine dots serves as both page indicator and page picker. Selecting
 * a page checks the dot with the same index, and checking a dot moves the pager to the index
 * stored in that dot's tag. BigPhotoAdapter renders the pages and calls back here: a tap leaves
 * the screen, and a long press does nothing.
 */
package com.dl.hdfish.ui.other.big;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.other.adapter.BigPhotoAdapter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

public class BigPhotoActivity extends BaseActivity implements BigPhotoAdapter.VpClickListener {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.radio_1)
    RadioButton radio1;
    @BindView(R.id.radio_2)
    RadioButton radio2;
    @BindView(R.id.radio_3)
    RadioButton radio3;
    @BindView(R.id.radio_4)
    RadioButton radio4;
    @BindView(R.id.radio_5)
    RadioButton radio5;
    @BindView(R.id.radio_6)
    RadioButton radio6;
    @BindView(R.id.radio_7)
    RadioButton radio7;
    @BindView(R.id.radio_8)
    RadioButton radio8;
    @BindView(R.id.radio_9)
    RadioButton radio9;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    /**
     * Page index to open first, which defaults to 0 when the "position" extra is absent.
     */
    private int startPosition;
    private ArrayList<String> imgUrls;

    /**
     * The group's children in layout order. Each carries its own index as tag, and that index is
     * the page it selects.
     */
    private RadioButton[] images;
    private BigPhotoAdapter adapter;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Pages beyond the indicator count leave the checked dot unchanged instead of indexing
            // past the array.
            if (position < images.length) {
                images[position].setChecked(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo);
        ButterKnife.bind(this);
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.black_dark), 50);

        // Order matters: views are bound before getIntentData hides dots, and startPosition is
        // read before initRadio checks one.
        getIntentData();
        initRadio();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BigPhotoAdapter(this,this);
        adapter.setDatas(imgUrls);
        pager.setAdapter(adapter);
        // The start page is set here, once the adapter is attached.
        pager.setCurrentItem(startPosition);
        // Added after setCurrentItem, so that call does not reach pageChangeListener.
        pager.addOnPageChangeListener(pageChangeListener);
    }

    private void getIntentData() {
        startPosition = getIntent().getIntExtra("position",0);
        // Assumed non-null, because size() below is called without a check.
        imgUrls = getIntent().getStringArrayListExtra("imgUrls");

        int len = imgUrls.size();
        // Hides the dots past the URL count: with 3 URLs, radio4 to radio9 go GONE. A single URL
        // hides all nine. A count of 0, or of 9 and more, matches no case and leaves every dot
        // visible.
        switch (len){
            case 1:
                radio1.setVisibility(View.GONE);
                radio2.setVisibility(View.GONE);
                radio3.setVisibility(View.GONE);
                radio4.setVisibility(View.GONE);
                radio5.setVisibility(View.GONE);
                radio6.setVisibility(View.GONE);
                radio7.setVisibility(View.GONE);
                radio8.setVisibility(View.GONE);
                radio9.setVisibility(View.GONE);
                break;
            case 2 :
                radio3.setVisibility(View.GONE);
                radio4.setVisibility(View.GONE);
                radio5.setVisibility(View.GONE);
                radio6.setVisibility(View.GONE);
                radio7.setVisibility(View.GONE);
                radio8.setVisibility(View.GONE);
                radio9.setVisibility(View.GONE);
                break;
            case 3 :
                radio4.setVisibility(View.GONE);
                radio5.setVisibility(View.GONE);
                radio6.setVisibility(View.GONE);
                radio7.setVisibility(View.GONE);
                radio8.setVisibility(View.GONE);
                radio9.setVisibility(View.GONE);
                break;
            case 4 :
                radio5.setVisibility(View.GONE);
                radio6.setVisibility(View.GONE);
                radio7.setVisibility(View.GONE);
                radio8.setVisibility(View.GONE);
                radio9.setVisibility(View.GONE);
                break;
            case 5 :
                radio6.setVisibility(View.GONE);
                radio7.setVisibility(View.GONE);
                radio8.setVisibility(View.GONE);
                radio9.setVisibility(View.GONE);
                break;
            case 6 :
                radio7.setVisibility(View.GONE);
                radio8.setVisibility(View.GONE);
                radio9.setVisibility(View.GONE);
                break;
            case 7 :
                radio8.setVisibility(View.GONE);
                radio9.setVisibility(View.GONE);
                break;
            case 8 :
                radio9.setVisibility(View.GONE);
                break;
        }
    }

    private void initRadio() {
        images = new RadioButton[radiogroup.getChildCount()];
        for (int i = 0; i < images.length; i++) {
            // Every child of the group is cast to RadioButton, so the layout must hold only radio
            // buttons there.
            images[i] = (RadioButton) radiogroup.getChildAt(i);
            images[i].setTag(i);
        }

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                for (int j = 0; j < images.length; j++) {

                    // Matches the checked id against each child and moves the pager to that
                    // child's tagged index without smooth scrolling.
                    if (radioGroup.getChildAt(j).getId() == checkedId) {
                        pager.setCurrentItem((Integer) images[j].getTag(), false);
                    }
                }
            }
        });
        // Fires the listener above; only a startPosition below the group's child count is checked.
        if (startPosition < images.length) {
            images[startPosition].setChecked(true);
        }
    }

    @Override
    public void vpClickCallback() {
        // A tap on a page goes back through the base activity's swipe-back helper.
        mSwipeBackHelper.backward();
    }

    @Override
    public void longClickListener(int position) {

    }

}
