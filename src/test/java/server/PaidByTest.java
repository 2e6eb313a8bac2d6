// Test code alone: plays the payment host's word that an order was paid, which the payment stand-ins never give.
package server;

import com.google.gson.JsonObject;

public final class PaidByTest {
    private PaidByTest() {
    }

    /** Marks the order paid on the running server stand-in and gives what it buys. */
    public static void pay(String orderId) {
        Call c = new Call(StubServer.running, null, new byte[0], null);
        JsonObject order = c.store.need("order", orderId);
        order.addProperty("status", "1");
        Wallet.fulfil(c, order);
    }
}
