/*
 * An empty class with no fields or methods, holding no state.
 */
package org.welnovel.ui.Cells;

public class ProfileAvatarImageview {
}
