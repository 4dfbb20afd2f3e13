package app.network

/**
 * How fast the messenger's datacenters answer: FAST up to 2 s on average, SLOW beyond, UNKNOWN
 * before the first check.
 */
enum class ConnectionSpeed {
    UNKNOWN,
    FAST,
    SLOW,
    DISCONNECTED
}
