package org.xutils;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Part of the xUtils3 stand-in (see x): a GET whose reply body is parsed as a JSON object.
 */
public class HttpManager {

    /**
     * Calls onSuccess with the parsed reply, or onError for a failed connection, an HTTP error
     * status or a body that is no JSON object (isOnCallback true when onSuccess itself threw), and
     * onFinished last, all on the main thread.
     */
    @SuppressWarnings("unchecked")
    public <T> void get(final RequestParams params, final Callback.CommonCallback<T> callback) {
        x.POOL.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Throwable error = null;
                try {
                    result = new JSONObject(new String(read(params.getUri()), "UTF-8"));
                } catch (Throwable e) {
                    error = e;
                }
                final Object finalResult = result;
                final Throwable finalError = error;
                x.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (finalError == null) {
                                callback.onSuccess((T) finalResult);
                            } else {
                                callback.onError(finalError, false);
                            }
                        } catch (Throwable e) {
                            callback.onError(e, true);
                        } finally {
                            callback.onFinished();
                        }
                    }
                });
            }
        });
    }

    static byte[] read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
