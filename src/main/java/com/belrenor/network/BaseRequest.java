package com.belrenor.network;

import com.belrenor.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A GET request whose outcomes go to the hooks below. run() calls prepare(), sends the request
 * with getHeaders(), then hands a JSON or text body, parsed, to handleResult() and any other body
 * as a stream to handleStream(); an error status or I/O failure goes to onError(), and
 * onComplete() always ends the run.
 */
public abstract class BaseRequest {
    protected final String requestKey;

    public BaseRequest(String key) {
        this.requestKey = key;
    }

    protected abstract void prepare();

    protected abstract Map<String, String> getHeaders();

    protected abstract boolean handleStream(InputStream inputStream);

    protected abstract void handleResult(Response response);

    protected abstract void onError(String error, String message);

    protected abstract void onComplete(String key, String outcome);

    /**
     * Runs the request against url; true when the body was handled.
     */
    public boolean run(String url) {
        // prepare() runs before the URL is parsed, so it runs even for a malformed URL. That
        // MalformedURLException is an IOException and reaches onError.
        prepare();
        // Stays "error" on the early return and on any exception, so onComplete in finally always
        // gets an outcome.
        String outcome = "error";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            Map<String, String> headers = getHeaders();
            if (headers != null) {
                headers.forEach(connection::setRequestProperty);
            }
            int status = connection.getResponseCode();
            // For 4xx and 5xx the body is not read, and the status code as text is the error.
            if (status >= 400) {
                onError(String.valueOf(status), connection.getResponseMessage());
                return false;
            }
            String type = connection.getContentType();
            // The body is closed once handleStream returns, so the hook must read it before
            // returning.
            try (InputStream body = connection.getInputStream()) {
                boolean handled;
                // This is a prefix match, so "application/json; charset=utf-8" counts. A missing
                // type goes to handleStream.
                if (type != null && (type.startsWith("application/json") || type.startsWith("text/"))) {
                    // Decoded as UTF-8, whatever charset the type names.
                    handleResult(new Response(status, new String(readAll(body), StandardCharsets.UTF_8)));
                    handled = true;
                } else {
                    handled = handleStream(body);
                }
                outcome = handled ? "ok" : "unhandled";
                return handled;
            }
        } catch (IOException e) {
            // getMessage may be null, and String.valueOf turns that into "null".
            onError(e.getClass().getSimpleName(), String.valueOf(e.getMessage()));
            return false;
        } finally {
            onComplete(requestKey, outcome);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
