// Stand-in for a merged lambda class of the transport library (outside code).
package e2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    /** Rethrows a failure that cannot happen, unchecked. */
    public static void j(Throwable t) {
        throw new RuntimeException(t);
    }

    /** As a store query: reads every transport context that the event store holds. */
    public Object a(SQLiteDatabase db) {
        List<a6.j> contexts = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT backend_name, priority FROM transport_contexts", null)) {
            while (cursor.moveToNext()) {
                contexts.add(new a6.j(cursor.getString(0), cursor.getInt(1)));
            }
        }
        return contexts;
    }
}
