package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Stand-in server routes of the GP pet list and detail area: what each user owns (pets bought with coins, motion
 * packs), the motion prices of a pet (seed key "motions", by pet id), the coin exchange, and the pets a user has
 * open on the desktop. Ownership and open pets live on the shared user objects ("ownedPets", "ownedActions",
 * "inUse"); coins are the user's "totalCoin".
 */
final class GpPetRoutes {

    private GpPetRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        StandInServer.Route detail = routes.get("GET /v5/pet/detail/*");
        routes.put("GET /v5/pet/detail/*", r -> markOwned(detail.answer(r), StandInServer.userOf(r)));
        routes.put("GET /v5/pet/action-price/*", GpPetRoutes::actionPrice);
        routes.put("POST /v5/price/exchange", GpPetRoutes::exchange);
        routes.put("POST /v5/talnolin/inuse", GpPetRoutes::inUse);
        routes.put("POST /v5/talnolin/unused", GpPetRoutes::unused);
        routes.put("GET /v5/talnolin/inused", GpPetRoutes::inUsed);
    }

    /** A user's list under the key, made empty on first use. */
    private static JsonArray list(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    /** The group's pets as this user sees them: bought, and with their motions bought. */
    private static JsonObject markOwned(JsonObject envelope, JsonObject user) {
        if (!envelope.get("data").isJsonObject()) {
            return envelope;
        }
        JsonArray pets = new JsonArray();
        for (JsonElement element : envelope.getAsJsonObject("data").getAsJsonArray("pets")) {
            JsonObject pet = element.getAsJsonObject().deepCopy();
            JsonObject motions = motionsOf(pet.get("id").getAsString());
            pet.addProperty("buyed", user != null && list(user, "ownedPets").contains(pet.get("id")));
            pet.addProperty("motionPurchased", user != null && motions != null
                    && list(user, "ownedActions").contains(motions.get("skuId")));
            pets.add(pet);
        }
        envelope.getAsJsonObject("data").add("pets", pets);
        return envelope;
    }

    private static JsonObject motionsOf(String petId) {
        JsonObject all = StandInServer.state.getAsJsonObject("motions");
        return all.has(petId) ? all.getAsJsonObject(petId) : null;
    }

    /** The pet's motion pack: its price, and each motion locked until the user owns the pack. */
    private static JsonObject actionPrice(StandInServer.Request request) {
        if (StandInServer.findPet("id", request.tail) == null) {
            return StandInServer.error(404, "no such pet: " + request.tail);
        }
        JsonArray prices = new JsonArray();
        JsonObject motions = motionsOf(request.tail);
        if (motions != null) {
            JsonObject user = StandInServer.userOf(request);
            boolean bought = user != null && list(user, "ownedActions").contains(motions.get("skuId"));
            JsonArray details = new JsonArray();
            for (JsonElement action : motions.getAsJsonArray("actions")) {
                JsonObject detail = action.getAsJsonObject().deepCopy();
                detail.addProperty("locked", !bought);
                details.add(detail);
            }
            JsonObject price = new JsonObject();
            price.add("actionCoin", motions.get("actionCoin"));
            price.add("actionDetails", details);
            price.add("actionPrice", motions.get("actionPrice"));
            price.addProperty("buyed", bought ? 1 : 0);
            price.add("skuId", motions.get("skuId"));
            prices.add(price);
        }
        return StandInServer.ok(prices);
    }

    /** Buys a pet ("pet", by pet id) or a motion pack ("action", by sku) with coins, if the balance covers it. */
    private static JsonObject exchange(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        if (!"COIN".equals(request.param("epayType", null))) {
            return StandInServer.error(400, "only COIN exchanges are answered here");
        }
        String productId = request.param("productId", "");
        String type = request.param("productType", "");
        int price;
        String ownedKey;
        if ("pet".equals(type)) {
            JsonObject pet = StandInServer.findPet("id", productId);
            if (pet == null || !pet.has("discountCoin")) {
                return StandInServer.error(404, "no pet for coins: " + productId);
            }
            price = pet.get("discountCoin").getAsInt();
            ownedKey = "ownedPets";
        } else if ("action".equals(type)) {
            JsonObject motions = null;
            for (Map.Entry<String, JsonElement> entry : StandInServer.state.getAsJsonObject("motions").entrySet()) {
                if (entry.getValue().getAsJsonObject().get("skuId").getAsString().equals(productId)) {
                    motions = entry.getValue().getAsJsonObject();
                }
            }
            if (motions == null) {
                return StandInServer.error(404, "no motion pack: " + productId);
            }
            price = motions.get("actionCoin").getAsInt();
            ownedKey = "ownedActions";
        } else {
            return StandInServer.error(400, "unknown productType: " + type);
        }
        JsonArray owned = list(user, ownedKey);
        if (owned.contains(new JsonPrimitive(productId))) {
            return StandInServer.error(409, "already owned: " + productId);
        }
        int coins = user.get("totalCoin").getAsInt();
        if (coins < price) {
            return StandInServer.error(402, "not enough coins");
        }
        user.addProperty("totalCoin", coins - price);
        owned.add(productId);
        return StandInServer.ok(new JsonPrimitive(true));
    }

    /** Marks a pet open on the user's desktop and answers it as an adopted pet. */
    private static JsonObject inUse(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        JsonObject pet = StandInServer.findPet("id", request.param("petId", null));
        if (pet == null) {
            return StandInServer.error(404, "no such pet");
        }
        JsonArray inUse = list(user, "inUse");
        if (!inUse.contains(pet.get("id"))) {
            inUse.add(pet.get("id"));
        }
        return StandInServer.ok(adopted(pet));
    }

    private static JsonObject unused(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        boolean removed = list(user, "inUse").remove(new JsonPrimitive(request.param("petId", "")));
        return StandInServer.ok(new JsonPrimitive(removed));
    }

    private static JsonObject inUsed(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        JsonArray pets = new JsonArray();
        for (JsonElement id : list(user, "inUse")) {
            pets.add(adopted(StandInServer.findPet("id", id.getAsString())));
        }
        return StandInServer.ok(pets);
    }

    private static JsonObject adopted(JsonObject pet) {
        JsonObject adopted = new JsonObject();
        adopted.addProperty("activeDuration", 0);
        adopted.addProperty("cleanRemainingTime", 0);
        adopted.addProperty("hungryRemainingTime", 0);
        adopted.add("petGroupId", pet.get("petGroupId"));
        adopted.add("petId", pet.get("id"));
        adopted.addProperty("petImage", StandInServer.absolute(pet.get("imageUrl").getAsString()));
        adopted.add("petNickname", pet.get("name"));
        return adopted;
    }
}
