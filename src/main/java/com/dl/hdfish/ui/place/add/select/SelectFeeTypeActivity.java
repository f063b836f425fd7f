/*
 * Lets the user pick one fee type from three category lists and returns it to the caller as an
 * activity result. On creation it binds views, creates the presenter, reads the token and requests
 * the categories. It then builds three adapters whose click handlers reset the other two lists'
 * positions to -1, so a tap selects in one list only. When the data arrives, the first three
 * categories fill the headers and lists, and a custom entry is appended to the second and third
 * lists. Tapping a custom entry opens an amount dialog that adds a fee on the server and then
 * reloads. The confirm button sends the chosen id and name back.
 */
package com.dl.hdfish.ui.place.add.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.dialog.DialogInput;
import com.dl.hdfish.ui.place.adapter.SelectCustomAdapter;
import com.dl.hdfish.ui.place.add.AddFishPlaceActivity;
import com.dl.hdfish.ui.place.add.presenter.SFeeTypePresenter;
import com.dl.hdfish.ui.place.add.view.SFeeTypeView;
import com.dl.hdfish.ui.place.model.FeePlaceModel;
import com.dl.hdfish.ui.place.model.PlaceFeeModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectFeeTypeActivity extends BaseActivity implements SFeeTypeView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_type_1)
    TextView tvType1;
    @BindView(R.id.select_list_1)
    RecyclerView selectList1;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.select_list_2)
    RecyclerView selectList2;
    @BindView(R.id.tv_unit_2)
    TextView tvUnit2;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.select_list_3)
    RecyclerView selectList3;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private SelectCustomAdapter feeAdapter1;
    private SelectCustomAdapter feeAdapter2;
    private SelectCustomAdapter feeAdapter3;

    private SFeeTypePresenter typePresenter;

    /**
     * Backing lists of the three adapters. setFeeTypeModel replaces them with the server's child
     * lists, so adapter positions index into these lists.
     */
    private List<FeePlaceModel> s1 = new ArrayList<>();
    private List<FeePlaceModel> s2 = new ArrayList<>();
    private List<FeePlaceModel> s3 = new ArrayList<>();
    /**
     * The dialog from the latest custom-entry tap, kept so addSuccess can dismiss it.
     */
    private DialogInput input;
    private LoadingLayout loadingLayout;
    private String token;
    /**
     * Filled by the confirm button from the selected entry and returned as extras under the same
     * names.
     */
    private String free_name;
    private String free_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_fee_type);
        ButterKnife.bind(this);
        // initView enqueues the fee request before initList builds the adapters. On Android,
        // Retrofit delivers callbacks on the main thread, so setFeeTypeModel cannot run until
        // onCreate returns and the adapters exist.
        initView();
        initList();
    }

    private void initList() {
        //收费类型第一项
        feeAdapter1 = new SelectCustomAdapter(selectList1);
        selectList1.setAdapter(feeAdapter1);
        feeAdapter1.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The confirm button reads only getmPosition, so setmPosition is what records the
                // choice.
                feeAdapter1.toggleSelect(position);
                feeAdapter1.setmPosition(position);
                feeAdapter1.notifyDataSetChanged();
                //取消其他两条勾选的选项
                feeAdapter2.setmPosition(-1);
                feeAdapter2.notifyDataSetChanged();
                feeAdapter3.setmPosition(-1);
                feeAdapter3.notifyDataSetChanged();
            }
        });
        //收费类型第二项
        feeAdapter2 = new SelectCustomAdapter(selectList2);
        selectList2.setAdapter(feeAdapter2);
        feeAdapter2.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                //非自定义选项
                if (position != s2.size() - 1) {
                    // The last item is the appended custom entry, so only real entries can be
                    // selected. For example, with four server entries plus the custom one,
                    // s2.size() is 5, and position 4 opens the dialog instead.
                    feeAdapter2.toggleSelect(position);
                    feeAdapter2.setmPosition(position);
                    feeAdapter2.notifyDataSetChanged();
                    //取消其他两条勾选的选项
                    feeAdapter1.setmPosition(-1);
                    feeAdapter1.notifyDataSetChanged();
                    feeAdapter3.setmPosition(-1);
                    feeAdapter3.notifyDataSetChanged();
                }
                //如果是自定义
                if (position == s2.size() - 1) {
                    // Tapping the custom entry leaves the current selection unchanged and creates
                    // a new dialog, replacing the field.
                    input = DialogUtil.buildInputDialog(SelectFeeTypeActivity.this,
                            "请输入金额", "");
                    input.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            input.dismiss();
                        }
                    });
                    input.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The sure button does not close the dialog. addSuccess closes it once
                            // the server accepts the amount, so after a rejection or failure it
                            // stays open for another try.
                            if (!TextUtils.isEmpty(input.getContent())) {
                                typePresenter.addFeeType(token, "1", input.getContent());
                            } else {
                                RxToast.error("金额不能为空");
                            }
                        }
                    });
                    input.show();

                }
            }
        });
        //收费类型第三项
        feeAdapter3 = new SelectCustomAdapter(selectList3);
        selectList3.setAdapter(feeAdapter3);
        feeAdapter3.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Same rule as the second list: the last position is the custom entry and is never
                // selected.
                if (position != s3.size() - 1) {
                    feeAdapter3.toggleSelect(position);
                    feeAdapter3.setmPosition(position);
                    feeAdapter3.notifyDataSetChanged();
                    //取消其他两条勾选的选项
                    feeAdapter2.setmPosition(-1);
                    feeAdapter2.notifyDataSetChanged();
                    feeAdapter1.setmPosition(-1);
                    feeAdapter1.notifyDataSetChanged();
                }
                //如果是自定义
                if (position == s3.size() - 1) {
                    input = DialogUtil.buildInputDialog(SelectFeeTypeActivity.this,
                            "请输入金额", "");
                    input.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            input.dismiss();
                        }
                    });
                    input.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(input.getContent())) {
                                // The type "2" differs from the second list's "1", so custom
                                // amounts from the two lists are sent with different type values.
                                typePresenter.addFeeType(token, "2", input.getContent());
                            } else {
                                RxToast.error("金额不能为空");
                            }
                        }
                    });
                    input.show();

                }
            }
        });
    }

    private void initView() {
        titleName.setText("收费类型");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("确定");
        // The content area is wrapped so the loading layout can switch between its loading,
        // content, error and empty states. Retry requests the categories again with the stored
        // token.
        loadingLayout = LoadingLayout.wrap(llContent);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // typePresenter is assigned below this listener. Retry runs only on a later tap,
                // by which time typePresenter has been set.
                typePresenter.getFeeType(token);
            }
        });
        typePresenter = new SFeeTypePresenter(this);
        token = UserInfoUtils.getToken(this);
        typePresenter.getFeeType(token);
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                // The click handlers set the other lists to -1 on every tap. The checks below take
                // the first list, in order, whose position is not -1.
                int one = feeAdapter1.getmPosition();
                int two = feeAdapter2.getmPosition();
                int three = feeAdapter3.getmPosition();
                if (one != -1) {
                    //第一个选中
                    free_type = s1.get(one).getId();
                    // Entries of the first list are returned under a fixed name rather than the
                    // name they carry.
                    free_name = "免费";
                } else if (two != -1) {
                    //第二个选中
                    free_type = s2.get(two).getId();
                    free_name = s2.get(two).getFreename();
                } else if (three != -1) {
                    //第三个选中
                    free_type = s3.get(three).getId();
                    free_name = s3.get(three).getFreename();
                }
                // free_type stays null unless a list had a selection, so this either returns the
                // result and finishes or shows an error toast.
                if (!TextUtils.isEmpty(free_type)) {
                    // The intent only carries the result extras back through setResult, and the
                    // named activity is not started here.
                    Intent intent = new Intent(this, AddFishPlaceActivity.class);
                    intent.putExtra("free_type", free_type);
                    intent.putExtra("free_name", free_name);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    RxToast.error("请选择类型");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideProgress() {
        loadingLayout.showContent();
    }

    @Override
    public void showDialog() {
        // Adding a fee uses a separate loading dialog, so the list stays visible behind it.
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void onFail() {
        // Both requests call this on failure. A failed add therefore also switches the content
        // area to the error state, whose retry reloads the list.
        loadingLayout.showError();
    }

    @Override
    public void setFeeTypeModel(List<PlaceFeeModel> modelList) {
        // Only the first three categories are used. A non-null list with fewer than three
        // categories leaves the headers and lists unchanged.
        if (modelList != null) {
            if (modelList.size() > 2) {
                tvType1.setText(modelList.get(0).getName());
                tvType2.setText(modelList.get(1).getName());
                tvTypeName.setText(modelList.get(2).getName());
                s1 = modelList.get(0).getChild();
                s2 = modelList.get(1).getChild();
                s3 = modelList.get(2).getChild();

                feeAdapter1.setData(s1);
                // The custom entries are appended after the server data, so each is the last item
                // that the click handlers find with size - 1. Adding them changes the child lists
                // taken from the model.
                s3.add(new FeePlaceModel("自定义", "", ""));
                s2.add(new FeePlaceModel("自定义", "", ""));
                feeAdapter2.setData(s2);
                feeAdapter3.setData(s3);
            }
        }else {
            loadingLayout.showEmpty();
        }

    }

    @Override
    public void addSuccess() {
        RxToast.success("添加成功");
        // Dismisses the dialog that started this add, then reloads so the new amount appears. The
        // reload replaces the adapter data, and the custom entries are appended again.
        input.dismiss();
        typePresenter.getFeeType(token);
    }

}
