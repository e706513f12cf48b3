package app.storage;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

/**
 * Preferences storage for Java callers; {@link #editing} marks a thread that is inside an edit.
 */
public final class JavaDataStorage {
    public final ThreadLocal<Boolean> editing = new ThreadLocal<>();
    public final DataStore<Preferences> store;

    public JavaDataStorage(DataStore<Preferences> store) {
        this.store = store;
    }
}
