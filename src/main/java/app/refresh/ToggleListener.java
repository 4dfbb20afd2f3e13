/*
 * Single callback taking two booleans, toggle and state, with no return value.
 */
package app.refresh;

public interface ToggleListener {

    void onToggle(boolean toggle, boolean state);
}
