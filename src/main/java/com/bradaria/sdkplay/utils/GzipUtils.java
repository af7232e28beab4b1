/*
 * Turns text into gzip-compressed data carried in a String, and back again. compress encodes the
 * text as UTF-8, gzips it in memory, and maps each compressed byte to one char through ISO-8859-1,
 * which pairs every byte value with exactly one char. uncompress reverses that mapping to recover
 * the exact bytes, then gunzips them and decodes UTF-8. Null and empty input are returned
 * unchanged, and an IOException is printed and yields null.
 */
package com.bradaria.sdkplay.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * 压缩
     * @param str 压缩前 字符串
     * @return
     */
    public static String compress(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            byte[] bytes = str.getBytes("utf-8");
            gzip = new GZIPOutputStream(out);
            gzip.write(bytes);
            // The stream must be closed before reading out, because close writes the gzip trailer;
            // reading earlier would give truncated data.
            gzip.close();
            return out.toString("ISO-8859-1");
        } catch (IOException e) {
            System.out.println(e);
            str = null;
            return str;
        }
    }

    /**
     * 解压缩
     * @param str 压缩后 字符串
     * @return
     */
    public static String uncompress(String str) {

        if (str == null || str.length() == 0) {
            return str;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in;
        try {
            // This must use the same charset as compress. Another charset could change bytes above
            // 0x7F and corrupt the gzip data.
            byte[] bytes = str.getBytes("ISO-8859-1");
            in = new ByteArrayInputStream(bytes);//内存流
            try (GZIPInputStream gunzip = new GZIPInputStream(in)) {//在内存流的base上进行 解压缩封装，用完关闭
                byte[] buffer = new byte[256];
                int n;
                // The loop ends when read returns -1. Input that is not gzip makes the
                // GZIPInputStream constructor throw IOException, which the outer catch turns into
                // null.
                while ((n = gunzip.read(buffer)) >= 0) {//循环读取  每次读取到的byte数量 为n
                    out.write(buffer, 0, n);//读取内容
                }
            }
            return out.toString("utf-8");
        } catch (IOException e) {
            System.out.println(e);
            str = null;
            return str;
        }
    }

}
