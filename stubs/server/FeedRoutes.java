package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in server routes of the free-pet feed: the home sections (GET /v1/pet/home), a category's pets a page at a
 * time (GET /v1/pet/list) and the dictionary of counters (GET /v3/dictionary/info), computed from the seed's
 * "feed" sections and "dictionary" entries and the shared pets.
 */
final class FeedRoutes {

    private FeedRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("GET /v1/pet/home", FeedRoutes::home);
        routes.put("GET /v1/pet/list", FeedRoutes::list);
        routes.put("GET /v3/dictionary/info", r -> StandInServer.userOf(r) == null ? StandInServer.tokenInvalid()
                : StandInServer.ok(StandInServer.state.getAsJsonArray("dictionary")));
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
