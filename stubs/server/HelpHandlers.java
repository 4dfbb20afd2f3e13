package server;

/**
 * Stand-in for the official site's help pages, part of HttpServer, which registers them: the pages
 * on the support hosts (the official site's proxy tool at "/p/vpn" and its FAQ at "/faq/", which
 * the network check and the email code step open; the suggestion page at "/p/suggestion", which
 * About's Suggestion opens), About's Introduction topics at "/p/" and the topic's page, the user
 * agreement ({@link #AGREEMENT}, the URL config's useragreement_url) and the app's download page
 * ({@link #DOWNLOAD}, its download_link_url, which About's site link opens): each a plain page of
 * its own topic.
 */
public class HelpHandlers {

    static final String AGREEMENT = "/agreement";
    static final String DOWNLOAD = "/download";

    /** Introduction's topics: the page's name under "/p/", its title, its text. */
    private static final String[][] TOPICS = {
            {"addFriends.html", "How to add friends", "On the contacts tab, tap Add friends, search your friend by phone number"
                    + " or username and send a friend request; once it is accepted, your friend is in your contacts."},
            {"private.html", "How to start a private chat", "Open a contact's profile and send a message: the chat with"
                    + " your contact opens, and is listed on the chats tab."},
            {"createChannel.html", "How to create a group", "On the chats tab, tap + and New group, pick its members and"
                    + " give it a name."},
            {"addChannel.html", "How to join a group", "Open the group's invite link or scan its QR code, then join it."},
            {"palyCircle.html", "How to post in Moments", "Open Moments on the discovery tab, tap the camera, write your"
                    + " moment, add photos if you like, and post it: your contacts see it in their feed."},
            {"playRedpackets.html", "How to send red packets", "In a chat, pick Red packet among the attachments, enter the"
                    + " amount and your pay password: the packet is sent to the chat."},
            {"playRobot.html", "How to use bots", "Find a bot in the bot square, open its chat and send /start: the bot"
                    + " answers with what it can do."},
            {"editInfo.html", "How to edit your profile", "Open Mine and tap your name: change your photo, name, username"
                    + " and bio there, and tap Done."},
    };

    HelpHandlers(HttpServer server) {
        server.on("/p/vpn", request -> page("Proxy tool", "When the app can't reach its server on your network,"
                + " connect through a proxy: add one in the app's proxy settings with its server and port."));
        server.on("/faq", request -> page("FAQ", "Didn't get the email? Look in your spam folder, check the address"
                + " you typed, and ask for a new code after a minute."));
        server.on("/p/suggestion", request -> page("Suggestion", "Tell us what to make better: write your suggestion"
                + " to @Support_Bot in the app, and every one is read."));
        for (String[] topic : TOPICS) {
            server.on("/p/" + topic[0], request -> page(topic[1], topic[2]));
        }
        server.on(AGREEMENT, request -> page("User registration agreement", "By registering you agree to use the app"
                + " lawfully, to keep your account and its passwords to yourself, and not to send spam or abuse."));
        server.on(DOWNLOAD, request -> page("Download Messenger", "Get the app for your phone: Messenger for Android"
                + " is downloaded here."));
    }

    private static HttpServer.Response page(String title, String text) {
        return HttpServer.Response.html("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    }
}
