// Stand-in for the installations implementation (outside code).
package l8;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class e implements f_2 {
    /** Persisted installation entry: v() is its file. */
    public static class Store {
        private final File file;

        public Store(File file) {
            this.file = file;
        }

        public File v() {
            return file;
        }
    }

    /** A finished task of an id: the id, or the failure that stopped it. */
    public static class IdTask extends n7.j {
        public final String id;
        private final Exception failure;

        IdTask(String id, Exception failure) {
            this.id = id;
            this.failure = failure;
        }

        @Override
        public boolean h() {
            return failure == null;
        }

        @Override
        public Exception e() {
            return failure;
        }
    }

    public final Store c;

    public e(Store store) {
        this.c = store;
    }

    /** The id cached in the store's file; without that file a new id is made and cached. */
    @Override
    public n7.j a() {
        File file = c.v();
        try {
            if (!file.exists()) {
                Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            }
            return new IdTask(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), null);
        } catch (IOException e) {
            return new IdTask(null, e);
        }
    }
}
