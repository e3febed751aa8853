package com.belrenor.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventBuilder {
    /** An analytics event from a name and its detail. */
    public static Map<String, String> create(String name, String detail) {
        // Insertion order keeps name before detail when the map is logged.
        Map<String, String> event = new LinkedHashMap<>();
        event.put("name", name);
        event.put("detail", detail);
        return event;
    }
}
