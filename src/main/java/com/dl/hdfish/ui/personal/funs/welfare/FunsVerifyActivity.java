/*
 * Collects a fan verification form and submits it through FunVerifyPresenter. The form holds a
 * store, ww_id, product name, order number and optional screenshots. Photos arrive through the
 * take-photo callbacks into imgSelected, which PhotoPublishAdapter shows, and the store comes back
 * from FunsStoreActivity through onActivityResult. On submit, validated fields go into map. When
 * photos exist, a single worker thread Base64-encodes them into stringBuffer, then ThreadCallback
 * adds them to map and sends it. The encoding flag blocks new submits and deletions while that
 * task runs.
 */
package com.dl.hdfish.ui.personal.funs.welfare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.personal.funs.adapter.PhotoPublishAdapter;
import com.dl.hdfish.ui.personal.funs.presenter.FunVerifyPresenter;
import com.dl.hdfish.ui.personal.funs.view.FunsVerifyView;
import com.dl.hdfish.ui.personal.info.bindww.BindWWActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.LogUtils;
import com.dl.hdfish.utils.RxPhotoUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.jph.takephoto.model.TResult;
import com.lzh.easythread.EasyThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunsVerifyActivity extends BaseActivity implements PhotoPublishAdapter.MyClickCallback, FunsVerifyView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.photo_grid)
    GridView photoGrid;
    private PhotoPublishAdapter adapter;
    /**
     * Number of photos still allowed: lowered as photos arrive and raised on each delete, while
     * the adapter keeps its own copy of the starting 6 as the cell cap.
     */
    private int limit = 6;
    /**
     * The adapter shares this same list object, so changes here show after notifyDataSetChanged.
     */
    private List<String> imgSelected = new ArrayList<>();
    /**
     * Rebuilt on each submit; the worker thread appends to it and ThreadCallback reads it
     * afterwards.
     */
    private StringBuffer stringBuffer;
    private FunVerifyPresenter verifyPresenter;
    /**
     * Rebuilt on each submit, and completed by ThreadCallback when photos are sent.
     */
    private Map<String, String> map;
    private EasyThread executor;
    private static final String DEFAULT_THREAD_NAME = "upload_photo";
    private ThreadCallback threadCallback;
    /**
     * True from the start of an encoding task until ThreadCallback reports its end.
     */
    private boolean encoding;
    /**
     * Empty until a store is picked in FunsStoreActivity; submit stops without it.
     */
    private String store_id;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_id)
    EditText etProductId;
    @BindView(R.id.tv_ww_id)
    TextView tvWwId;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_bind_ww)
    TextView tvBindWw;
    private UserModel userModel;
    private final int STORE_REQUEST_CODE=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funs_verify);
        ButterKnife.bind(this);
        initView();
        initList();
        // single() gives one worker thread, so encoding tasks run one at a time.
        executor = EasyThread.Builder.single().name(DEFAULT_THREAD_NAME).build();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume so a ww_id bound in BindWWActivity shows on return; submit reads
        // ww_id from this model.
        userModel=UserInfoUtils.getUserInfo(this);
        if (!TextUtils.isEmpty(userModel.getWw_id())){
            tvBindWw.setVisibility(View.GONE);
            tvWwId.setText(userModel.getWw_id());
        }
    }

    private void initList() {
        adapter = new PhotoPublishAdapter(this, imgSelected, this, limit);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add tile opens the picker, with the remaining count as the most photos
                // to pick.
                if (position == imgSelected.size()) {
                    DialogUtil.uploadMultiplePhoto(FunsVerifyActivity.this, getTakePhoto(), limit);
                }
            }
        });
    }

    private void initView() {
        titleName.setText("粉丝认证");
        titleRight.setText("提交");
        titleRight.setVisibility(View.VISIBLE);
        verifyPresenter = new FunVerifyPresenter(this);
        threadCallback = new ThreadCallback();
    }

    @OnClick({R.id.title_back, R.id.title_right,R.id.tv_bind_ww,R.id.tv_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                // A submit while photos are still encoding is ignored.
                if (encoding) {
                    break;
                }
                map = new HashMap<>();
                stringBuffer = new StringBuffer();
                String good_name = etProductName.getText().toString().trim();
                String order_number = etProductId.getText().toString().trim();
                map.put("token", UserInfoUtils.getToken(this));
                // Checks run in order: store, ww_id, product name, order number; the first empty
                // one gets an error toast and nothing is sent.
                if (!(TextUtils.isEmpty(store_id))) {
                    map.put("store_id", store_id);
                if (!TextUtils.isEmpty(userModel.getWw_id())){
                    map.put("ww_id",userModel.getWw_id());
                    if (!TextUtils.isEmpty(good_name)) {
                        map.put("goods_name", good_name);
                        if (!TextUtils.isEmpty(order_number)) {
                            map.put("order_number", order_number);
                            if (imgSelected.size() != 0) {
                                // The worker thread reads a copy, not the list the grid uses.
                                final List<String> paths = new ArrayList<>(imgSelected);
                                encoding = true;
                                executor.callback(threadCallback).execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < paths.size(); i++) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i));
                                            String img = RxPhotoUtils.Bitmap2StrByBase64(bitmap);
                                            // Each image gets a leading semicolon, so two images A
                                            // and B give ";A;B".
                                            stringBuffer.append(";" + img);
                                        }
                                    }
                                });
                            } else {
                                // Without photos the form is sent at once, with no order_capture
                                // field.
                                verifyPresenter.verifyFuns(map);
                            }
                        } else {
                            RxToast.error("订单编号不能为空");
                        }
                    } else {
                        RxToast.error("产品名称不能为空");
                    }
                }else {
                    RxToast.error("旺旺ID不能为空");
                }
                }else {
                    RxToast.error("请先选择店铺");
                }
                break;
            case R.id.tv_bind_ww:
                mSwipeBackHelper.forward(BindWWActivity.class);
                break;
            case R.id.tv_shop:
                Intent intent=new Intent(this,FunsStoreActivity.class);
                // The picked store comes back in onActivityResult under this request code.
                mSwipeBackHelper.forward(intent,STORE_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        RxToast.warning(message);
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
        RxToast.warning(getString(R.string.on_fail));
    }

    @Override
    public void verifySuccess() {
        RxToast.success(getString(R.string.submit_success));
        mSwipeBackHelper.backward();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (threadCallback != null) {
            threadCallback = null;
        }
        if (executor != null) {
            // Shutting down the executor stops it from taking new tasks once the screen is gone.
            executor.getExecutor().shutdown();
        }
    }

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
        for (int i = 0; i < result.getImages().size(); i++) {
            // The compressed file path is stored; the adapter loads it as a local file because
            // size_initial stays 0 here.
            imgSelected.add(result.getImages().get(i).getCompressPath());
        }
        // With 6 allowed, picking 2 leaves 4 for the next picker call.
        limit -= result.getImages().size();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clickToDel(final int position) {
        // The images being encoded stay as they are until the task ends.
        if (encoding) {
            return;
        }
        final DialogSureCancel deleteDialog = DialogUtil.buildSCDialog(this, "温馨提示", "确定要删除此图片吗?");
        deleteDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the tag that the adapter's getView set on the delete icon.
                imgSelected.remove(position);
                limit++;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case STORE_REQUEST_CODE:
                    String name=data.getStringExtra("name");
                    // The result intent comes from FunsStoreActivity's row click.
                    store_id=data.getStringExtra("id");
                    tvShop.setText(name);
                    break;
            }
        }
    }

    private class ThreadCallback implements com.lzh.easythread.Callback {

        @Override
        public void onError(Thread thread, Throwable throwable) {
            LogUtils.i(throwable.getMessage() + "1");
            // Clearing the flag lets the user submit again; the failure toast is shown and map is
            // not sent.
            encoding = false;
            onFail();
        }

        @Override
        public void onCompleted(Thread thread) {
            encoding = false;
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                // substring(1) drops the leading semicolon, so ";A;B" becomes "A;B"; if nothing
                // was appended, no request is sent.
                map.put("order_capture", stringBuffer.substring(1).toString());
                verifyPresenter.verifyFuns(map);
            }
        }

        @Override
        public void onStart(Thread thread) {
            LogUtils.i("启动");
        }
    }

}
