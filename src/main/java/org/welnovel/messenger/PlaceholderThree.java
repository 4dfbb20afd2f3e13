/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package org.welnovel.messenger;

public final class PlaceholderThree {
}
