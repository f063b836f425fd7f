/*
 * Shows one page of post categories in a grid and opens a posting screen when one is tapped. The
 * page index comes from the "argument" bundle entry set by newInstance, and onCreate reads it
 * before onCreateView builds the grid and asks a BarClassPresenter for the category list. The
 * presenter answers through setClass, which keeps the first eight categories for page "0" and the
 * rest for page "1", then pushes that slice into the adapter. The click handler reads from that
 * same slice, so grid positions match list indices.
 */
package com.dl.hdfish.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.model.BarClassModel;
import com.dl.hdfish.ui.bar.send.fish.FishBarActivity;
import com.dl.hdfish.ui.bar.send.normal.NormalBarActivity;
import com.dl.hdfish.ui.homepage.adapter.HomeAddGridAdapter;
import com.dl.hdfish.ui.homepage.presenter.BarClassPresenter;
import com.dl.hdfish.ui.homepage.view.BarClassView;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.RxToast;

import java.util.ArrayList;
import java.util.List;

public class HomeAddFragment extends Fragment implements BarClassView {

    /**
     * Bundle key under which newInstance stores the page index and onCreate reads it back.
     */
    public static final String ARGUMENT = "argument";
    @BindView(R.id.home_add_grid)
    GridView homeAddGrid;

    private HomeAddGridAdapter gridAdapter;
    /**
     * data1 backs page "0" and data2 backs page "1"; each fragment fills only the one that matches
     * its argument.
     */
    private List<BarClassModel> data1 = new ArrayList<>();
    private List<BarClassModel> data2 = new ArrayList<>();
    private BarClassPresenter classPresenter;
    /**
     * Must be set before any click or presenter reply, since both compare it with equals, so pages
     * are created through newInstance.
     */
    private String mArgument;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArgument = bundle.getString(ARGUMENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_add, container, false);
        ButterKnife.bind(this, view);
        // The adapter is created before the request is sent, so setClass always finds gridAdapter
        // ready.
        initClassGrid();
        classPresenter = new BarClassPresenter(this);
        classPresenter.getModule();
        return view;
    }

    private void initClassGrid() {
        int screenWidth = DisplayUtil.getScreenWidth(getActivity());
        gridAdapter = new HomeAddGridAdapter(getContext());
        homeAddGrid.setAdapter(gridAdapter);
        // Each column gets a quarter of the screen width; for example, a 1080-pixel-wide screen
        // gives 270-pixel columns.
        homeAddGrid.setColumnWidth(screenWidth / 4);
        gridAdapter.notifyDataSetChanged();

        homeAddGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), FishBarActivity.class);
                Intent intent1 = new Intent(getContext(), NormalBarActivity.class);

                // Position indexes the slice this page shows, so on page "1" position 0 is
                // category 8 of the full list.
                if (mArgument.equals("0")) {

                    // A category whose id is "1" opens FishBarActivity and every other id opens
                    // NormalBarActivity; either way the id travels as "md_id".
                    if (data1.get(position).getId().equals("1")) {
                        intent.putExtra("md_id", data1.get(position).getId());
                        startActivity(intent);
                        // The forward animation plays on the host activity, and then its back
                        // handling runs.
                        BGASwipeBackHelper.executeForwardAnim(getActivity());
                        getActivity().onBackPressed();
                    } else {
                        intent1.putExtra("md_id", data1.get(position).getId());
                        startActivity(intent1);
                        BGASwipeBackHelper.executeForwardAnim(getActivity());
                        getActivity().onBackPressed();

                    }

                } else if (mArgument.equals("1")) {

                    if (data2.get(position).getId().equals("1")) {
                        intent.putExtra("md_id", data2.get(position).getId());
                        startActivity(intent);
                        BGASwipeBackHelper.executeForwardAnim(getActivity());
                        getActivity().onBackPressed();
                    } else {
                        intent1.putExtra("md_id", data2.get(position).getId());
                        startActivity(intent1);
                        BGASwipeBackHelper.executeForwardAnim(getActivity());
                        getActivity().onBackPressed();
                    }
                }
            }
        });
    }

    /**
     * Stores the page index in the arguments bundle, where onCreate finds it.
     */
    public static HomeAddFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        HomeAddFragment addFragment = new HomeAddFragment();
        addFragment.setArguments(bundle);
        return addFragment;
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
        if (classData != null) {
            // Page "0" takes indices 0 to 7 and page "1" takes 8 to the end. For example, 11
            // categories give 8 and 3. Each call replaces the page's previous slice.
            if (classData.size() > 8) {
                if (mArgument.equals("0")) {
                    data1 = new ArrayList<>();
                    for (int i = 0; i < 8; i++) {
                        data1.add(classData.get(i));
                    }
                    gridAdapter.setData(data1);
                    gridAdapter.notifyDataSetChanged();
                } else if (mArgument.equals("1")) {
                    data2 = new ArrayList<>();
                    for (int i = 8; i < classData.size(); i++) {
                        data2.add(classData.get(i));
                    }
                    gridAdapter.setData(data2);
                    gridAdapter.notifyDataSetChanged();
                }
            } else {
                // With eight or fewer categories, page "0" shares the presenter's list instead of
                // copying it. Any other page keeps its current data1, which is empty unless set
                // earlier.
                if (mArgument.equals("0")) {
                    data1 = classData;
                }
                gridAdapter.setData(data1);
                gridAdapter.notifyDataSetChanged();
            }

        }
    }
}
