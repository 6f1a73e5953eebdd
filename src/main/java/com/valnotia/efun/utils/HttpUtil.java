package com.valnotia.efun.utils;

import android.content.Context;

import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.database.dao.GetDatasFormatDao;
import com.valnotia.efun.database.table.GetDatasFormatInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * The app's HTTP client. Every call blocks, so it runs inside a background task. It returns the
 * response body as a String and throws IOException on a network failure or a non-200 status;
 * the callers turn that into "". The login token travels as a "token" form field the callers put
 * in their maps. In debug mode each request is written to the GetDatasFormatDao log.
 */
public class HttpUtil {

    private static final int TIMEOUT = 30000;
    private static final String CHARSET = "UTF-8";
    private static final String BOUNDARY = "----EfunFormBoundary7MA4YWxkTrZu0gW";

    public static String postFormData(Context context, String url, Map<String, ?> params) throws IOException {
        return postFormData(context, url, params, true);
    }

    /**
     * POSTs params form-encoded. saveLog false keeps the request out of the debug log (used when
     * a logged request is sent again from GetDatasFormatDetailsAty).
     */
    public static String postFormData(Context context, String url, Map<String, ?> params, boolean saveLog) throws IOException {
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
        byte[] body = encodeParams(params).getBytes(CHARSET);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
        String result = read(conn);
        if (saveLog) {
            saveLog(context, url, params, result);
        }
        return result;
    }

    /**
     * GET with params appended to the url as a query string; null params send the url as it is.
     */
    public static String getByMap(Context context, String url, Map<String, ?> params) throws IOException {
        String query = encodeParams(params);
        String fullUrl = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        String result = read(open(fullUrl));
        saveLog(context, url, params, result);
        return result;
    }

    public static String get(Context context, String url) throws IOException {
        return get(context, url, true);
    }

    public static String get(Context context, String url, boolean saveLog) throws IOException {
        String result = read(open(url));
        if (saveLog) {
            saveLog(context, url, null, result);
        }
        return result;
    }

    /**
     * Uploads one image as multipart field "file" together with the token.
     */
    public static String uploadImage(Context context, String url, String token, String path) throws IOException {
        String[] names = {"file"};
        String[] paths = {path};
        return upload(context, url, token, names, paths);
    }

    public static String uploadImageList(Context context, String url, String token, List<String> paths) throws IOException {
        return uploadImageList(context, url, token, paths, "file");
    }

    /**
     * Uploads every image under the same field name.
     */
    public static String uploadImageList(Context context, String url, String token, List<String> paths, String fileKey) throws IOException {
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = fileKey;
        }
        return upload(context, url, token, names, paths.toArray(new String[0]));
    }

    /**
     * Uploads the images as separate fields file0, file1, ...
     */
    public static String uploadImageListNew(Context context, String url, String token, List<String> paths) throws IOException {
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = "file" + i;
        }
        return upload(context, url, token, names, paths.toArray(new String[0]));
    }

    public static boolean isIntArray(Object value) {
        return value instanceof int[];
    }

    public static boolean isStrngArray(Object value) {
        return value instanceof String[];
    }

    private static String upload(Context context, String url, String token, String[] names, String[] paths) throws IOException {
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        OutputStream out = conn.getOutputStream();
        try {
            if (token != null) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n"
                        + token + "\r\n").getBytes(CHARSET));
            }
            for (int i = 0; i < paths.length; i++) {
                File file = new File(paths[i]);
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + names[i]
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/*\r\n\r\n").getBytes(CHARSET));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes(CHARSET));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(CHARSET));
        } finally {
            out.close();
        }
        String result = read(conn);
        saveLog(context, url, null, result);
        return result;
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setUseCaches(false);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + conn.getURL());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                copy(in, bytes);
            } finally {
                in.close();
            }
            return bytes.toString(CHARSET);
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * key=value pairs joined by "&", values URL-encoded; a null value is sent empty and an
     * int or String array repeats its key once per element.
     */
    private static String encodeParams(Map<String, ?> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (isIntArray(value)) {
                for (int v : (int[]) value) {
                    appendPair(sb, entry.getKey(), String.valueOf(v));
                }
            } else if (isStrngArray(value)) {
                for (String v : (String[]) value) {
                    appendPair(sb, entry.getKey(), v);
                }
            } else {
                appendPair(sb, entry.getKey(), value == null ? "" : String.valueOf(value));
            }
        }
        return sb.toString();
    }

    private static void appendPair(StringBuilder sb, String key, String value) throws IOException {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(URLEncoder.encode(key, CHARSET)).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, CHARSET));
    }

    /**
     * Writes url, the sent map (as Map.toString, which GetDatasFormatDetailsAty turns back into
     * a query string), the body and the time. Only in debug mode, when DatabaseHelper has made the
     * table; a failure here never affects the request.
     */
    private static void saveLog(Context context, String url, Map<String, ?> params, String result) {
        BaseApplication app = BaseApplication.getInstance();
        if (app == null || !app.debugMode) {
            return;
        }
        try {
            GetDatasFormatInfo info = new GetDatasFormatInfo();
            info.setUrl(url);
            info.setUploatDatas(params == null ? "" : params.toString());
            info.setDownloatDatas(result);
            info.setTime(System.currentTimeMillis());
            new GetDatasFormatDao(context).create(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
