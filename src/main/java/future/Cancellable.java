package future;

/**
 * Something whose work can be called off; SettableFuture is one.
 */
public interface Cancellable {

    /** Calls the work off; true when it had not finished yet. */
    boolean cancel();
}
