package app.network

/**
 * Which probe a network health result comes from: a ping of the host, or a connection to its
 * service port.
 */
enum class NetworkType {
    PING,
    SERVICE_TEST
}
