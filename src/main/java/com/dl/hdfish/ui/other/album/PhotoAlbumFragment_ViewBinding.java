/*
 * Uses ButterKnife to find the photo_list RecyclerView under the given root view and store it in
 * the target's photoList. unbind later clears that field and drops the target, so a second unbind
 * is rejected.
 */
package com.dl.hdfish.ui.other.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds PhotoAlbumFragment's views into its fields.
 */
public class PhotoAlbumFragment_ViewBinding<T extends PhotoAlbumFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoAlbumFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if photo_list is absent or not a RecyclerView, so the layout passed in must contain
    // it.
    target.photoList = Utils.findRequiredViewAsType(source, R.id.photo_list, "field 'photoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoList = null;

    this.target = null;
  }
}
