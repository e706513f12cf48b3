// Stand-in for AndroidX DataStore's initializer API (library-internal type in datastore-core 1.1.1): updates the data while the store initializes.
package app.datastore

interface InitializerApi {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
