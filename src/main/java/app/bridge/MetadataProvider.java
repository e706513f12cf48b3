package app.bridge;

/** Source of camera metadata by camera id. */
public interface MetadataProvider {}
