// Stand-in name for camera-pipe's camera presence source (outside code): the same class as r.g0_2.
package presence

typealias CameraPresenceSource = r.g0_2
