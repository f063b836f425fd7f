package com.dl.hdfish.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件与缓存目录工具类。应用文件都放在外部存储的 HDFish 目录下。
 */
public class RxFileUtils {

    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HDFish/";

    /**
     * 下载视频的目录，以 "/" 结尾，调用处直接拼接文件名
     */
    public static String VIDEO_FILE_PATH = ROOT_PATH + "video/";

    private RxFileUtils() {
    }

    /**
     * 拍照、裁剪、压缩图片存放的目录（不存在时创建），即"清除缓存"清理的目录
     */
    public static String getImgDir() {
        File dir = new File(ROOT_PATH + "img/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除目录下的所有文件和子目录，保留目录本身。目录不存在也算清除成功。
     *
     * @return 是否全部删除
     */
    public static boolean cleanCustomCache(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return true;
        }
        return deleteChildren(dir);
    }

    private static boolean deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return true;
        }
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) {
                ok &= deleteChildren(file);
            }
            ok &= file.delete();
        }
        return ok;
    }
}
