package app.bridge

// State of a one-time creation: it starts PENDING, moves to CREATING while it runs and ends CREATED.
enum class CreationState {
    PENDING,
    CREATING,
    CREATED,
}
