package app.bridge

/** The metadata cache that camera opening reads: the same type that the metadata-load task uses. */
typealias MetadataCache = a0.z1_2
