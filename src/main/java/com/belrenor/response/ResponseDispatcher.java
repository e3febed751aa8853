package com.belrenor.response;

import java.util.logging.Logger;

/**
 * Hands parsed replies on to the log "com.belrenor.response".
 */
public class ResponseDispatcher {
    private static final ResponseDispatcher INSTANCE = new ResponseDispatcher();
    private static final Logger LOG = Logger.getLogger("com.belrenor.response");

    public static ResponseDispatcher getInstance() {
        return INSTANCE;
    }

    /** channel: the number of the stream the reply is dispatched on, written with it. */
    public void dispatch(Response response, int channel) {
        LOG.info("channel " + channel + ": " + response);
    }
}
