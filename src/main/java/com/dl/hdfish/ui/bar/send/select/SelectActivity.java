/*
 * Shows one category of options, picked by the integer "type" extra, and returns the user's choice
 * to the calling activity as a result. onCreate reads the type, wraps the content in a
 * LoadingLayout and creates the SelectPresenter. loadData then asks the presenter for the matching
 * list and installs either a single-choice SelectAdapter (types 1, 3, 4) or a multi-choice
 * SelectMultipleAdapter (types 2, 5). The presenter calls back into the SelectView methods here,
 * which fill the per-type lists that onClick later reads by adapter position. Tapping the right
 * title button packs the selection into an Intent, sets RESULT_OK and finishes.
 */
package com.dl.hdfish.ui.bar.send.select;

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
import com.dl.hdfish.ui.bar.send.adapter.SelectAdapter;
import com.dl.hdfish.ui.bar.send.adapter.SelectMultipleAdapter;
import com.dl.hdfish.ui.bar.send.select.presenter.SelectPresenter;
import com.dl.hdfish.ui.bar.send.select.view.SelectView;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.utils.RxToast;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends BaseActivity implements SelectView {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.select_list)
    RecyclerView selectList;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private SelectPresenter selectPresenter;
    private LoadingLayout loadingLayout;

    private SelectAdapter selectAdapter;
    private SelectMultipleAdapter multipleAdapter;

    /**
     * Category read from the "type" extra, 0 when the extra is absent. Any value outside 1 to 5
     * loads nothing, and the confirm button then only shows a success toast.
     */
    private int type;
    private List<String> data = new ArrayList<>();
    /**
     * Full models for the multi-choice types, kept so onClick can read both the id and the name of
     * each selected row, because list index equals adapter position.
     */
    private List<TagFishModel> fishData = new ArrayList<>();
    private List<TagFishModel> placeData = new ArrayList<>();

    /**
     * Names only for the single-choice types, appended in the setter callbacks in adapter order,
     * so the chosen position indexes straight into them.
     */
    private List<String> skillData = new ArrayList<>();
    private List<String> baitData = new ArrayList<>();
    private List<String> longData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        ButterKnife.bind(this);
        // Order matters: type must be read before loadData, and both loadingLayout and the
        // presenter must exist before loadData, because every presenter request calls showProgress
        // on this view synchronously.
        getData();
        initLoading();
        initView();
        loadData();

    }

    private void initLoading() {
        // The wrap lets the progress, empty and error states replace the list area in place.
        loadingLayout = LoadingLayout.wrap(llContent);
        loadingLayout.setEmptyImage(R.mipmap.icon_empty_bar);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs the whole load again: it requests the list anew and installs a fresh
                // adapter for the current type.
                loadData();
            }
        });
    }

    private void loadData() {
        // The request starts before the adapter is created. This works because the call is
        // enqueued and its callback arrives later on the main thread, by which time initList or
        // initList1 has set the adapter that the setter fills.
        switch (type) {

            case 1:
                titleName.setText("饵料");
                selectPresenter.getFishBait();
                initList();
                break;
            case 2:
                titleName.setText("鱼种");
                selectPresenter.getFishType();
                initList1();
                break;
            case 3:
                titleName.setText("钓法");
                selectPresenter.getFishSkill();
                initList();
                break;
            case 4:
                titleName.setText("竿长");
                selectPresenter.getFishLong();
                initList();
                break;
            case 5:
                titleName.setText("钓场类型");
                selectPresenter.getPlaceType();
                initList1();
                break;
            default:
                break;
        }
    }

    /**
     * Single-choice list. A tap records that position as the current choice in the adapter and
     * redraws the whole list; onClick later reads it back through getmPosition.
     */
    private void initList() {
        selectAdapter = new SelectAdapter(selectList);
        selectList.setAdapter(selectAdapter);

        selectAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                selectAdapter.setmPosition(position);
                selectAdapter.notifyDataSetChanged();

            }
        });
    }

    private void getData() {
        type = getIntent().getIntExtra("type", 0);
    }

    private void initView() {

        selectPresenter = new SelectPresenter(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("确定");

    }

    /**
     * Multi-choice list. Each tap passes its position to toggleSelect and redraws the list;
     * onClick then asks isSelected for every index to collect the choices.
     */
    private void initList1() {
        multipleAdapter = new SelectMultipleAdapter(selectList);
        selectList.setAdapter(multipleAdapter);

        multipleAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                multipleAdapter.toggleSelect(position);
                multipleAdapter.notifyDataSetChanged();


            }
        });
    }


    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Back goes through the swipe-back helper inherited from BaseActivity rather than
                // a plain finish.
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                StringBuffer sb = new StringBuffer();
                StringBuffer sbName = new StringBuffer();
                Intent intent = new Intent();
                // For types 1 to 5, an empty choice shows the "请选择类型" error toast and leaves the
                // activity open with no result set.
                switch (type) {

                    case 1:
                        // A position of -1 means no row has been tapped yet. Any other value
                        // indexes baitData, which holds the names in the same order as the adapter
                        // rows.
                        if(selectAdapter.getmPosition()!=-1){
                            intent.putExtra("bait",baitData.get(selectAdapter.getmPosition()));
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            RxToast.error("请选择类型");
                        }
                        break;
                    case 2:

                        // Each selected item is appended with a leading comma, and substring(1)
                        // strips only the first one. For example, ids 3 and 7 chosen give ",3,7"
                        // and then "3,7", with names joined the same way. An empty buffer
                        // therefore means nothing was selected.
                        for (int i = 0; i < fishData.size(); i++) {
                            if (multipleAdapter.isSelected(i)) {
                                sb.append("," + fishData.get(i).getId());
                                sbName.append("," + fishData.get(i).getName());
                            }
                        }
                        if (!TextUtils.isEmpty(sb.toString())) {

                            String fish_type = sb.substring(1).toString();
                            String fish_name = sbName.substring(1).toString();
                            intent.putExtra("fish_type", fish_type);
                            intent.putExtra("fish_name", fish_name);
                            intent.putExtra("type", 2);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else {
                            RxToast.error("请选择类型");
                        }

                        break;
                    case 3:
                        if(selectAdapter.getmPosition()!=-1){
                            intent.putExtra("skill",skillData.get(selectAdapter.getmPosition()));
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            RxToast.error("请选择类型");
                        }
                        break;
                    case 4:
                        if(selectAdapter.getmPosition()!=-1){
                            intent.putExtra("long",longData.get(selectAdapter.getmPosition()));
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            RxToast.error("请选择类型");
                        }
                        break;
                    case 5:
                        // Same comma joining as type 2, but over placeData, returned under
                        // pond_type and pond_name with type 5.
                        for (int i = 0; i < placeData.size(); i++) {
                            if (multipleAdapter.isSelected(i)) {
                                sb.append("," + placeData.get(i).getId());
                                sbName.append("," + placeData.get(i).getName());
                            }
                        }
                        if (!TextUtils.isEmpty(sb.toString())) {
                            String pond_type = sb.substring(1).toString();
                            String pond_name = sbName.substring(1).toString();
                            intent.putExtra("pond_type", pond_type);
                            intent.putExtra("pond_name", pond_name);
                            intent.putExtra("type", 5);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else {
                            RxToast.error("请选择类型");
                        }
                        break;
                    default:
                        // Reached only when type is not 1 to 5; no result is set and the activity
                        // stays open.
                        RxToast.success("选择成功");
                        break;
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
        // Switching to content here means any empty or error state has to be shown after this
        // call, which is the order the presenter follows.
        loadingLayout.showContent();
    }

    @Override
    public void onFail() {
        loadingLayout.showError();
    }

    @Override
    public void setFishType(List<TagFishModel> fishModels) {
        if (fishModels != null) {
            fishData = fishModels;
            multipleAdapter.setData(fishModels);
        }else{
            loadingLayout.showEmpty();
        }

    }

    @Override
    public void setPlaceType(List<TagFishModel> placeType) {
        if (placeType != null) {
            placeData = placeType;
            multipleAdapter.setData(placeType);
        }else{
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void setFishSkill(List<TagFishModel> fishModels) {
        if (fishModels != null) {
            for(int i = 0;i<fishModels.size();i++){
                skillData.add(fishModels.get(i).getName());
            }
            selectAdapter.setData(skillData);
        }else{
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void setFishBait(List<TagFishModel> fishBait) {
        if (fishBait != null) {
            for(int i = 0;i<fishBait.size();i++){
                baitData.add(fishBait.get(i).getName());
            }

            selectAdapter.setData(baitData);
        }else{
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void setFishLong(List<TagFishModel> fishLong) {
        if (fishLong != null) {
            for(int i = 0;i<fishLong.size();i++){
                longData.add(fishLong.get(i).getName());
            }

            selectAdapter.setData(longData);
        }else{
            loadingLayout.showEmpty();
        }
    }
}
