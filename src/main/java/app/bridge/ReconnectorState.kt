/*
 * Reconnector's state; retry and reconnect do nothing once CLOSING or CLOSED.
 */
package app.bridge

enum class ReconnectorState {
    ACTIVE,
    CLOSING,
    CLOSED,
}
