package com.dl.hdfish.custom_view.dialog.dialogWheel;

/// Text wheel adapter interface.

public interface WheelAdapter {

    /// Gets items count
    /// return the items count

    public int getItemsCount();


    ///  Gets a item element associated with the specified position.
    ///  @param index the item index
    ///  return the item text element

    public  String getItem(int index) ;

    ///  Gets maximum item length.



    public int getMaximumLength() ;


}
