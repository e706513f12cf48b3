// Stand-in for the transport library's SQLite event store (outside code).
package h6;

import android.database.sqlite.SQLiteDatabase;

public class f_2 {
    public interface Clock {
        long f();
    }

    private final SQLiteDatabase database;
    public final Clock Y;

    /** Opens the store on the database, creating its tables when they are missing. */
    public f_2(SQLiteDatabase database, Clock clock) {
        this.database = database;
        this.Y = clock;
        database.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (backend_name TEXT NOT NULL, priority INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL, events_dropped_count INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        database.execSQL("INSERT INTO global_log_event_state SELECT ? WHERE NOT EXISTS (SELECT 1 FROM global_log_event_state)", new Object[] {clock.f()});
    }

    public SQLiteDatabase a() {
        return database;
    }

    /** Runs the query function on the store in one transaction and returns its result. */
    public Object e(e2.a_2 query) {
        SQLiteDatabase db = a();
        db.beginTransaction();
        try {
            Object result = query.a(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
