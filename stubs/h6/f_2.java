// Stand-in for the transport library's SQLite event store (outside code).
package h6;

import android.database.sqlite.SQLiteDatabase;

public class f_2 {
    public interface Clock {
        long f();
    }

    private final SQLiteDatabase database;
    public final Clock Y;

    public f_2(SQLiteDatabase database, Clock clock) {
        this.database = database;
        this.Y = clock;
    }

    public SQLiteDatabase a() {
        return database;
    }

    /** Runs the query function on the store and returns its result. */
    public Object e(e2.a_2 query) {
        throw new UnsupportedOperationException("gap");
    }
}
