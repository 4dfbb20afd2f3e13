/*
 * Provides empty push-setup hooks that do nothing when called.
 */
package org.welnovel.push;

import android.content.Context;

public class IPush {

    public void initPush(Context context) {

    }

    public void initXiaomiPush() {

    }
}
