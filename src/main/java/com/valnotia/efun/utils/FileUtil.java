package com.valnotia.efun.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Camera temp files and saving images to the gallery.
 */
public class FileUtil {

    /**
     * A new empty JPEG file for the camera to write into, in the app's external pictures folder
     * (its cache folder when there is no external storage).
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }

    /**
     * Downloads url into dirPath/fileName on a background thread and announces it to the gallery.
     * Returns at once; a failure is only printed.
     */
    public static void downloadFile(final Context context, final String url, final String dirPath, final String fileName) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(dirPath);
                    dir.mkdirs();
                    File file = new File(dir, fileName);
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    InputStream in = conn.getInputStream();
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                        in.close();
                        conn.disconnect();
                    }
                    scanFile(appContext, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Saves the bitmap as a PNG in the DCIM folder and announces it to the gallery.
     */
    public static void SavePhoto(Context context, Bitmap bitmap) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".png");
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            scanFile(context, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void scanFile(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
