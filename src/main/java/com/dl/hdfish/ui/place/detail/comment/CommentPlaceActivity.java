/*
 * Lets the user rate and comment on a pond, optionally with photos. The pond id and image path
 * come from the intent, and the image is loaded from the image server or replaced by a default.
 * Submitting with text builds the request map: with no photos it goes straight to
 * PlaceCommentPresenter; otherwise a single-thread EasyThread task decodes each photo,
 * Base64-encodes it into a semicolon-joined pictures entry, and ThreadCallback sends the map when
 * the task completes. The encoding flag blocks another submit and photo deletion while that task
 * runs, and the presenter answers through the PlaceCommentView callbacks.
 */
package com.dl.hdfish.ui.place.detail.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.funs.adapter.PhotoPublishAdapter;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.place.presenter.PlaceCommentPresenter;
import com.dl.hdfish.ui.place.view.PlaceCommentView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxPhotoUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.github.ornolfr.ratingview.RatingView;
import com.hyphenate.chat.EMClient;
import com.jph.takephoto.model.TResult;
import com.lzh.easythread.Callback;
import com.lzh.easythread.EasyThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentPlaceActivity extends BaseActivity implements PhotoPublishAdapter.MyClickCallback, PlaceCommentView{
	@BindView(R.id.title_name) TextView titleName;
	@BindView(R.id.title_right) TextView titleRight;
	@BindView(R.id.iv_place) ImageView ivPlace;
	@BindView(R.id.star_view) RatingView starView;
	@BindView(R.id.et_reason) EditText etReason;
	@BindView(R.id.photo_grid) GridView photoGrid;

	//图片上传相关参数
	private PhotoPublishAdapter adapter;
	/**
	 * How many more photos the picker may return: starts at 6, drops by each batch picked and
	 * rises by one per deletion, e.g. picking 2 then deleting 1 leaves 5.
	 */
	private int limit=6;
	/**
	 * Paths of the picked photos, the same list object the adapter draws, so changes here plus
	 * notifyDataSetChanged update the grid.
	 */
	private List<String> imgSelected=new ArrayList<>();

	private String pond_id,pond_img;
	private EasyThread executor;
	private PlaceCommentPresenter commentPresenter;
	private Map<String,String> map;
	private StringBuffer stringBuffer;
	private ThreadCallback threadCallback;
	/**
	 * True from the start of a photo-encoding task until ThreadCallback reports its end, by error
	 * or completion.
	 */
	private boolean encoding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_place);
		ButterKnife.bind(this);
		getFromIntent();
		initView();
		initList();
		// A single-thread executor, so encoding tasks run one at a time.
		executor= EasyThread.Builder.single().build();
	}

	private void getFromIntent(){
		Intent intent=getIntent();
		pond_id=intent.getStringExtra("pond_id");
		pond_img=intent.getStringExtra("pond_img");
		if(!TextUtils.isEmpty(pond_img)){
			Glide.with(this)
					.load(NetClient.BASE_IMG_URL+pond_img)
					.into(ivPlace);
		}else{
			ivPlace.setImageResource(R.mipmap.default_place_img);
		}
	}

	private void initView() {
		titleName.setText("点评");
		titleRight.setText("提交");
		titleRight.setVisibility(View.VISIBLE);
		threadCallback=new ThreadCallback();
		commentPresenter=new PlaceCommentPresenter(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Shuts the executor down so it accepts no new encoding task once the screen is destroyed.
		executor.getExecutor().shutdown();
		if(threadCallback!=null){
			threadCallback=null;
		}
	}

	private void initList(){
		// Passes 6, the same cap that limit starts from.
		adapter=new PhotoPublishAdapter(this,imgSelected,this,6);
		photoGrid.setAdapter(adapter);
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the cell just past the last photo opens the picker: with 3 photos,
				// positions 0 to 2 are photos and position 3 asks for at most limit more.
				if(position==imgSelected.size()){
					DialogUtil.uploadMultiplePhoto(CommentPlaceActivity.this,getTakePhoto(),limit);
				}
			}
		});
	}

	@OnClick({R.id.title_back, R.id.title_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_back:
				mSwipeBackHelper.backward();
				break;
			case R.id.title_right:
				// A tap while photos are still being encoded is ignored, so that task keeps its
				// buffer and map and one comment goes out.
				if(encoding){
					break;
				}
				String comment=etReason.getText().toString();
				// A fresh buffer and map per submit, so a retry does not carry pictures or fields
				// from an earlier attempt.
				stringBuffer=new StringBuffer();
				map=new HashMap<>();
				if(!TextUtils.isEmpty(comment)){
					map.put("token",UserInfoUtils.getToken(this));
					map.put("pond_id",pond_id);
					map.put("comment",comment);
					// The rating is sent as its string form through concatenation.
					map.put("score",""+starView.getRating());
					if(imgSelected.size()!=0){
						encoding=true;
						executor.callback(threadCallback)
								.execute(new Runnable() {
									@Override
									public void run() {
										for(int i=0;i<imgSelected.size();i++){
											Bitmap bitmap= BitmapFactory.decodeFile(imgSelected.get(i));
											String img= RxPhotoUtils.Bitmap2StrByBase64(bitmap);
											// Every image gets a leading separator and
											// substring(1) below drops the first one: images A and
											// B build ";A;B", then "A;B".
											stringBuffer.append(";"+img);
										}
										if(!TextUtils.isEmpty(stringBuffer.toString())){
											map.put("pictures",stringBuffer.substring(1).toString());
										}
									}
								});
					}else{
						// With no photos the map is sent at once; with photos, sending waits for
						// ThreadCallback.onCompleted so the pictures entry is already in the map.
						commentPresenter.commentPlace(map);
					}
				}else{
					RxToast.error("评价内容不能为空");
				}
				break;
		}
	}

	/**
	 * Listener for the photo-encoding task. onError logs and reports a failure, and the comment is
	 * sent from onCompleted.
	 */
	private class ThreadCallback implements Callback {
		@Override
		public void onError(Thread thread, Throwable ex) {
			// Clearing the flag lets the user submit or delete photos again after a failed
			// encoding.
			encoding=false;
			LogUtils.i(ex.getMessage()+"1");
			onFail();
		}

		@Override
		public void onCompleted(Thread thread) {
			encoding=false;
			// Sends the map the task just filled, which now holds the pictures entry when the
			// buffer was not empty.
			commentPresenter.commentPlace(map);
		}
		@Override
		public void onStart(Thread thread) {
			LogUtils.i("启动");
		}
	}

	//图片相关
	@Override
	public void takeCancel() {
		super.takeCancel();
	}

	@Override
	public void takeFail(TResult result, String msg) {
		super.takeFail(result, msg);
	}

	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		for(int i=0;i<result.getImages().size();i++){
			// Stores the compressed copy's path, which the encoding task later decodes.
			imgSelected.add(result.getImages().get(i).getCompressPath());
		}
		limit=limit-result.getImages().size();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void clickToDel(final int position) {
		// The photos being encoded stay as they are until the task ends.
		if(encoding){
			return;
		}
		final DialogSureCancel deleteDialog= DialogUtil.buildSCDialog(this,"温馨提示","确定要删除此图片吗?");
		deleteDialog.setSureListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes by the position the adapter reported and gives one slot back to the
				// picker limit.
				imgSelected.remove(position);
				limit=limit+1;
				adapter.notifyDataSetChanged();
				deleteDialog.dismiss();
			}
		});
		deleteDialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
		deleteDialog.show();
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
	public void commentSuccess() {
		RxToast.success("评论成功");
		mSwipeBackHelper.backward();
	}

	@Override
	public void otherLogin() {
		// The chat sign-out, login flags and stored user info are cleared before the dialog, so
		// the session ends whichever button is chosen; confirming opens login and finishes this
		// screen.
		EMClient.getInstance().logout(true);
		FishApplication.getInstance().setIsLogin(false);
		FishApplication.getInstance().setIsHXLogin(false);
		UserInfoUtils.setUserInfo(this,null);
		final DialogSureCancel loginDialog=DialogUtil.buildSCDialog(this,"异地登录","当前账号在其他手机登录，请重新登录");
		loginDialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginDialog.dismiss();
				mSwipeBackHelper.backward();
			}
		});
		loginDialog.setSureListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CommentPlaceActivity.this, LoginActivity.class);
				mSwipeBackHelper.forwardAndFinish(intent);
				loginDialog.dismiss();
			}
		});
		loginDialog.show();
	}
}
