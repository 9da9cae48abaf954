package server;

import com.android.billingclient.api.StandInPlayStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * The stand-in server's shop (part of the app's own server, which can't be had): the goods on sale (seed key
 * "goods": VIP plans and coin packs, each sold on Play under its skuId) and the check of a Play purchase. A
 * purchase token is checked with Play (here the billing stand-in, StandInPlayStore) and recorded under
 * "googlePurchases" when first credited: a VIP plan extends the user's VIP, a coin pack adds its coins.
 */
final class AccountRoutes {

    private static final long DAY = 24L * 3600;

    private AccountRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("GET /v5/price/goods", AccountRoutes::goods);
        routes.put("POST /v5/googlepay/verify", r -> verify(r, r.param("productId", ""),
                r.param("purchaseToken", ""), r.param("type", "")));
        // The shop pages send their Play purchase token as the exchange's payment; coin payments go on as before.
        StandInServer.Route coinExchange = routes.get("POST /v5/price/exchange");
        routes.put("POST /v5/price/exchange", r -> "COIN".equals(r.param("epayType", null)) && coinExchange != null
                ? coinExchange.answer(r)
                : verify(r, r.param("productId", ""), r.param("epayType", ""), r.param("productType", "")));
    }

    private static JsonObject goods(StandInServer.Request request) {
        JsonObject all = StandInServer.state.getAsJsonObject("goods");
        String type = request.param("type", "");
        if (!all.has(type)) {
            return StandInServer.error(400, "no goods of type: " + type);
        }
        return StandInServer.ok(all.getAsJsonArray(type));
    }

    private static JsonObject findGoods(String type, String skuId) {
        JsonObject all = StandInServer.state.getAsJsonObject("goods");
        if (all.has(type)) {
            for (JsonElement goods : all.getAsJsonArray(type)) {
                if (goods.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                    return goods.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Credits a Play purchase of the goods once; a token already credited to this user answers true again. */
    private static JsonObject verify(StandInServer.Request request, String skuId, String purchaseToken, String type) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        JsonObject goods = findGoods(type, skuId);
        if (goods == null) {
            return StandInServer.error(404, "no " + type + " goods with sku " + skuId);
        }
        if (!StandInServer.state.has("googlePurchases")) {
            StandInServer.state.add("googlePurchases", new JsonArray());
        }
        JsonArray record = StandInServer.state.getAsJsonArray("googlePurchases");
        for (JsonElement element : record) {
            JsonObject credited = element.getAsJsonObject();
            if (credited.get("purchaseToken").getAsString().equals(purchaseToken)) {
                return credited.get("user_id").equals(user.get("user_id")) && credited.get("skuId").getAsString().equals(skuId)
                        ? StandInServer.ok(new JsonPrimitive(true))
                        : StandInServer.error(409, "purchase token already used");
            }
        }
        String sold = StandInPlayStore.findPurchaseJson(purchaseToken);
        if (sold == null || !skuId.equals(JsonParser.parseString(sold).getAsJsonObject().get("productId").getAsString())) {
            return StandInServer.error(402, "Play sold no " + skuId + " under this purchase token");
        }
        if ("vip".equals(type)) {
            long now = System.currentTimeMillis() / 1000;
            long from = Math.max(now, user.get("vipExpireTime").getAsLong());
            long days = goods.get("dataCount").getAsLong() * ("year".equals(goods.get("dataUnit").getAsString()) ? 365 : 30);
            user.addProperty("vip", 1);
            user.addProperty("vipExpireTime", from + days * DAY);
        } else {
            user.addProperty("totalCoin", user.get("totalCoin").getAsLong() + goods.get("dataCount").getAsLong());
        }
        JsonObject credited = new JsonObject();
        credited.addProperty("purchaseToken", purchaseToken);
        credited.addProperty("skuId", skuId);
        credited.add("user_id", user.get("user_id"));
        record.add(credited);
        return StandInServer.ok(new JsonPrimitive(true));
    }
}
