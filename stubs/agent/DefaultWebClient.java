// Stands in for AgentWeb's default client (see AgentWeb.java): here only its choice of how links to
// other apps are handled.
package agent;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
