package app.util

import androidx.datastore.core.DataMigration
import app.datastore.InitializerApi

/**
 * Runs data migrations through an initializer: every migration that applies transforms the data in
 * one update, and the clean-ups of the applied migrations run afterwards.
 */
object MigrationRunner {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun runMigrations(migrations: List<Any?>, api: InitializerApi) {
        val cleanUps = mutableListOf<DataMigration<Any?>>()
        api.updateData { start ->
            var data = start
            for (item in migrations) {
                val migration = item as DataMigration<Any?>
                if (migration.shouldMigrate(data)) {
                    cleanUps.add(migration)
                    data = migration.migrate(data)
                }
            }
            data
        }
        // Every clean-up runs even if an earlier one fails; the first failure is rethrown with the
        // later ones suppressed.
        var failure: Throwable? = null
        for (migration in cleanUps) {
            try {
                migration.cleanUp()
            } catch (e: Throwable) {
                if (failure == null) failure = e else failure.addSuppressed(e)
            }
        }
        if (failure != null) throw failure
    }
}
