// Stand-in for the Baidu map SDK (com.baidu.mapapi): start-up of the map SDK. No key check or
// network is involved here, so neither error broadcast is ever sent.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static final String SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "com.baidu.mapapi.permission_check_error";
    /** The same broadcast under its misspelled name. */
    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR;
    public static final String SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR = "com.baidu.mapapi.network_error";

    /** Nothing to set up: the stand-in map needs no key, engine or network. */
    public static void initialize(Context context) {
    }
}
