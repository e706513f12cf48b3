// Stand-in for the installations implementation (outside code).
package l8;

import java.io.File;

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

    public final Store c;

    public e(Store store) {
        this.c = store;
    }
}
