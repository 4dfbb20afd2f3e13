/*
 * Static accessor for an alert dialog; the shown method returns null.
 */
package org.welnovel.ui.components;

import org.welnovel.ui.ActionBar.AlertDialog;

public class ThemeProvider {

    public static AlertDialog getAlertDialog() {
        return null;
    }
}
