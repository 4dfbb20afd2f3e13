package org.welnovel.messenger

/** No-op callback without arguments. */
internal object NoOpAction3 : Function0<Unit> {
    /**
     * Stateless singleton, so one instance serves every caller needing this.
     */
    override fun invoke() {}
}
