// Stand-in names for share_plus's share request and success manager (outside code): the same classes as aa.a_2 (kind 0) and aa.d_2.
package share

typealias ShareRequest = aa.a_2

typealias ShareStatus = aa.d_2
