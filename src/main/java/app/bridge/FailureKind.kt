package app.bridge

/** Where a camera failure came from. */
enum class FailureKind {
    CAMERA2_ERROR,
    CAMERA2_EXCEPTION,
}
