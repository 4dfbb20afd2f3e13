/*
 * A single-method callback that receives a new integer offset value.
 */
package org.welnovel.ui.moment.componets.spannable;

public interface SpanOffsetListener {
    void onOffsetChanged(int offset);
}
