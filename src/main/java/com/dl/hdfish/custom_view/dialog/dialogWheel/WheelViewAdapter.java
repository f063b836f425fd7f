package com.dl.hdfish.custom_view.dialog.dialogWheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {


	/**
	 * Gets items count
	 * return the count of wheel items
	 */
    public int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * @param index the item index
	 * @param cachedView the old item view, can be reused if it is not null
	 * @param parent the parent wheel
	 * return not null. the item view that represent a wheel item by its index
	 */
    public View getItem(int index, View cachedView, ViewGroup parent) ;
	
	/**
	 * Get an empty wheel item.
	 *
	 * @param convertView the old item view, can be reused if it is not null
	 * @param parent the parent wheel
	 * return not null. the empty item view
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	/**
	 * Register a DataSetObserver to be notified when the data set changes.
	 *
	 * @param observer the object that gets notified when the data set changes.
	 */
	 void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister the previously registered DataSetObserver object.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
	
}
