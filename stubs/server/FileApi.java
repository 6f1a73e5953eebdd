package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Part of the backend stand-in (see StubServer): the update packages that the versions of the
 * seed name in their "link" (e.g. mall/file/app/efun-1.0.apk), served as 64 KiB of filler bytes
 * with their length, as DownloadService fetches them. Other names get 404.
 */
class FileApi {

    static final int SIZE = 64 * 1024;

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean known = false;
        for (Object o : Store.get().list("appVersions")) {
            known |= ((JSONObject) o).getString("link").endsWith(path);
        }
        byte[] body = new byte[known ? SIZE : 0];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        StubServer.log(ex.getRequestMethod() + " " + path + (known ? "" : " -> 404"));
    }
}
