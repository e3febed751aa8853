package com.belrenor.storage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Saves streamed bodies as files named key.N in the folder "belrenor-streams" under java.io.tmpdir.
 */
public class StreamStore {
    private static final StreamStore INSTANCE = new StreamStore();
    private final File dir = new File(System.getProperty("java.io.tmpdir"), "belrenor-streams");

    public static StreamStore getInstance() {
        return INSTANCE;
    }

    /**
     * keep: how many saved files of this key stay; older ones are deleted. True once the stream is
     * saved whole.
     */
    public synchronized boolean save(String key, InputStream stream, int keep) {
        // Synchronized so that two saves in this process don't prune and write at the same time.
        try {
            Files.createDirectories(dir.toPath());
            File[] saved = dir.listFiles((d, name) -> name.startsWith(key + "."));
            // Oldest first. The name breaks ties between equal modification times.
            Arrays.sort(saved, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
            // Deletes all but keep - 1, leaving room for the new file. With 5 saved and keep 3,
            // indices 0 to 2 go, and 3 files remain after the save.
            for (int i = 0; i <= saved.length - keep; i++) {
                Files.delete(saved[i].toPath());
            }
            // nanoTime gives each save a new name within one run.
            File target = new File(dir, key + "." + System.nanoTime());
            Files.copy(stream, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
