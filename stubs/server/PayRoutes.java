package server;

import com.alipay.sdk.app.StandInAlipay;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's store and pay area (part of the stand-in for the app's own server, see StandInServer): the
 * VIP and coin meals (seed key "payMeals", each with the days or coins it gives), the pay platforms ("payPlatforms"),
 * orders for a meal paid by WeChat or Alipay (kept in the user's "orders", unpaid until the platform has taken the
 * money), a pet bought with coins (refused when the balance is short) and the pets recommended after a payment.
 * Like the app's server querying the platforms, the server settles the unpaid orders that the Alipay or WeChat
 * stand-in reports paid (only a test's own call can pay one there) before it answers any call: a VIP meal extends the
 * user's VIP, a coin meal adds its coins.
 */
final class PayRoutes {

    private static final long DAY = 24L * 3600;

    private PayRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("GET /v5/vip/meals", r -> StandInServer.ok(meals("coin".equals(r.param("userId", null))
                ? "coin" : "vip")));
        routes.put("GET /v5/pay/platforms", r -> StandInServer.ok(StandInServer.state.getAsJsonArray("payPlatforms")));
        routes.put("POST /v5/pay/info", PayRoutes::order);
        routes.put("POST /v5/pay/coupon", PayRoutes::order);
        routes.put("POST /v5/pay/detail", PayRoutes::buyPetWithCoins);
        routes.put("GET /v5/pay/pets", PayRoutes::recommendedPets);
    }

    private static JsonArray meals(String type) {
        return StandInServer.state.getAsJsonObject("payMeals").getAsJsonArray(type);
    }

    private static JsonObject findMeal(String priceId) {
        for (String type : new String[]{"vip", "coin"}) {
            for (JsonElement meal : meals(type)) {
                if (meal.getAsJsonObject().get("priceId").getAsString().equals(priceId)) {
                    return meal.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** An unpaid order for a meal ("orderId" is its priceId) and what the platform needs to take the money. */
    private static JsonObject order(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        String payType = request.param("payType", "");
        boolean offered = false;
        for (JsonElement platform : StandInServer.state.getAsJsonArray("payPlatforms")) {
            offered |= platform.getAsJsonObject().get("paymentType").getAsString().equals(payType);
        }
        if (!offered) {
            return StandInServer.error(400, "no such pay platform: " + payType);
        }
        JsonObject meal = findMeal(request.param("orderId", ""));
        if (meal == null) {
            return StandInServer.error(404, "no such meal: " + request.param("orderId", ""));
        }
        JsonObject order = addOrder(user, meal.get("productName").getAsString(),
                meal.get("discountPrice").getAsDouble(), meal.has("days") ? "vip" : "coin", payType, "unpaid");
        order.add("priceId", meal.get("priceId"));
        String orderNo = order.get("orderNo").getAsString();
        JsonObject info = new JsonObject();
        if ("ALIPAY".equals(payType)) {
            info.addProperty("orderInfo", "out_trade_no=" + orderNo + "&total_amount="
                    + meal.get("discountPrice").getAsString() + "&subject=" + meal.get("productName").getAsString());
        } else {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            info.addProperty("appid", "standin-app");
            info.addProperty("partnerid", "standin-partner");
            info.addProperty("prepayid", orderNo);
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("noncestr", Integer.toHexString(orderNo.hashCode()));
            info.addProperty("timestamp", timestamp);
            info.addProperty("sign", Integer.toHexString((orderNo + timestamp).hashCode()));
        }
        return StandInServer.ok(info);
    }

    /** A pet ("orderId" is its id) bought with coins ("payType" COIN), if the user's balance covers its price. */
    private static JsonObject buyPetWithCoins(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        if (!"COIN".equals(request.param("payType", ""))) {
            return StandInServer.error(400, "pets are sold for coins only");
        }
        String petId = request.param("orderId", "");
        JsonObject pet = StandInServer.findPet("id", petId);
        if (pet == null || !pet.has("discountCoin")) {
            return StandInServer.error(404, "no pet for coins: " + petId);
        }
        JsonArray owned = MineRoutes.list(user, "ownedPets");
        if (owned.contains(new JsonPrimitive(petId))) {
            return StandInServer.error(409, "already owned: " + pet.get("name").getAsString());
        }
        int price = pet.get("discountCoin").getAsInt();
        if (user.get("totalCoin").getAsInt() < price) {
            return StandInServer.error(402, "not enough coins");
        }
        MineRoutes.addCoins(user, -price, pet.get("name").getAsString());
        owned.add(petId);
        JsonObject order = addOrder(user, pet.get("name").getAsString(), price, "pet", "COIN", "paid");
        JsonObject info = new JsonObject();
        info.add("orderInfo", order.get("orderNo"));
        return StandInServer.ok(info);
    }

    /** The pets the user doesn't own yet, a page at a time. */
    private static JsonObject recommendedPets(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        JsonArray owned = MineRoutes.list(user, "ownedPets");
        JsonArray pets = new JsonArray();
        for (JsonElement element : StandInServer.pets()) {
            if (!owned.contains(element.getAsJsonObject().get("id"))) {
                JsonObject pet = element.getAsJsonObject().deepCopy();
                pet.addProperty("imageUrl", StandInServer.absolute(pet.get("imageUrl").getAsString()));
                pets.add(pet);
            }
        }
        return MineRoutes.page(request, pets);
    }

    private static JsonObject addOrder(JsonObject user, String name, double price, String type, String payType,
                                       String status) {
        JsonArray orders = MineRoutes.list(user, "orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "P" + user.get("user_id").getAsString() + "-" + (orders.size() + 1));
        order.addProperty("productName", name);
        order.addProperty("productImage", "");
        order.addProperty("productPrice", price);
        order.addProperty("productType", type);
        order.addProperty("epayType", payType);
        order.addProperty("remark", "");
        order.addProperty("status", status);
        order.addProperty("tradeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        orders.add(order);
        return order;
    }

    /** Marks paid each unpaid order that its platform has been paid for, and gives the user what it bought. */
    static void settleAlipayOrders() {
        for (JsonElement element : StandInServer.state.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            for (JsonElement item : MineRoutes.list(user, "orders")) {
                JsonObject order = item.getAsJsonObject();
                String orderNo = order.get("orderNo").getAsString();
                if (!"unpaid".equals(order.get("status").getAsString()) || !order.has("priceId")
                        || !("ALIPAY".equals(order.get("epayType").getAsString()) ? StandInAlipay.isPaid(orderNo)
                        : StandInWXAPI.isPaid(orderNo))) {
                    continue;
                }
                order.addProperty("status", "paid");
                JsonObject meal = findMeal(order.get("priceId").getAsString());
                if (meal.has("days")) {
                    long from = Math.max(System.currentTimeMillis() / 1000, user.get("vipExpireTime").getAsLong());
                    user.addProperty("vip", 1);
                    user.addProperty("vipExpireTime", from + meal.get("days").getAsLong() * DAY);
                } else {
                    MineRoutes.addCoins(user, meal.get("coins").getAsInt(), meal.get("productName").getAsString());
                }
            }
        }
    }
}
