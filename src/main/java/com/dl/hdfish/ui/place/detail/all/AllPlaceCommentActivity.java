/*
 * Shows every comment on one pond as a paged list with pull-to-refresh and pull-up load-more.
 * onCreate reads the pond id from the launching intent, binds the views, sets up the list and the
 * refresh handlers, then asks the presenter for page one. The presenter answers through the
 * PlaceCommentListView callbacks: getSuccess fills or extends the adapter, onFail rolls back
 * paging or shows the error state, and refreshSuccess closes the pull indicator. The page counter
 * and the request map are shared by the first load, refresh and load-more.
 */
package com.dl.hdfish.ui.place.detail.all;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.LoadingLayout;
import com.dl.hdfish.custom_view.refresh.FooterView;
import com.dl.hdfish.custom_view.refresh.HeaderView;
import com.dl.hdfish.ui.place.adapter.PlaceCommentAdapter;
import com.dl.hdfish.ui.place.model.PlaceCommentModel;
import com.dl.hdfish.ui.place.presenter.PlaceCommentListPresenter;
import com.dl.hdfish.ui.place.view.PlaceCommentListView;
import com.dl.hdfish.utils.RxToast;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllPlaceCommentActivity extends BaseActivity implements PlaceCommentListView{
	@BindView(R.id.title_name) TextView titleName;
	@BindView(R.id.comment_list) RecyclerView commentList;
	@BindView(R.id.pull_to_refresh) PtrFrameLayout pullToRefresh;

	private LoadingLayout loadingLayout;
	private PlaceCommentAdapter commentAdapter;
	private PlaceCommentListPresenter commentListPresenter;
	private String pond_id;
	private List<PlaceCommentModel> data=new ArrayList<>();
	/**
	 * Current page, starting at 1; every request sends it, and onFail and getSuccess read it to
	 * tell a first load from an appended one.
	 */
	private int page=1;
	private int limit=10;

	/**
	 * Request parameters reused by every call: loadData puts pond_id and limit, and later
	 * refreshes and load-mores only overwrite page.
	 */
	private Map<String,String> map=new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_place_comment);
		ButterKnife.bind(this);
		getDataFrom();
		initView();
		initList();
		initRefresh();
		loadData();
	}

	private void getDataFrom(){
		Intent intent=getIntent();
		pond_id=intent.getStringExtra("pond_id");
	}

	private void loadData(){
		// Resetting to page 1 makes getSuccess replace the list rather than append, which the
		// retry button relies on.
		page=1;
		commentListPresenter=new PlaceCommentListPresenter(this);
		map.put("pond_id",pond_id);
		map.put("page",""+page);
		map.put("limit",""+limit);
		commentListPresenter.getCommentList(map);
	}

	private void initRefresh() {
		HeaderView headerView=new HeaderView(this);
		pullToRefresh.setHeaderView(headerView);
		pullToRefresh.addPtrUIHandler(headerView);

		FooterView footerView=new FooterView(this);
		pullToRefresh.setFooterView(footerView);
		pullToRefresh.addPtrUIHandler(footerView);

		pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// Advances before the request so getSuccess appends; if it fails, onFail steps
				// back, e.g. page 3 failing returns to 2 and the next pull asks for 3 again.
				page++;
				map.put("page",""+page);
				commentListPresenter.getCommentList(map);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				page=1;
				map.put("page",""+page);
				commentListPresenter.getCommentList(map);
			}
		});
	}

	private void initList() {
		commentAdapter=new PlaceCommentAdapter(commentList);
		commentList.setAdapter(commentAdapter);
		commentList.setFocusable(false);
	}

	private void initView(){
		titleName.setText("全部评价");
		loadingLayout=LoadingLayout.wrap(pullToRefresh);
		loadingLayout.setEmptyText("暂无评价");
		loadingLayout.setEmptyImage(R.mipmap.icon_empty_comment);
		loadingLayout.setRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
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
		// Starts the refresh through the view's message queue 150 ms later instead of at once.
		pullToRefresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				pullToRefresh.autoRefresh(true);
			}
		},150);
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void onFail() {
		// Only later pages roll back; a failed first page has nothing to keep, so the error state
		// with its retry listener is shown.
		if(page>1){
			page--;
		}else{
			loadingLayout.showError();
		}
	}

	@Override
	public void getSuccess(List<PlaceCommentModel> commentModels) {
		// Page 1 replaces the data and shows content, or shows the empty state when the result is
		// null or empty; later pages append, and a null or empty later page only toasts that there
		// is no more data.
		if(page==1){
			if(commentModels!=null){
				if(commentModels.size()!=0){
					loadingLayout.showContent();
					data.clear();
					data.addAll(commentModels);
					commentAdapter.setData(data);
					commentAdapter.notifyDataSetChanged();
				}else{
					loadingLayout.showEmpty();
				}
			}else{
				loadingLayout.showEmpty();
			}
		}else{
			if(commentModels!=null){
				if(commentModels.size()!=0){
					data.addAll(commentModels);
					commentAdapter.setData(data);
					commentAdapter.notifyDataSetChanged();
				}else{
					RxToast.warning(getString(R.string.no_more_data));
				}
			}else{
				RxToast.warning(getString(R.string.no_more_data));
			}
		}
	}

	@Override
	public void refreshSuccess() {
		// Ends the running pull indicator so the next gesture can start another request.
		pullToRefresh.refreshComplete();
	}
}
