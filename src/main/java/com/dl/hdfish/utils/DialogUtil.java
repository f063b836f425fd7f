/*
 * Offers static factories for the app's dialog types, plus a shared photo picker. The loading
 * dialog lives in one static field shared by every caller, so any page's dismiss closes whichever
 * loading dialog is open. uploadPhoto and uploadMultiplePhoto both go through showPhotoChoice,
 * which uses limit to choose between a single and a multiple gallery pick.
 */
package com.dl.hdfish.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.dialog.DialogImgText;
import com.dl.hdfish.custom_view.dialog.DialogInput;
import com.dl.hdfish.custom_view.dialog.DialogSingSure;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.custom_view.dialog.DialogUpdate;
import com.dl.hdfish.custom_view.dialog.DialogVertical;
import com.dl.hdfish.custom_view.dialog.DialogVerticalCancel;
import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * 对话框工具类。build* 只创建并填好文字，由调用处设置监听并 show()；
 * 加载框例外：buildLoading 直接显示，dismiss() 关闭，同一时间只有一个。
 */
public class DialogUtil {

    /**
     * Static, so it holds a Dialog built on whatever Context was last passed in until dismiss
     * clears it.
     */
    private static Dialog loadingDialog;

    /**
     * Private so the class is used only through its static methods.
     */
    private DialogUtil() {
    }

    /**
     * 显示"加载中..."，已有的加载框先关闭。
     */
    public static void buildLoading(Context context) {
        // Closing first means a second call never leaves the earlier dialog showing with no
        // reference to it.
        dismiss();
        // Showing a dialog on a finishing Activity fails with a window token error, so nothing is
        // shown. A non-Activity context skips this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        loadingDialog = new Dialog(context, R.style.CustomViewDialog);
        loadingDialog.setContentView(R.layout.cv_dialog_loading);
        // Only outside touches are blocked; the back key can still cancel the dialog, which leaves
        // loadingDialog set but not showing, a case dismiss handles through isShowing.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    public static void dismiss() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 所在页面已销毁
                LogUtils.e("loading dismiss: " + e.getMessage());
            }
            // Cleared even when dismiss threw, so the next buildLoading starts fresh and the dead
            // page is no longer referenced.
            loadingDialog = null;
        }
    }

    /**
     * 标题 + 内容 + 取消/确定
     */
    public static DialogSureCancel buildSCDialog(Context context, String title, String content) {
        DialogSureCancel dialog = new DialogSureCancel(context);
        dialog.setTitle(title);
        dialog.setContent(content);
        return dialog;
    }

    /**
     * 竖排 1~3 个按钮，第 2、3 个按钮文字为空时隐藏。
     */
    public static DialogVertical buildVerticalDialog(Context context, String btn1, String btn2, String btn3) {
        // The flags are passed in the order btn3, then btn2. btn1 has no flag and is set as given.
        // For example, ("Camera", "Gallery", "") gives false for btn3 and true for btn2.
        DialogVertical dialog = new DialogVertical(context, !TextUtils.isEmpty(btn3), !TextUtils.isEmpty(btn2));
        dialog.setmButton1(btn1);
        dialog.setmButton2(btn2);
        dialog.setmButton3(btn3);
        return dialog;
    }

    /**
     * 五个选项 + 关闭图标（选项文字在布局里）
     */
    public static DialogVerticalCancel buildVerticalCancelDialog(Context context) {
        return new DialogVerticalCancel(context);
    }

    /**
     * 图片 + 文字的提示框
     */
    public static DialogImgText buildImgTextDialog(Context context, int imgId, String text) {
        DialogImgText dialog = new DialogImgText(context);
        dialog.setImg(imgId);
        dialog.setText(text);
        return dialog;
    }

    /**
     * 文字 + 一个确定按钮
     */
    public static DialogSingSure buildSingleDialog(Context context, String text) {
        DialogSingSure dialog = new DialogSingSure(context);
        dialog.setDialogText(text);
        return dialog;
    }

    public static DialogUpdate buildUpdateDialog(Context context) {
        return new DialogUpdate(context);
    }

    /**
     * 输入框，content 为预先填入的内容
     */
    public static DialogInput buildInputDialog(Context context, String title, String content) {
        DialogInput dialog = new DialogInput(context);
        dialog.setTitle(title);
        dialog.setContent(content);
        return dialog;
    }

    /**
     * 选一张图：拍照或从相册选择，结果回调到页面的 takeSuccess。
     */
    public static void uploadPhoto(Activity activity, final TakePhoto takePhoto) {
        // A limit of 1 makes the gallery button pick a single image.
        showPhotoChoice(activity, takePhoto, 1);
    }

    /**
     * 选多张图：拍照（一张）或从相册最多选 limit 张。
     */
    public static void uploadMultiplePhoto(Activity activity, final TakePhoto takePhoto, int limit) {
        // limit is the number of images still allowed; at 0 or below a warning toast is shown and
        // no dialog opens.
        if (limit <= 0) {
            RxToast.warning("图片数量已达上限");
            return;
        }
        showPhotoChoice(activity, takePhoto, limit);
    }

    /**
     * Every button handler dismisses the dialog first, so it never stays open over the camera or
     * gallery screen.
     */
    private static void showPhotoChoice(Activity activity, final TakePhoto takePhoto, final int limit) {
        final DialogVertical dialog = buildVerticalDialog(activity, "拍照", "从相册选择", "取消");
        dialog.setOnBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Naming the file by the current time in milliseconds keeps each capture in a
                // separate file. Capture always yields one photo, whatever the limit.
                File file = new File(RxFileUtils.getImgDir(), System.currentTimeMillis() + ".jpg");
                takePhoto.onPickFromCapture(Uri.fromFile(file));
            }
        });
        dialog.setOnBtn2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // For example, uploadMultiplePhoto with a limit of 3 calls onPickMultiple(3),
                // while uploadPhoto passes 1 and so reaches onPickFromGallery.
                if (limit > 1) {
                    takePhoto.onPickMultiple(limit);
                } else {
                    takePhoto.onPickFromGallery();
                }
            }
        });
        dialog.setOnBtn3Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is sent to TakePhoto.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
