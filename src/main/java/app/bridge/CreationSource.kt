package app.bridge

// Source handed to a kind-0 VideoEventChannelHolder; the holder does not keep it.
class CreationSource
