/*
 * Collects every Aho-Corasick trie emit it is handed into one list, in the order the emits arrive.
 */
package app.search;

import java.util.ArrayList;
import java.util.List;

public class EmitCollector implements EmitListener {
    private List<org.ahocorasick.trie.Emit> emits = new ArrayList<>();

    @Override
    public void onEmit(org.ahocorasick.trie.Emit emit) {
        this.emits.add(emit);
    }

    public List<org.ahocorasick.trie.Emit> getEmits() {
        // Returns the backing list itself, so the caller also sees emits added later.
        return this.emits;
    }
}
