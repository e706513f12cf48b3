package app.bridge

/** Time source handed to each opened camera. */
interface CameraClock

/** Receives the errors of an opened camera. */
interface CameraEventSink

/** Optional callback run when a camera is loaded. */
interface CameraLoader

/** Optional client callback of an opened camera. */
interface CameraClient
