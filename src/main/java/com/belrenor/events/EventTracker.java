/*
 * Passes each stage of a request to shared singletons under its request key: errors go to
 * analytics as built events, stream bodies go to the stream store, and responses go to the
 * response dispatcher.
 */
package com.belrenor.events;

import com.belrenor.network.BaseRequest;
import com.belrenor.response.Response;
import com.belrenor.response.ResponseDispatcher;
import com.belrenor.storage.StreamStore;
import com.belrenor.util.EventBuilder;

import java.io.InputStream;
import java.util.Map;

public class EventTracker extends BaseRequest {

    private final String simpleName;

    public EventTracker(String key) {
        super(key);
        this.simpleName = getClass().getSimpleName();
    }

    @Override
    protected void onError(String error, String message) {
        AnalyticsManager.getInstance().track(this.requestKey, EventBuilder.create(error, message));
    }

    @Override
    protected Map<String, String> getHeaders() {
        return null;
    }

    @Override
    protected void prepare() {
    }

    @Override
    protected boolean handleStream(InputStream inputStream) {
        // Returns the store's own save result, so the store decides whether stream handling
        // succeeded.
        return StreamStore.getInstance().save(this.requestKey, inputStream, 3);
    }

    @Override
    protected void handleResult(Response response) {
        // Forwards the response unchanged; this class adds no processing of its own.
        ResponseDispatcher.getInstance().dispatch(this.requestKey, response, 5);
    }

    @Override
    protected void onComplete(String key, String outcome) {
    }
}
