/*
 * Path of the screenshot folder on external storage. It is worked out once at class load and ends
 * with a separator, so a file name can be appended directly.
 */
package com.bradaria.sdkplay.utils;

import android.os.Environment;

import java.io.File;

public class FileDirectoryUtils {
    /** 截图保存目录 */
    public static final String Photo_Save_Dir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "bradaria" + File.separator;
}
