/*
 * Callback interface whose single method receives an int id when a click happens.
 */
package org.welnovel.ui.moment.componets.spannable;

public interface ISpanClick {

    void onClick(int id);
}
