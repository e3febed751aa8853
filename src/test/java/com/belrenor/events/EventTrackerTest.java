/*
 * Runs EventTracker against a loopback HttpServer on a system-chosen port. A log handler records
 * each message of two loggers as "logger message". setUp attaches the handler and tearDown
 * detaches it and stops the server, since loggers are shared by the whole process and would keep
 * capturing in later tests. The single test runs the tracker three times with one key, covering an
 * error reply, a stored stream and a JSON result.
 */
package com.belrenor.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** An EventTracker run against a local server, with each of its three outcomes. */
public class EventTrackerTest {
    private HttpServer server;
    private String base;
    /** held here: the log keeps only weak references to its loggers */
    private final Logger events = Logger.getLogger("com.belrenor.events");
    private final Logger responses = Logger.getLogger("com.belrenor.response");
    private final List<String> logged = new CopyOnWriteArrayList<>();
    private final Handler capture = new Handler() {
        @Override
        public void publish(LogRecord record) {
            logged.add(record.getLoggerName() + " " + record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets 200 except /missing, which gets 404. /result answers JSON, and any other
        // path answers video-bytes typed video/mp4.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.equals("/result") ? "{\"ok\":true}" : "video-bytes").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", path.equals("/result") ? "application/json" : "video/mp4");
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        events.addHandler(capture);
        responses.addHandler(capture);
    }

    @After
    public void tearDown() {
        server.stop(0);
        events.removeHandler(capture);
        responses.removeHandler(capture);
    }

    @Test
    public void errorIsTrackedStreamIsStoredAndResultIsDispatched() throws Exception {
        // A fresh key per run keeps files left by earlier runs out of the name filter below.
        String key = "clip-" + System.nanoTime();

        assertFalse(new EventTracker(key).run(base + "/missing"));
        // After the failing run the list must hold exactly this one record, with the status as
        // name.
        assertEquals(List.of("com.belrenor.events " + key + " {name=404, detail=Not Found}"), logged);

        assertTrue(new EventTracker(key).run(base + "/video"));
        File[] stored = new File(System.getProperty("java.io.tmpdir"), "belrenor-streams")
                .listFiles((dir, name) -> name.startsWith(key + "."));
        assertEquals(1, stored.length);
        assertEquals("video-bytes", Files.readString(stored[0].toPath()));

        assertTrue(new EventTracker(key).run(base + "/result"));
        // Index 1 requires that storing the stream added no log record in between.
        assertEquals("com.belrenor.response " + key + " channel 5: 200 {\"ok\":true}", logged.get(1));
        // Only the stored file is removed; the belrenor-streams directory stays.
        Files.delete(stored[0].toPath());
    }
}
