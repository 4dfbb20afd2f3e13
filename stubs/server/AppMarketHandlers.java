package server;

/**
 * Stand-in for the app market's page (the URL config's apply_market_url, which the discovery tab's
 * app market row opens in the app's browser), part of HttpServer, which registers it: the
 * configuration points apply_market_url at "/appmarket", which answers a plain page naming the
 * app market.
 */
public class AppMarketHandlers {

    AppMarketHandlers(HttpServer server) {
        server.on("/appmarket", request -> HttpServer.Response.html("<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>App market</title></head><body>"
                + "<h1>App market</h1><p>No apps are offered here yet.</p></body></html>"));
    }
}
