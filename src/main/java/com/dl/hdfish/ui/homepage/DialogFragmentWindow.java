/*
 * Shows a bottom sheet with a paged grid of post categories, using one or two pages depending on
 * how many categories exist. onCreateView binds the views, asks a BarClassPresenter for the
 * category list and wires the listeners. The presenter replies through setClass, which builds the
 * pages in initData and then sets up the adapter and indicators in initView. The radio buttons and
 * the ViewPager mirror each other: checking a button jumps to its page, and swiping checks the
 * button. Each HomeAddFragment page sends its own request for the same list and takes its own
 * slice.
 */
package com.dl.hdfish.ui.homepage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.HomeActivity;
import com.dl.hdfish.ui.bar.model.BarClassModel;
import com.dl.hdfish.ui.homepage.adapter.ViewPagerNoTitleAdapter;
import com.dl.hdfish.ui.homepage.presenter.BarClassPresenter;
import com.dl.hdfish.ui.homepage.view.BarClassView;
import com.dl.hdfish.utils.RxToast;

import java.util.ArrayList;
import java.util.List;

public class DialogFragmentWindow extends DialogFragment implements BarClassView {


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.radio_1)
    RadioButton radio1;
    @BindView(R.id.radio_2)
    RadioButton radio2;
    @BindView(R.id.radio_3)
    RadioButton radio3;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Holds one page fragment per grid page and is filled only in initData, so it stays empty
     * until the presenter answers.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Maps a page index to its radio button and stays null until initView runs.
     */
    private RadioButton[] indicators;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_home_pop);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The window is anchored to the bottom and stretched to full width, so the dialog opens as
        // a sheet along the bottom edge.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_pop, null);
        ButterKnife.bind(this, view);
        BarClassPresenter classPresenter = new BarClassPresenter(this);
        classPresenter.getModule();
        initListener();
        return view;
    }

    private void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // Before setClass has run, fragments is empty, so this loop does nothing and the
                // still-null indicators array is never read.
                for (int j = 0; j < fragments.size(); j++) {
                    if (radioGroup.getChildAt(j).getId() == checkId) {
                        viewPager.setCurrentItem((Integer) indicators[j].getTag(), false);
                    }
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button that is already checked changes nothing, so this call and the
                // radio listener do not keep calling each other.
                indicators[position].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false to HomeActivity's static setIsFragment after the dialog is
                // dismissed.
                DialogFragmentWindow.this.dismiss();
                HomeActivity.setIsFragment(false);
            }
        });


    }

    private void initView() {
        ViewPagerNoTitleAdapter pagerAdapter = new ViewPagerNoTitleAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The array is sized by the group's child count, but only the first fragments.size()
        // entries are filled, and each tag equals its own index.
        indicators = new RadioButton[radioGroup.getChildCount()];
        for (int i = 0; i < fragments.size(); i++) {
            indicators[i] = (RadioButton) radioGroup.getChildAt(i);
            indicators[i].setTag(i);
        }
        // Checking the first button triggers the radio listener, which shows page 0.
        indicators[0].setChecked(true);
    }


    private void initData(int size) {

        // More than eight categories gives two pages, with arguments "0" and "1", and shows the
        // second radio button. For example, 11 categories give two pages and 8 give one. Even 20
        // categories give only two, because the second page takes everything after the eighth.
        if (size > 8) {
            radio2.setVisibility(View.VISIBLE);
            for (int i = 0; i < 2; i++) {
                HomeAddFragment homeAddFragment = HomeAddFragment.newInstance(i + "");
                fragments.add(homeAddFragment);
            }
        } else {
            HomeAddFragment homeAddFragment = HomeAddFragment.newInstance("0");
            fragments.add(homeAddFragment);
        }

        initView();
    }


    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void setClass(List<BarClassModel> classData) {
        // A null list builds no pages. Since initData appends to fragments without clearing it,
        // the page count relies on one setClass per created view.
        if (classData != null) {
            int size = classData.size();
            initData(size);
        }
    }


}
