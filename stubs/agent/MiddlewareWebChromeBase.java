// Stands in for AgentWeb's middleware chrome client (see AgentWeb.java): the page's own chrome
// client, told the progress and the permission requests the frame does not refuse.
package agent;

import android.webkit.WebChromeClient;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
