package app.bridge

import camera.CameraErrorCode

/** Why a camera closed: the failure kind, its camera error code, the exception (if any) and the attempt flags. */
class CameraFailure(
    val kind: FailureKind,
    val errorCode: CameraErrorCode,
    val cause: Throwable?,
    val flags: Int,
)
