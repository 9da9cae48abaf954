package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in server routes of the pet preview dialog (gpdetail area): a pet's adopted info as the free preview asks for
 * it (POST /v5/talnolin/info), from the user's adopted pets that HeartRoutes keeps.
 */
final class GpdetailRoutes {

    private GpdetailRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("POST /v5/talnolin/info", GpdetailRoutes::petInfo);
    }

    /** The signed-in user's adopted pet with this id, or no data when the user has not adopted it. */
    private static JsonObject petInfo(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        String petId = request.param("petId", "");
        for (JsonElement pet : HeartRoutes.adoptedPets(user)) {
            if (pet.getAsJsonObject().get("petId").getAsString().equals(petId)) {
                return StandInServer.ok(pet);
            }
        }
        return StandInServer.ok(JsonNull.INSTANCE);
    }
}
