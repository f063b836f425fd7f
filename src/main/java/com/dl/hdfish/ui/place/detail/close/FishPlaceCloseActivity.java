/*
 * Lets the user report a pond as closed by typing a reason and submitting it. The pond id comes
 * from the launching intent; the submit button builds the request map with the saved login token
 * and hands it to PlaceErrorPresenter. The presenter answers through the PlaceErrorView callbacks:
 * a loading dialog around the request, an error toast on failure, or a success toast followed by
 * going back. When the presenter reports the account is signed in elsewhere, the local session is
 * cleared and the user is offered the login screen.
 */
package com.dl.hdfish.ui.place.detail.close;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.place.presenter.PlaceErrorPresenter;
import com.dl.hdfish.ui.place.view.PlaceErrorView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

public class FishPlaceCloseActivity extends BaseActivity implements PlaceErrorView{
	@BindView(R.id.title_name) TextView titleName;
	@BindView(R.id.title_right) TextView titleRight;
	@BindView(R.id.et_reason) EditText etReason;

	private PlaceErrorPresenter errorPresenter;
	private String pond_id;
	/**
	 * Reused on every submit; each key is overwritten, so a retried submission sends the latest
	 * reason and token.
	 */
	private Map<String,String> errorMap=new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fish_close);
		ButterKnife.bind(this);
		initView();
		getFromIntent();
	}

	private void getFromIntent(){
		Intent intent=getIntent();
		pond_id=intent.getStringExtra("pond_id");
	}

	private void initView() {
		titleName.setText("钓场已关");
		titleRight.setText("提交");
		titleRight.setVisibility(View.VISIBLE);
		errorPresenter=new PlaceErrorPresenter(this);
	}

	@OnClick({R.id.title_back, R.id.title_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_back:
				mSwipeBackHelper.backward();
				break;
			case R.id.title_right:
				String content=etReason.getText().toString();
				// An empty reason is refused with a toast and nothing is sent; isEmpty only checks
				// length, so whitespace-only text is sent.
				if(!TextUtils.isEmpty(content)){
					String token=UserInfoUtils.getToken(this);
					errorMap.put("token",token);
					errorMap.put("pond_id",pond_id);
					// The report type is always the fixed value "0" from this screen.
					errorMap.put("type","0");
					errorMap.put("content",content);
					errorPresenter.placeError(errorMap);
				}else{
					RxToast.error("理由不能为空");
				}
				break;
		}
	}

	@Override
	public void showMessage(String msg) {
		RxToast.warning(msg);
	}

	@Override
	public void showDialog() {
		DialogUtil.buildLoading(this);
	}

	@Override
	public void hideDialog() {
		DialogUtil.dismiss();
	}

	@Override
	public void onFail() {
		RxToast.error(getString(R.string.on_fail));
	}

	@Override
	public void submitSuccess() {
		RxToast.success(getString(R.string.submit_success));
		mSwipeBackHelper.backward();
	}

	@Override
	public void otherLogin() {
		// The chat sign-out, the login flags and the stored user info are all cleared before the
		// dialog appears, so the session is gone whichever button is pressed.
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
				Intent intent=new Intent(FishPlaceCloseActivity.this, LoginActivity.class);
				// Opens the login screen and finishes this one, so going back from login does not
				// return to the report form.
				mSwipeBackHelper.forwardAndFinish(intent);
				loginDialog.dismiss();
			}
		});
		loginDialog.show();
	}
}
