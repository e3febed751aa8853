/*
 * Logs each analytics event through one shared instance, as a single info line made of the key, a
 * space and the map's text, so insertion order shows when the map keeps one.
 */
package com.belrenor.events;

import java.util.Map;
import java.util.logging.Logger;

/**
 * Records analytics events in the log "com.belrenor.events".
 */
public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    private static final Logger LOG = Logger.getLogger("com.belrenor.events");

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void track(String key, Map<String, String> event) {
        LOG.info(key + " " + event);
    }
}
