package org.welnovel.ui

import android.os.Bundle
import org.welnovel.ui.ptactivities.DefultWebView

/**
 * The coin wallet's web page (its url, e.g. ApiConfig's wallet url, comes in the arguments under
 * "url") is shown by the app's web page screen.
 */
class VirtualCurrencyActivity(args: Bundle) : DefultWebView(args)
