package app.search;

public interface EmitListener {
    /**
     * Receives emits one at a time, each as an Emit.
     */
    void onEmit(org.ahocorasick.trie.Emit emit);
}
