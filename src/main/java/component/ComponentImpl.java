/*
 * Concrete subclass that adds no members of its own to its base class.
 */
package component;

public class ComponentImpl extends fb.ComponentBase {
}
