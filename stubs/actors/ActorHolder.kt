// Stand-in name for camera-pipe's camera availability source (outside code): the same holder class as q8.y_2.
package actors

typealias ActorHolder = q8.y_2
