/*
 * Shows the gold rule list as one page of an AutoViewPager. newInstance stores a ViewBundle in the
 * arguments, and onCreate reads the pager back out of it. onCreateView inflates the layout, hands
 * the root view to the pager for position 1, binds the views and attaches the adapter. Each time
 * the page becomes visible, setUserVisibleHint builds a GoldRulePresenter and requests the rules.
 * The results come back through the GoldRuleView callbacks, where getSuccess replaces the
 * adapter's data.
 */
package com.dl.hdfish.ui.personal.signin.rule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.AutoViewPager;
import com.dl.hdfish.ui.personal.signin.model.GoldRuleModel;
import com.dl.hdfish.ui.personal.signin.model.ViewBundle;
import com.dl.hdfish.ui.personal.signin.presenter.GoldRulePresenter;
import com.dl.hdfish.ui.personal.signin.view.GoldRuleView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;

import java.util.List;

/**
 * @explain 金币规则fragment
 */
public class GoldRuleFragment extends Fragment implements GoldRuleView {

    @BindView(R.id.rule_list)
    RecyclerView ruleList;

    private AutoViewPager viewPager;
    private GoldRulePresenter rulePresenter;
    private GoldRuleAdapter ruleAdapter;
    /**
     * Holds the most recent list delivered by getSuccess.
     */
    private List<GoldRuleModel> data;

    public static GoldRuleFragment newInstance(ViewBundle viewBundle) {
        Bundle args = new Bundle();
        // The "viewBundle" key must match the one onCreate reads.
        args.putParcelable("viewBundle", viewBundle);
        GoldRuleFragment fragment = new GoldRuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to have been set by newInstance before the fragment is created.
        ViewBundle viewBundle = getArguments().getParcelable("viewBundle");
        // If the bundle has no ViewBundle, viewPager stays null and onCreateView skips the pager
        // registration.
        viewPager = viewBundle != null ? viewBundle.getViewPager() : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gold_rule, container, false);
        if (viewPager != null) {
            // The root view goes to the pager as the object for position 1 before any child views
            // are bound.
            viewPager.setObjectForPosition(view, 1);
        }

        // Binding must happen before initView, because initView reads ruleList.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs on every change to visible, so the rules are fetched again each time the user
        // returns to this page.
        if (isVisibleToUser) {
            getData();
        }
    }

    /**
     * 获取金币规则
     */
    private void getData() {
        // A new presenter is created for every fetch and replaces the previous reference.
        rulePresenter = new GoldRulePresenter(this);
        rulePresenter.getGoldRule();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        //列表适配
        ruleAdapter = new GoldRuleAdapter(ruleList);
        ruleList.setAdapter(ruleAdapter);
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        DialogUtil.buildLoading(getContext());
    }

    @Override
    public void hideProgress() {
        DialogUtil.dismiss();
    }

    @Override
    public void onFail() {

        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void getSuccess(List<GoldRuleModel> ruleList) {
        data = ruleList;
        // The delivered list replaces the adapter's whole data set; nothing is appended.
        ruleAdapter.setData(data);
    }
}
