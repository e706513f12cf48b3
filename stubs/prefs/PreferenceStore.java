// Stand-in for a preferences holder of another library (outside code): wraps one DataStore of Preferences.
package prefs;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public class PreferenceStore {
    public final DataStore<Preferences> dataStore;

    public PreferenceStore(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }
}
