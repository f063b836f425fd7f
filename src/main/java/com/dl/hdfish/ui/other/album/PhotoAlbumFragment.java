/*
 * Album page fragment that gets an AutoViewPager through a Parcelable ViewBundle argument and
 * registers its inflated view with that pager. It then shows a RecyclerView backed by
 * PhotoAlbumAdapter. It must be created with newInstance, because onCreate reads the argument
 * bundle without a null check.
 */
package com.dl.hdfish.ui.other.album;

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
import com.dl.hdfish.ui.other.adapter.PhotoAlbumAdapter;
import com.dl.hdfish.ui.personal.signin.model.ViewBundle;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumFragment extends Fragment {
    @BindView(R.id.photo_list)
    RecyclerView photoList;

    private List<String> data = new ArrayList<>();

    private AutoViewPager viewPager;

    public static PhotoAlbumFragment newInstance(ViewBundle viewBundle) {
        Bundle args = new Bundle();
        args.putParcelable("viewBundle", viewBundle);
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBundle viewBundle = getArguments().getParcelable("viewBundle");
        // A missing ViewBundle leaves viewPager null, and then onCreateView skips registration.
        viewPager = viewBundle != null ? viewBundle.getViewPager() : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_album, container, false);
        if (viewPager != null) {
            // Registers this view with the pager as the object for page index 1.
            viewPager.setObjectForPosition(view, 1);
        }
        // Binding must come before initList, which reads photoList.
        ButterKnife.bind(this, view);
        initData();
        initList();

        return view;
    }

    private void initList() {
        // No data is set on the adapter here.
        PhotoAlbumAdapter albumAdapter = new PhotoAlbumAdapter(photoList);
        photoList.setAdapter(albumAdapter);
        // Since the list is not focusable and has nested scrolling off, it doesn't take focus and
        // doesn't dispatch nested scroll events to an enclosing scrolling parent.
        photoList.setFocusable(false);
        photoList.setNestedScrollingEnabled(false);
    }

    /**
     * Appends to data without clearing it, so a second onCreateView on the same instance leaves
     * sixteen entries.
     */
    private void initData() {
        data.add("2017-11-11");
        data.add("2017-11-01");
        data.add("2017-10-11");
        data.add("2017-9-1");
        data.add("2017-8-8");
        data.add("2017-7-5");
        data.add("2017-6-2");
        data.add("2017-5-4");
    }
}
