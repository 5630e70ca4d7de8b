/*
 * Sends a bean as a JSON POST to baseUrl plus action on a shared cached thread pool, and parses
 * the answer into a NetResultBean of the given type. Each outcome reaches the callback through a
 * main-looper handler, so onSuccess and onFailed always run on the main thread. Network failures
 * map to NET_ERR, and unreadable or empty answers map to DATA_ERR. Nothing is retried here.
 */
package app.net.retry;

import android.os.Handler;
import android.os.Looper;

import com.common.pay.ErrorCode;
import com.common.pay.NetResultBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a bean as JSON and reads the JSON answer, off the main thread; the callback runs on the
 * main thread.
 */
public class NetRequester {

    private static final int TIMEOUT_MS = 15000;
    private static final Gson gson = new Gson();
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(final Object bean, final String baseUrl, final String action, final Type type, final NetCallback<NetResultBean> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    // The IOException covers a refused or broken connection, a 15 s timeout, and
                    // an HTTP status of 400 or more, where getInputStream throws.
                    answer = postJson(baseUrl + action, gson.toJson(bean));
                } catch (IOException e) {
                    fail(callback, ErrorCode.NET_ERR, e.toString());
                    return;
                }
                final NetResultBean result;
                try {
                    // Gson's JsonSyntaxException is a RuntimeException, so a body that is not JSON
                    // becomes DATA_ERR in the catch below.
                    result = gson.fromJson(answer, type);
                } catch (RuntimeException e) {
                    fail(callback, ErrorCode.DATA_ERR, e.toString());
                    return;
                }
                // Gson returns null for an empty body, which would otherwise reach onSuccess as
                // null.
                if (result == null) {
                    fail(callback, ErrorCode.DATA_ERR, "empty answer");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Logs on the worker thread, then posts onFailed to the main thread with the enum's string
     * code, for example "net_err" for NET_ERR.
     */
    private static void fail(final NetCallback<NetResultBean> callback, final ErrorCode errorCode, final String msg) {
        NetLog.log(NetConstants.LOG_TAG, "NetRequester---failed---" + errorCode.code + "," + msg);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(errorCode.code, msg);
            }
        });
    }

    /**
     * Returns the whole body decoded as UTF-8 and disconnects on every path, including when a
     * stream throws.
     */
    private static String postJson(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Copies in 4096-byte chunks until read returns -1, so the whole body is held in
                // memory at once.
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
