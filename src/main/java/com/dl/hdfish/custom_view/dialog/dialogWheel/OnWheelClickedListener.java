package com.dl.hdfish.custom_view.dialog.dialogWheel;

/**
 * itemIndex identifies the clicked item; the wheel is passed alongside it.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
