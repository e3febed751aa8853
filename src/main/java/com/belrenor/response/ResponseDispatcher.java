package com.belrenor.response;

import java.util.logging.Logger;

/**
 * Hands parsed replies on to the log "com.belrenor.response".
 */
public class ResponseDispatcher {
    /**
     * Built before LOG is assigned, so the constructor must not use LOG.
     */
    private static final ResponseDispatcher INSTANCE = new ResponseDispatcher();
    private static final Logger LOG = Logger.getLogger("com.belrenor.response");

    public static ResponseDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * key: the request the reply answers; channel: the number of the stream the reply is
     * dispatched on. Both are written with it.
     */
    public void dispatch(String key, Response response, int channel) {
        // Key "a", channel 2 and status 200 give "a channel 2: 200 " followed by the body.
        LOG.info(key + " channel " + channel + ": " + response);
    }
}
