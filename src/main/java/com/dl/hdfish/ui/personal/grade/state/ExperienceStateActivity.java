/*
 * Screen that shows two rule lists, each in its own RecyclerView fed by ExStatePresenter. onCreate
 * runs its steps in a fixed order: inflate the layout, bind views, create the presenter, build the
 * adapters, and only then request data. The presenter calls back into the ExStateView methods
 * below, which fill the adapters or show toasts and a loading dialog.
 */
package com.dl.hdfish.ui.personal.grade.state;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.personal.grade.adpater.LvRuleAdapter;
import com.dl.hdfish.ui.personal.grade.model.LvRuleModel;
import com.dl.hdfish.ui.personal.grade.presenter.ExStatePresenter;
import com.dl.hdfish.ui.personal.grade.view.ExStateView;
import com.dl.hdfish.ui.personal.signin.model.GoldRuleModel;
import com.dl.hdfish.ui.personal.signin.rule.GoldRuleAdapter;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;

import java.util.List;

public class ExperienceStateActivity extends BaseActivity implements ExStateView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rule_list)
    RecyclerView ruleList;
    @BindView(R.id.grade_list)
    RecyclerView gradeList;
    private GoldRuleAdapter ruleAdapter;
    private LvRuleAdapter gradeAdapter;

    private ExStatePresenter exPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_state);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // writes to titleName.
        ButterKnife.bind(this);
        initView();
        initList();
        // Runs last because it needs the presenter from initView, and its callbacks write into the
        // adapters from initList.
        getData();
    }

    private void getData() {
        exPresenter.getExRule();
        exPresenter.getLvRule();
    }

    private void initList() {
        ruleAdapter = new GoldRuleAdapter(ruleList);
        ruleList.setAdapter(ruleAdapter);
        // Focus and nested scrolling are turned off for this list; the grade list below gets the
        // same settings.
        ruleList.setFocusable(false);
        ruleList.setNestedScrollingEnabled(false);

        gradeAdapter = new LvRuleAdapter(gradeList);
        gradeList.setAdapter(gradeAdapter);
        gradeList.setFocusable(false);
        gradeList.setNestedScrollingEnabled(false);
    }

    private void initView() {
        titleName.setText("经验说明");
        // Holds this activity as its view, so every result comes back through the overridden
        // methods below.
        exPresenter = new ExStatePresenter(this);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        DialogUtil.buildLoading(this);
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
    public void getExSuccess(List<GoldRuleModel> goldRuleModels) {
        // A null list is ignored, which leaves the rows already in the adapter unchanged.
        if (goldRuleModels != null) {
            ruleAdapter.setData(goldRuleModels);
        }
    }

    @Override
    public void getLvSuccess(List<LvRuleModel> lvRuleModels) {
        // Same null guard as the rule list.
        if (lvRuleModels != null) {
            gradeAdapter.setData(lvRuleModels);
        }
    }
}
