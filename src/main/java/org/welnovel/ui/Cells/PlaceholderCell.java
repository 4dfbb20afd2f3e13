/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package org.welnovel.ui.Cells;

public class PlaceholderCell {
}
