package org.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Part of the xUtils3 stand-in (see org.xutils.x): a URL and its query parameters.
 */
public class RequestParams {
    private String uri;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    /**
     * Appends into the URI itself; xUtils keeps parameters apart from getUri's value.
     */
    public void addParameter(String name, Object value) {
        try {
            uri += (uri.contains("?") ? "&" : "?") + URLEncoder.encode(name, "UTF-8") + "="
                    + URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUri() {
        return uri;
    }
}
