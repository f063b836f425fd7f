/*
 * Stores the logged-in UserModel as JSON under the preferences key "userInfo" and reads it back
 * with Gson. getToken reads that record and returns its token.
 */
package com.dl.hdfish.utils;

import android.content.Context;

import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.google.gson.Gson;

public class UserInfoUtils {
    public static final String USER_INFO = "userInfo";
    public static void setUserInfo(Context context, UserModel user) {
        Gson gson = new Gson();

        // A null user is ignored, so the record stored before stays in place.
        if(user!=null){

            PreferencesUtils.putString(context, USER_INFO, gson.toJson(user));
            LogUtils.i("存入成功");
        }
    }

    private static UserModel user;

    public static UserModel getUserInfo(Context context) {
        String userInformationUtils = PreferencesUtils.getString(context, USER_INFO);
        Gson gson = new Gson();
        // Returns null when nothing is stored or the stored string is empty.
        if (userInformationUtils != null && !userInformationUtils.isEmpty()) {
            return gson.fromJson(userInformationUtils, UserModel.class);
        }
        return null;
    }

    public static String getToken(Context context) {
        // Reads and parses preferences again on every call, and also keeps the result in the
        // static user field.
        user = getUserInfo(context);
        if (user != null) {
            return user.getToken();
        } else {

            return null;
        }
    }

}
