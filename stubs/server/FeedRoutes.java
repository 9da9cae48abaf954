package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in server routes of the free-pet feed: the home sections (GET /v1/pet/home), a category's pets a page at a
 * time (GET /v1/pet/list) and the dictionary of counters (GET /v3/dictionary/info), computed from the seed's
 * "feed" sections and "dictionary" entries and the shared pets; and the feed shop: its "feedGoods" by type
 * (GET /v3/product/goods) and their use on an adopted pet (POST /v3/product/use), free goods within the dictionary's
 * uses a day per type, priced goods for coins; food and cleaning add their minutes to the pet's, up to the
 * dictionary's most.
 */
final class FeedRoutes {

    private FeedRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("GET /v1/pet/home", FeedRoutes::home);
        routes.put("GET /v1/pet/list", FeedRoutes::list);
        routes.put("GET /v3/dictionary/info", r -> StandInServer.userOf(r) == null ? StandInServer.tokenInvalid()
                : StandInServer.ok(StandInServer.state.getAsJsonArray("dictionary")));
        routes.put("GET /v3/product/goods", r -> HeartRoutes.signedIn(r, user -> goods(user, r.param("type", ""))));
        routes.put("POST /v3/product/use", r -> HeartRoutes.signedIn(r, user -> use(user, r)));
    }

    /** The uses of goods of the type the user has made today (UTC). */
    private static JsonObject usesToday(JsonObject user, String type) {
        long day = System.currentTimeMillis() / 86_400_000L;
        String key = "uses_" + type;
        if (!user.has(key) || user.getAsJsonObject(key).get("day").getAsLong() != day) {
            JsonObject uses = new JsonObject();
            uses.addProperty("day", day);
            uses.addProperty("count", 0);
            user.add(key, uses);
        }
        return user.getAsJsonObject(key);
    }

    private static int usesLeft(JsonObject user, String type) {
        return Math.max(0, HeartRoutes.dictionary("product_can_use_count") - usesToday(user, type).get("count").getAsInt());
    }

    private static JsonObject goods(JsonObject user, String type) {
        JsonArray data = new JsonArray();
        for (JsonElement element : StandInServer.state.getAsJsonArray("feedGoods")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("productType").getAsString().equals(type)) {
                JsonObject item = product.deepCopy();
                item.addProperty("productImage", StandInServer.absolute(product.get("productImage").getAsString()));
                data.add(item);
            }
        }
        if (data.size() == 0) {
            return StandInServer.error(404, "no such goods type: " + type);
        }
        int left = usesLeft(user, type);
        JsonObject shop = new JsonObject();
        shop.addProperty("canUseCount", left);
        // a day's uses come back at midnight (UTC)
        shop.addProperty("coolTime", left < HeartRoutes.dictionary("product_can_use_count")
                ? 86_400 - System.currentTimeMillis() / 1000 % 86_400 : 0);
        shop.add("data", data);
        shop.addProperty("productType", type);
        return StandInServer.ok(shop);
    }

    private static JsonObject use(JsonObject user, StandInServer.Request request) {
        JsonObject product = null;
        for (JsonElement element : StandInServer.state.getAsJsonArray("feedGoods")) {
            if (element.getAsJsonObject().get("productId").getAsString().equals(request.param("productId", ""))) {
                product = element.getAsJsonObject();
            }
        }
        JsonObject pet = null;
        for (JsonElement element : HeartRoutes.state("adoptedPets")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("petId").getAsString().equals(request.param("petId", ""))
                    && candidate.get("userId").getAsString().equals(HeartRoutes.id(user))) {
                pet = candidate;
            }
        }
        if (product == null || pet == null) {
            return StandInServer.error(404, "no such product or adopted pet");
        }
        String type = product.get("productType").getAsString();
        int price = product.get("discountPrice").getAsInt();
        if (usesLeft(user, type) == 0) {
            return StandInServer.error(400, "no uses left today");
        }
        if (price > user.get("totalCoin").getAsInt()) {
            return StandInServer.error(400, "not enough coins");
        }
        user.addProperty("totalCoin", user.get("totalCoin").getAsInt() - price);
        JsonObject uses = usesToday(user, type);
        uses.addProperty("count", uses.get("count").getAsInt() + 1);
        boolean firstUsed = !user.has("usedProduct");
        user.addProperty("usedProduct", true);
        String key = "free_hunger".equals(type) ? "hungry" : "clean";
        long most = HeartRoutes.dictionary("free_hunger".equals(type) ? "hungry_max_minute" : "clean_max_minute") * 60_000L;
        long now = System.currentTimeMillis();
        long until = Math.max(now, HeartRoutes.at(pet, key)) + product.get("dataCount").getAsLong() * 60_000L;
        pet.addProperty(key + "At", Math.min(now + most, until));
        JsonObject rsp = HeartRoutes.adoptedPet(pet);
        rsp.addProperty("recordId", "");
        rsp.add("myCoins", user.get("totalCoin"));
        rsp.addProperty("myHeart", HeartRoutes.hearts(user));
        rsp.addProperty("heartCount", 0);
        rsp.addProperty("firstUsed", firstUsed);
        return StandInServer.ok(rsp);
    }

    /** A pet as the feed lists it: its seeded fields, its cover on this server. */
    private static JsonObject feedPet(JsonObject pet) {
        JsonObject item = pet.deepCopy();
        item.addProperty("imageUrl", StandInServer.absolute(pet.get("imageUrl").getAsString()));
        item.addProperty("resourcesUrl", StandInServer.absolute(pet.get("resourcesUrl").getAsString()));
        return item;
    }

    private static JsonArray petsOf(JsonObject section) {
        JsonArray pets = new JsonArray();
        for (JsonElement id : section.getAsJsonArray("petIds")) {
            JsonObject pet = StandInServer.findPet("id", id.getAsString());
            if (pet != null) {
                pets.add(feedPet(pet));
            }
        }
        return pets;
    }

    /** Each section with its data: its pets (at most showCount), or its seeded menu or ads entries. */
    private static JsonObject home(StandInServer.Request request) {
        if (StandInServer.userOf(request) == null) {
            return StandInServer.tokenInvalid();
        }
        JsonArray sections = new JsonArray();
        for (JsonElement element : StandInServer.state.getAsJsonArray("feed")) {
            JsonObject seeded = element.getAsJsonObject();
            JsonObject section = new JsonObject();
            for (String key : new String[]{"type", "title", "category", "showCount"}) {
                section.add(key, seeded.get(key));
            }
            JsonArray data = new JsonArray();
            if (seeded.has("petIds")) {
                JsonArray pets = petsOf(seeded);
                int shown = Math.min(pets.size(), seeded.get("showCount").getAsInt());
                for (int i = 0; i < shown; i++) {
                    data.add(pets.get(i));
                }
                section.addProperty("hasMoreData", pets.size() > shown);
            } else {
                for (JsonElement entry : seeded.getAsJsonArray("entries")) {
                    JsonObject item = entry.getAsJsonObject().deepCopy();
                    if (item.has("pic1")) {
                        item.addProperty("pic1", StandInServer.absolute(item.get("pic1").getAsString()));
                    }
                    data.add(item);
                }
            }
            section.add("data", data);
            sections.add(section);
        }
        return StandInServer.ok(sections);
    }

    /** The pets of one feed category, page by page from 0 (the home shows page 0 of the paged category). */
    private static JsonObject list(StandInServer.Request request) {
        if (StandInServer.userOf(request) == null) {
            return StandInServer.tokenInvalid();
        }
        String category = request.param("category", "");
        JsonObject section = null;
        for (JsonElement element : StandInServer.state.getAsJsonArray("feed")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.has("petIds") && category.equals(candidate.get("category").getAsString())) {
                section = candidate;
            }
        }
        if (section == null) {
            return StandInServer.error(404, "no such category: " + category);
        }
        JsonArray all = petsOf(section);
        int page = Math.max(0, request.intParam("page", 0));
        int size = Math.max(1, request.intParam("size", 20));
        JsonArray slice = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            slice.add(all.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("currPage", page);
        pageInfo.addProperty("total", (all.size() + size - 1) / size);
        return StandInServer.envelope(200, "ok", slice, pageInfo);
    }
}
