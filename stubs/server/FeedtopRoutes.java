package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in server, free-pet home top area: the details of the pets a home shows walking on top (GET /v1/pet/details,
 * the ids as repeated "petId" parameters), from the pets of the state, with their resource zips on this server.
 */
final class FeedtopRoutes {

    private FeedtopRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("GET /v1/pet/details", FeedtopRoutes::details);
    }

    /** Each known pet of the asked ids, in the order asked; an id that names no pet is left out. */
    private static JsonObject details(StandInServer.Request request) {
        String ids = request.param("petId[]", null);
        if (ids == null) {
            return StandInServer.error(400, "petId is required");
        }
        JsonArray details = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject pet = StandInServer.findPet("id", id);
            if (pet != null) {
                JsonObject detail = pet.deepCopy();
                detail.addProperty("imageUrl", StandInServer.absolute(pet.get("imageUrl").getAsString()));
                details.add(detail);
            }
        }
        return StandInServer.ok(details);
    }
}
