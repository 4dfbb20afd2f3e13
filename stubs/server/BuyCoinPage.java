package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the buy-coin desk's pay page, whose address {@link WalletService} gives with each order it takes
 * (header 11's url): "/buycoins/{orderNo}" shows the order's amount, coins and payee and, while it is unpaid, a
 * form that posts to "/buycoins/{orderNo}/pay". That pays the order as its buyer's confirmation (header 13)
 * does: the coins go to the buyer's wallet. "/buycoins/paytype/{paytype}.png" is the icon of a pay type
 * ({@link WalletService#payTypeIcon}), a plain blue square. Registered on an HttpServer with {@link #serve}.
 */
class BuyCoinPage {

    private final MessengerServer server;

    BuyCoinPage(MessengerServer server) {
        this.server = server;
    }

    void serve(HttpServer http) {
        http.on("/buycoins/paytype/*", request -> new HttpServer.Response(200, "image/png", HttpServer.solidPng(48, 48, 0x1E88E5)));
        http.on("/buycoins/*", request -> {
            String[] path = request.path.split("/");
            boolean pay = path.length == 4 && "pay".equals(path[3]) && "POST".equals(request.method);
            if (path.length != 3 && !pay) {
                return HttpServer.Response.error(404, "no page " + request.path);
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", path[2]);
            JsonObject detail = null;
            WalletService wallet = server.wallet;
            synchronized (wallet.orders) {
                for (Map.Entry<Integer, List<WalletService.Order>> buyer : wallet.orders.entrySet()) {
                    if (WalletService.find(buyer.getValue(), path[2]) != null) {
                        if (pay) {
                            wallet.closeOrder(buyer.getKey(), order, buyer.getValue(), "paycomplete");
                        }
                        detail = wallet.orderDetail(order, buyer.getValue());
                    }
                }
            }
            if (detail == null) {
                return HttpServer.Response.error(404, "no order " + path[2]);
            }
            String amount = detail.get("amount").getAsString() + " " + detail.get("currName").getAsString();
            String status = detail.get("orderStatus").getAsString();
            return HttpServer.Response.html("<html><body><h1>Order " + path[2] + "</h1><p>Amount: " + amount
                    + "</p><p>Coins: " + detail.get("coinCount").getAsString() + " " + detail.get("coinType").getAsString() + "</p><p>Payee: "
                    + detail.get("sellerName").getAsString() + ", " + detail.get("sellerBank").getAsString() + " "
                    + detail.get("sellerAccount").getAsString() + "</p><p>Status: " + ("paycomplete".equals(status) ? "paid" : status) + "</p>"
                    + ("unpaid".equals(status) ? "<form method=\"post\" action=\"/buycoins/" + path[2]
                    + "/pay\"><button type=\"submit\">Pay " + amount + "</button></form>" : "") + "</body></html>");
        });
    }
}
