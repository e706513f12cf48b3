// Stand-in name for the Flutter engine's MethodChannel.Result (outside code): the same interface as pa.q_2.
package reporting

typealias ErrorReporter = pa.q_2
