package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server, free-pet detail area: a pet group's detail (its pets, fans ranking, recommended groups, wallpapers)
 * from the seed's "petGroups", its edge-flash effects, and the group's bullet comments ("subtitles"), which users add,
 * like, unlike and report. Comments, likes and reports are kept in the state per group and per user.
 */
final class FreePetDetailRoutes {

    /** The fans ranking shows this many (the detail page's fans grid has one colour scheme per place). */
    private static final int TOP_FANS = 4;

    private FreePetDetailRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("GET /v1/pet/detail/*", FreePetDetailRoutes::detail);
        routes.put("GET /v1/pet/detail/edgeflash/*", FreePetDetailRoutes::edgeFlash);
        routes.put("GET /v1/subtitle/list", FreePetDetailRoutes::subtitles);
        routes.put("POST /v1/subtitle/add", FreePetDetailRoutes::addSubtitle);
        routes.put("POST /v1/subtitle/like", FreePetDetailRoutes::likeSubtitle);
        routes.put("POST /v1/subtitle/inform", FreePetDetailRoutes::reportSubtitle);
    }

    private static JsonObject group(String groupId) {
        JsonObject groups = StandInServer.state.getAsJsonObject("petGroups");
        return groupId != null && groups.has(groupId) ? groups.getAsJsonObject(groupId) : new JsonObject();
    }

    private static JsonArray array(JsonObject owner, String key) {
        return owner.has(key) ? owner.getAsJsonArray(key) : new JsonArray();
    }

    private static String userId(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        return user == null ? null : user.get("user_id").getAsString();
    }

    /** Copies the object with the named URL fields made absolute on this server. */
    private static JsonObject withUrls(JsonObject seeded, String... keys) {
        JsonObject copy = seeded.deepCopy();
        for (String key : keys) {
            if (copy.has(key) && copy.get(key).isJsonPrimitive()) {
                copy.addProperty(key, StandInServer.absolute(copy.get(key).getAsString()));
            }
        }
        return copy;
    }

    /** One pet group: its pets, the first pet of every other group, the top fans and the caller's place, wallpapers. */
    private static JsonObject detail(StandInServer.Request request) {
        JsonArray pets = new JsonArray();
        JsonArray recommended = new JsonArray();
        List<String> groups = new ArrayList<>();
        for (JsonElement element : StandInServer.pets()) {
            JsonObject pet = element.getAsJsonObject();
            String groupId = pet.get("petGroupId").getAsString();
            if (groupId.equals(request.tail)) {
                pets.add(withUrls(pet, "imageUrl", "resourcesUrl"));
            } else if (!groups.contains(groupId)) {
                groups.add(groupId);
                recommended.add(withUrls(pet, "imageUrl"));
            }
        }
        if (pets.size() == 0) {
            return StandInServer.error(404, "no such pet group: " + request.tail);
        }
        JsonObject group = group(request.tail);
        List<JsonObject> fans = new ArrayList<>();
        for (JsonElement fan : array(group, "fans")) {
            fans.add(fan.getAsJsonObject());
        }
        fans.sort((a, b) -> b.get("useCoin").getAsInt() - a.get("useCoin").getAsInt());
        JsonObject detail = new JsonObject();
        JsonArray topUsers = new JsonArray();
        String userId = userId(request);
        for (int i = 0; i < fans.size(); i++) {
            JsonObject fan = fans.get(i);
            if (i < TOP_FANS) {
                topUsers.add(withUrls(fan, "userAvatar"));
            }
            if (userId != null && fan.has("user_id") && userId.equals(fan.get("user_id").getAsString())) {
                detail.addProperty("myRanking", i + 1);
                detail.add("myRankingCost", fan.get("useCoin"));
            }
        }
        JsonArray wallpapers = new JsonArray();
        for (JsonElement wallpaper : array(group, "wallpapers")) {
            wallpapers.add(withUrls(wallpaper.getAsJsonObject(), "wallpaperPreview", "wallpaperOrigin"));
        }
        JsonObject first = pets.get(0).getAsJsonObject();
        detail.addProperty("petGroupId", request.tail);
        detail.add("petGroupName", first.get("name"));
        detail.add("petGroupImage", first.get("imageUrl"));
        if (group.has("detailBannerImage")) {
            detail.addProperty("detailBannerImage", StandInServer.absolute(group.get("detailBannerImage").getAsString()));
        }
        detail.add("pets", pets);
        detail.add("recommendPetList", recommended);
        detail.add("topUsers", topUsers);
        detail.add("petWallpaper", wallpapers);
        return StandInServer.ok(detail);
    }

    /** The group's edge-flash effects: each pet's preview image and the zip of its frames. */
    private static JsonObject edgeFlash(StandInServer.Request request) {
        if (StandInServer.findPet("petGroupId", request.tail) == null) {
            return StandInServer.error(404, "no such pet group: " + request.tail);
        }
        JsonArray flashes = new JsonArray();
        for (JsonElement flash : array(group(request.tail), "edgeFlash")) {
            JsonObject item = withUrls(flash.getAsJsonObject(), "previewImage", "resourceUrl");
            item.addProperty("petGroupId", request.tail);
            flashes.add(item);
        }
        return StandInServer.ok(flashes);
    }

    private static JsonObject findSubtitle(String id) {
        for (JsonElement element : StandInServer.state.getAsJsonArray("subtitles")) {
            if (element.getAsJsonObject().get("subtitlesId").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A comment as the caller sees it: whether they sent, liked and reported it. */
    private static JsonObject itemFor(JsonObject subtitle, String userId) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"subtitlesId", "content", "userName", "vipUser"}) {
            item.add(key, subtitle.get(key));
        }
        item.addProperty("userAvatar", StandInServer.absolute(subtitle.get("userAvatar").getAsString()));
        JsonPrimitive user = new JsonPrimitive(String.valueOf(userId));
        item.addProperty("imSend", user.equals(subtitle.get("senderId")) ? 1 : 0);
        item.addProperty("imLike", subtitle.getAsJsonArray("likes").contains(user) ? 1 : 0);
        item.addProperty("imInform", subtitle.getAsJsonArray("informs").contains(user) ? 1 : 0);
        item.addProperty("likeCount", subtitle.getAsJsonArray("likes").size());
        return item;
    }

    /** A page of the group's comments: newest first, or with type "hot" the liked ones, most liked first. */
    private static JsonObject subtitles(StandInServer.Request request) {
        String groupId = request.param("petGroupId", null);
        boolean hot = "hot".equals(request.param("type", ""));
        List<JsonObject> listed = new ArrayList<>();
        for (JsonElement element : StandInServer.state.getAsJsonArray("subtitles")) {
            JsonObject subtitle = element.getAsJsonObject();
            if (subtitle.get("petGroupId").getAsString().equals(groupId)
                    && (!hot || subtitle.getAsJsonArray("likes").size() > 0)) {
                listed.add(0, subtitle);
            }
        }
        if (hot) {
            listed.sort((a, b) -> b.getAsJsonArray("likes").size() - a.getAsJsonArray("likes").size());
        }
        int page = Math.max(0, request.intParam("page", 0));
        int size = Math.max(1, request.intParam("size", 20));
        String userId = userId(request);
        JsonArray slice = new JsonArray();
        for (int i = page * size; i < Math.min(listed.size(), (page + 1) * size); i++) {
            slice.add(itemFor(listed.get(i), userId));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("currPage", page);
        pageInfo.addProperty("total", (listed.size() + size - 1) / size);
        return StandInServer.envelope(200, "ok", slice, pageInfo);
    }

    private static JsonObject addSubtitle(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        String groupId = request.param("petGroupId", null);
        String content = request.param("content", "").trim();
        if (StandInServer.findPet("petGroupId", groupId) == null) {
            return StandInServer.error(404, "no such pet group: " + groupId);
        }
        if (content.isEmpty()) {
            return StandInServer.error(400, "content is empty");
        }
        JsonArray all = StandInServer.state.getAsJsonArray("subtitles");
        JsonObject subtitle = new JsonObject();
        subtitle.addProperty("subtitlesId", "s" + (all.size() + 1));
        subtitle.addProperty("petGroupId", groupId);
        subtitle.addProperty("content", content);
        subtitle.addProperty("senderId", user.get("user_id").getAsString());
        subtitle.add("userName", user.get("nick_name"));
        subtitle.add("userAvatar", user.get("avatar"));
        subtitle.addProperty("vipUser", user.get("vip").getAsInt() > 0);
        subtitle.add("likes", new JsonArray());
        subtitle.add("informs", new JsonArray());
        all.add(subtitle);
        return StandInServer.ok(itemFor(subtitle, user.get("user_id").getAsString()));
    }

    /** type "0" likes the comment, "-1" withdraws the caller's like. */
    private static JsonObject likeSubtitle(StandInServer.Request request) {
        String userId = userId(request);
        if (userId == null) {
            return StandInServer.tokenInvalid();
        }
        JsonObject subtitle = findSubtitle(request.param("subtitlesId", null));
        if (subtitle == null) {
            return StandInServer.error(404, "no such comment");
        }
        String type = request.param("type", "");
        JsonArray likes = subtitle.getAsJsonArray("likes");
        JsonPrimitive user = new JsonPrimitive(userId);
        if ("0".equals(type)) {
            if (!likes.contains(user)) {
                likes.add(user);
            }
        } else if ("-1".equals(type)) {
            likes.remove(user);
        } else {
            return StandInServer.error(400, "type is 0 (like) or -1 (withdraw)");
        }
        return StandInServer.envelope(200, "0".equals(type) ? "Liked" : "Like withdrawn",
                new JsonPrimitive(likes.size()), null);
    }

    /** Records the caller's report of a comment, once. */
    private static JsonObject reportSubtitle(StandInServer.Request request) {
        String userId = userId(request);
        if (userId == null) {
            return StandInServer.tokenInvalid();
        }
        JsonObject subtitle = findSubtitle(request.param("subtitlesId", null));
        if (subtitle == null) {
            return StandInServer.error(404, "no such comment");
        }
        JsonArray informs = subtitle.getAsJsonArray("informs");
        JsonPrimitive user = new JsonPrimitive(userId);
        if (informs.contains(user)) {
            return StandInServer.envelope(200, "Already reported", new JsonPrimitive(informs.size()), null);
        }
        informs.add(user);
        return StandInServer.envelope(200, "Reported", new JsonPrimitive(informs.size()), null);
    }
}
