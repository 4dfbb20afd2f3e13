package server;

/**
 * Stand-in for the customer-service page (the URL config's customer_url, which Mine's "Connect
 * customer service" row opens in a web view), part of HttpServer, which registers it: the
 * configuration points customer_url at the server's root, which answers a plain page naming the
 * messenger server's customer-service bot, where questions are answered.
 */
public class SupportHandlers {

    SupportHandlers(HttpServer server) {
        server.on("/", request -> HttpServer.Response.html("<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Customer service</title></head><body>"
                + "<h1>Customer service</h1><p>Write to @Support_Bot in the app: questions about the app and your"
                + " account are answered there.</p></body></html>"));
    }
}
