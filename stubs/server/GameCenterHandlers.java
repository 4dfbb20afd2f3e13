package server;

/**
 * Stand-in for the game center (part of HttpServer, which registers it): the game the home screen's Game tab runs,
 * published on the mini-program console when the server starts (its page is the console's, at
 * /webapps/{app_id}/index.html), and the discovery page's game center, a plain page at {@link #PAGE}. The messenger
 * server's configuration (ConfigHandlers) hands the game to the app as gamecenter_url, in the mini-program
 * parameters the Game tab reads ({@link #GAME}), and the page as discovery_page_gamecenter_url.
 */
public class GameCenterHandlers {

    /** The game center's game, as the console publishes it. */
    public static final String GAME_ID = "blocks";
    public static final String GAME_NAME = "Block Puzzle";
    /** The game as mini-program parameters. */
    static final String GAME = "appid=" + GAME_ID + "&appName=" + GAME_NAME;
    /** Where the discovery page's game center is served. */
    static final String PAGE = "/gamecenter";

    GameCenterHandlers(HttpServer server) {
        server.console.publish(GAME_ID, GAME_NAME, "", "Fit the falling blocks into full rows.");
        server.on(PAGE, request -> HttpServer.Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>Game center</title></head><body><h1>Game center</h1></body></html>"));
    }
}
