// Stand-in name for share_plus's Share object (outside code): the same class as k.r0_2.
package intents

typealias ShareLauncher = k.r0_2
