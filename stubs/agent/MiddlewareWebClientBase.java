// Stands in for AgentWeb's middleware page client (see AgentWeb.java): the page's own client, which
// AgentWeb tells each page event after its own handling.
package agent;

import android.webkit.WebViewClient;

public class MiddlewareWebClientBase extends WebViewClient {
}
