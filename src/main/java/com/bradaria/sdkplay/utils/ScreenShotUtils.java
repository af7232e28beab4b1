/*
 * Captures the current activity's whole window as a bitmap and writes it as a PNG into
 * FileDirectoryUtils.Photo_Save_Dir. Success or failure is reported with a toast. The window's
 * drawing cache is enabled and built before the bitmap is made, and destroyed after saving.
 */
package com.bradaria.sdkplay.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotUtils {
    private static final String SHOT_FILE_NAME = "userInfo.png";

    public static void myShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // 允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);
        // buildDrawingCache must run before getDrawingCache so the cache holds the current window
        // contents.
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        saveImageToGallery(bitmap, SHOT_FILE_NAME);
        view.destroyDrawingCache();
    }

    /**
     * 保存图片到图库
     */
    private static void saveImageToGallery(Bitmap bitmap, String fileName) {
        File files = new File(FileDirectoryUtils.Photo_Save_Dir);
        if (!files.exists()) {
            // mkdir creates only the last directory level, so if a parent is missing it fails and
            // no file is written.
            if (!files.mkdir()) {
                UiUtil.showToast("目录创建失败！");
                return;
            }
        }
        File imageFile = new File(files, fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imageFile);
            if (bitmap != null) {
                // PNG is lossless, so the quality value 80 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            }
            fos.flush();
            fos.close();
            UiUtil.showToast("图片保存成功！\n" + FileDirectoryUtils.Photo_Save_Dir + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            UiUtil.showToast("图片保存失败！");
        } catch (IOException e) {
            e.printStackTrace();
            UiUtil.showToast("图片保存失败！");
        }
    }
}
