/*
 * Lists fan stores and returns the tapped one to the screen that opened it. FunsStorePresenter
 * loads the list through the FunsStoreView callbacks. These switch the wrapping LoadingLayout
 * between loading, content, error and empty states. A tapped row's name and id go back as the
 * activity result.
 */
package com.dl.hdfish.ui.personal.funs.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.ui.personal.funs.adapter.FunsStoreAdapter;
import com.dl.hdfish.ui.personal.funs.model.FunsStoreModel;
import com.dl.hdfish.ui.personal.funs.presenter.FunsStorePresenter;
import com.dl.hdfish.ui.personal.funs.view.FunsStoreView;
import com.dl.hdfish.utils.RxToast;

import java.util.List;

public class FunsStoreActivity extends BaseActivity implements FunsStoreView{
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.store_list)
    ListView storeList;
    private FunsStorePresenter storePresenter;
    /**
     * Set only when the presenter delivers a non-null list; row clicks read it, so they depend on
     * it being loaded.
     */
    private List<FunsStoreModel> data;
    private FunsStoreAdapter storeAdapter;
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funs_store);
        ButterKnife.bind(this);
        // initView must run before initList, which starts the request and so needs the presenter
        // and loading layout created there.
        initView();

        initList();
    }

    private void initList() {
        storeAdapter = new FunsStoreAdapter(this);
        storeList.setAdapter(storeAdapter);
        storePresenter.getFunsStore();
        storeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(FunsStoreActivity.this, FunsVerifyActivity.class);
                // FunsVerifyActivity reads the store name and id back under the keys name and id.
                intent.putExtra("name", data.get(i).getNames());
                intent.putExtra("id", data.get(i).getId());
                // The intent only carries the result; it is not started, and going back ends this
                // screen with RESULT_OK.
                setResult(RESULT_OK, intent);
                mSwipeBackHelper.backward();
            }
        });
    }

    private void initView() {
        titleName.setText("粉丝店铺");
        storePresenter = new FunsStorePresenter(this);
        // Wrapping the list lets the loading layout swap it for loading, error and empty views.
        loadingLayout = LoadingLayout.wrap(storeList);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_person);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry sends the same request again after an error.
                storePresenter.getFunsStore();
            }
        });

    }

    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }

    @Override
    public void showMessage(String message) {
        RxToast.warning(message);
    }

    @Override
    public void showProgress() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideProgress() {
        // Content is shown before setStore runs, because the callback hides progress first.
        loadingLayout.showContent();
    }

    @Override
    public void onFail() {
        loadingLayout.showError();
    }

    @Override
    public void setStore(List<FunsStoreModel> data) {
        if (data != null) {
            this.data = data;
            storeAdapter.setData(data);
            storeAdapter.notifyDataSetChanged();
        } else {
            // A null list replaces the content with the empty view.
            loadingLayout.showEmpty();
        }
    }
}
