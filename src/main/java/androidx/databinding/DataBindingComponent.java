package androidx.databinding;

/**
 * The component a binding passes on to the bindings of its included layouts. It would hold the
 * instances of non-static binding adapters; every binding adapter of the app is static.
 */
public interface DataBindingComponent {
}
