package app.search;

public interface EmitListener {
    /**
     * Receives emits one at a time, each as an a_2.
     */
    void onEmit(org.ahocorasick.trie.a_2 emit);
}
