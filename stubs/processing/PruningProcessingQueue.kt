// Stand-in name for camera-pipe's pruning processing queue (outside code): the same class as a3.o_2.
package processing

typealias PruningProcessingQueue = a3.o_2
