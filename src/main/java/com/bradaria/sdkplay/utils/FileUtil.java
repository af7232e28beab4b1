/*
 * Writes and reads UTF-8 text files in a directory given relative to external storage. getSavePath
 * builds the absolute directory path. It uses the external storage root when its state is mounted
 * and the data directory otherwise, normalizes separators, and can create the directories. The
 * save and load methods both resolve their directory through it with creation turned on. Errors
 * are printed rather than thrown, so a caller sees only a missing write or a null result.
 */
package com.bradaria.sdkplay.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /**
     * One charset is used for encoding on save and decoding on load, so text written by one method
     * reads back unchanged through the other.
     */
    private static final String FILE_BYTE_ENCODING_TYPE = "utf-8";

    /**
     * 将字符串保存在指定路径下的文件里
     *
     * @param content
     *            要保存的字符串
     * @param filePath
     *            文件保存路径，SD卡基路径下的相对路径
     * @param fileName
     *            文件名，不包含路径的
     */
    public static void saveFileToSDCardCustomDir(String content,
            String filePath, String fileName) {
        BufferedOutputStream outputStream = null;
        try {
            // 是否存在SD卡
            if (isSDCardExists()) {
                // 获取保存目录路径
                String savePath = getSavePath(filePath, true);
                File file = new File(savePath);
                // 保存文件
                File file2 = new File(file, fileName);
                if (!file2.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                    file.createNewFile();
                }
                // FileOutputStream opened this way truncates an existing file, so the new content
                // fully replaces the old.
                outputStream = new BufferedOutputStream(new FileOutputStream(file2));
                outputStream.write(content.getBytes(FILE_BYTE_ENCODING_TYPE));
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The null check covers the unmounted path and any failure before the stream was
            // opened; close also flushes the buffer.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 从SD卡获取数据
     *
     * @param path
     *            SD卡基路径下的相对路径
     * @param fileName
     *            文件名
     * @return
     */
    public static String loadFileFromSDCard(String path, String fileName) {
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        // Unlike the save method, this does not check that storage is mounted, so getSavePath may
        // fall back to the data directory. Because creation is on, it also creates the directory
        // even though it is only reading.
        String savePath = getSavePath(path, true);
        File file = new File(savePath);
        File file2 = new File(file, fileName);
        // A missing file returns null. A read or decoding failure is logged and then also falls
        // through to null.
        if (file2.exists()) {
            outputStream = new ByteArrayOutputStream();
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file2));
                // The file is read in 8 KB chunks until read returns -1. Each pass writes exactly
                // len bytes, so a short last chunk adds no stray bytes.
                byte buf[]= new byte[1024 * 8];
                int len;
                while ((len = inputStream.read(buf))!= -1) {
                    outputStream.write(buf, 0, len);
                    outputStream.flush();
                }
                byte[] data=outputStream.toByteArray();
                return new String(data,FILE_BYTE_ENCODING_TYPE);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // outputStream is always set before the try, so only inputStream needs a null
                    // check.
                    outputStream.close();
                    if (null != inputStream) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取SD卡基路径
     *
     * @return
     */
    public static String getSDCardBaseDir() {
        // Returns null when external storage is not mounted.
        if (isSDCardExists()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }

    /**
     * 检测SD卡是否存在
     *
     * @return
     */
    public static boolean isSDCardExists() {
        // Only the fully mounted state counts, so read-only storage returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /***
     * 获得可用的保存路径
     *
     * @param path
     *            相对path
     * @param createMkdir
     *            是否创建相对目录
     * @return
     */
    public static String getSavePath(String path, boolean createMkdir) {
        String baseDir = "";
        if (isSDCardExists()) {
            baseDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            baseDir = Environment.getDataDirectory().getAbsolutePath();
        }

        // For example, a base of "/storage/emulated/0" and a path of "/Android/data/x" give
        // "/storage/emulated/0/Android/data/x/". Only one leading separator is stripped. A null or
        // empty path yields the base with a trailing separator.
        if (!baseDir.endsWith(File.separator)) {
            baseDir += File.separator;
        }

        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith(File.separator)) {
                baseDir += path.substring(1);
            } else {
                baseDir += path;
            }
            if (!baseDir.endsWith(File.separator)) {
                baseDir += File.separator;
            }
        }
        if (createMkdir) {
            File file = new File(baseDir);
            if (!file.exists()) {
                // The result of mkdirs is not checked, so a failure only shows up when a file in
                // the directory is opened.
                file.mkdirs();
            }
        }
        return baseDir;
    }
}
