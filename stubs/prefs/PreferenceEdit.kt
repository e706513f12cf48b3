// Stand-in for a preferences edit block of another library (outside code): stores one Long under its key.
package prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
class PreferenceEdit(
    private val key: Preferences.Key<*>,
    private val value: Long,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key as Preferences.Key<Long>] = value
    }
}
