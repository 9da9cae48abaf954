package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server routes of the free-pet home's people side: the start-up profile with the adopted pets (whose hunger
 * and cleanliness run down from the time the server starts), hearts that a user's pets make and that are drawn by
 * their owner or stolen by others (a record of more than one heart lets each other user steal once: one heart moves
 * from the owner's total to the thief's; both users' records tell of it), the ranking, another user's profile, and
 * chat messages between users.
 * Seed: "adoptedPets", "heartRecords", "heartMessages", "chats", and "hearts" on the users.
 */
final class HeartRoutes {

    private HeartRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("GET /v3/startup/info", r -> signedIn(r, user -> StandInServer.ok(profile(user, r))));
        routes.put("GET /v5/talnolin/profile", r -> signedIn(r, user -> {
            JsonObject other = userById(r.param("userId", ""));
            return other == null ? StandInServer.error(404, "no such user") : StandInServer.ok(profile(other, r));
        }));
        routes.put("GET /v3/heart/new-heart", r -> signedIn(r, user -> StandInServer.ok(
                new JsonPrimitive(countSince(state("heartMessages"), "userId", user, since(r, "lastestGetHeartTime"))))));
        routes.put("GET /v3/chat/new-msg", r -> signedIn(r, user -> StandInServer.ok(
                new JsonPrimitive(countSince(state("chats"), "toId", user, since(r, "lastestGetMsgTime"))))));
        routes.put("GET /v3/heart/list/draw", r -> signedIn(r, user -> StandInServer.ok(heartList(user, user))));
        routes.put("GET /v3/heart/list/steal", r -> signedIn(r, user -> {
            JsonObject owner = userById(r.param("userId", ""));
            return owner == null ? StandInServer.error(404, "no such user") : StandInServer.ok(heartList(owner, user));
        }));
        routes.put("POST /v3/heart/draw", r -> signedIn(r, user -> draw(user, r.param("recordId", ""))));
        routes.put("POST /v3/heart/steal", r -> signedIn(r, user -> steal(user, r.param("recordId", ""))));
        routes.put("GET /v3/heart/list/steal-user", r -> signedIn(r, user -> stealUsers(user, r.intParam("size", 10))));
        routes.put("GET /v3/heart/ranking", r -> signedIn(r, HeartRoutes::ranking));
        routes.put("GET /v3/heart/msglist", r -> signedIn(r, user -> heartMessages(id(user), r, false)));
        routes.put("GET /v3/heart/msglist/*", r -> heartMessages(r.tail, r, true));
        routes.put("GET /v3/chat/msglist", r -> signedIn(r, user -> conversations(user, r)));
        routes.put("GET /v3/chat/chatlog/*", r -> signedIn(r, user -> chatLog(user, r)));
        routes.put("POST /v3/chat/send", r -> signedIn(r, user -> send(user, r)));
    }

    interface UserRoute {
        JsonObject answer(JsonObject user);
    }

    static JsonObject signedIn(StandInServer.Request request, UserRoute route) {
        JsonObject user = StandInServer.userOf(request);
        return user == null ? StandInServer.tokenInvalid() : route.answer(user);
    }

    static JsonArray state(String key) {
        if (!StandInServer.state.has(key)) {
            StandInServer.state.add(key, new JsonArray());
        }
        return StandInServer.state.getAsJsonArray(key);
    }

    static String id(JsonObject user) {
        return user.get("user_id").getAsString();
    }

    static JsonObject userById(String userId) {
        for (JsonElement user : StandInServer.state.getAsJsonArray("users")) {
            if (id(user.getAsJsonObject()).equals(userId)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    static long hearts(JsonObject user) {
        return user.has("hearts") ? user.get("hearts").getAsLong() : 0;
    }

    /** A dictionary value of the seed, as a number. */
    static int dictionary(String code) {
        for (JsonElement entry : StandInServer.state.getAsJsonArray("dictionary")) {
            if (entry.getAsJsonObject().get("code").getAsString().equals(code)) {
                return Integer.parseInt(entry.getAsJsonObject().get("value").getAsString());
            }
        }
        return 0;
    }

    /** A time the seed gives in seconds from the server's start ("<key>Seconds") as a time in ms ("<key>At"). */
    static long at(JsonObject item, String key) {
        if (!item.has(key + "At")) {
            item.addProperty(key + "At", System.currentTimeMillis() + item.get(key + "Seconds").getAsLong() * 1000);
        }
        return item.get(key + "At").getAsLong();
    }

    static long secondsLeft(JsonObject item, String key) {
        return Math.max(0, (at(item, key) - System.currentTimeMillis()) / 1000);
    }

    /** The user's adopted pets as the app reads them (AdoptedPetBean), with the seconds until hungry and dirty. */
    static JsonArray adoptedPets(JsonObject user) {
        adoptNamedPets(user);
        JsonArray pets = new JsonArray();
        for (JsonElement element : state("adoptedPets")) {
            JsonObject pet = element.getAsJsonObject();
            if (pet.get("userId").getAsString().equals(id(user))) {
                pets.add(adoptedPet(pet));
            }
        }
        return pets;
    }

    /**
     * A pet the user has named (POST /v5/talnolin/rename keeps the names in the user's "petNicknames") is adopted
     * under that name; a newly adopted pet starts full and clean.
     */
    private static void adoptNamedPets(JsonObject user) {
        if (!user.has("petNicknames")) {
            return;
        }
        for (Map.Entry<String, JsonElement> named : user.getAsJsonObject("petNicknames").entrySet()) {
            JsonObject adopted = null;
            for (JsonElement element : state("adoptedPets")) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("userId").getAsString().equals(id(user))
                        && candidate.get("petId").getAsString().equals(named.getKey())) {
                    adopted = candidate;
                }
            }
            JsonObject pet = StandInServer.findPet("id", named.getKey());
            if (adopted == null && pet != null) {
                adopted = new JsonObject();
                adopted.add("userId", user.get("user_id"));
                adopted.addProperty("petId", named.getKey());
                adopted.add("petGroupId", pet.get("petGroupId"));
                adopted.add("petImage", pet.get("imageUrl"));
                adopted.addProperty("activeDuration", 0);
                adopted.addProperty("hungrySeconds", dictionary("hungry_max_minute") * 60L);
                adopted.addProperty("cleanSeconds", dictionary("clean_max_minute") * 60L);
                state("adoptedPets").add(adopted);
            }
            if (adopted != null) {
                adopted.add("petNickname", named.getValue());
            }
        }
    }

    static JsonObject adoptedPet(JsonObject pet) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"petId", "petGroupId", "petNickname", "activeDuration"}) {
            bean.add(key, pet.get(key));
        }
        bean.addProperty("petImage", StandInServer.absolute(pet.get("petImage").getAsString()));
        bean.addProperty("hungryRemainingTime", secondsLeft(pet, "hungry"));
        bean.addProperty("cleanRemainingTime", secondsLeft(pet, "clean"));
        return bean;
    }

    /** A time in ms that the app sends. */
    private static long since(StandInServer.Request request, String name) {
        try {
            return Long.parseLong(request.param(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int countSince(JsonArray items, String key, JsonObject user, long sinceMillis) {
        int count = 0;
        for (JsonElement item : items) {
            JsonObject entry = item.getAsJsonObject();
            if (entry.get(key).getAsString().equals(id(user)) && entry.get("createTime").getAsLong() * 1000 > sinceMillis) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject profile(JsonObject user, StandInServer.Request request) {
        JsonObject info = new JsonObject();
        info.addProperty("hasHouse", user.has("hasHouse") && user.get("hasHouse").getAsBoolean());
        info.add("myCoins", user.get("totalCoin"));
        info.addProperty("myHeart", hearts(user));
        info.add("petInfoList", adoptedPets(user));
        info.add("userAvatar", user.get("avatar"));
        info.addProperty("userGender", user.has("gender") ? user.get("gender").getAsInt() : 0);
        info.add("userId", user.get("user_id"));
        info.add("userName", user.get("nick_name"));
        info.addProperty("hasNewMsg", countSince(state("chats"), "toId", user, since(request, "lastestGetMsgTime")));
        info.addProperty("hasNewHeart",
                countSince(state("heartMessages"), "userId", user, since(request, "lastestGetHeartTime")));
        return info;
    }

    private static JsonObject record(String recordId) {
        for (JsonElement element : state("heartRecords")) {
            if (element.getAsJsonObject().get("recordId").getAsString().equals(recordId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject heartInfo(JsonObject record, long myHeart) {
        JsonObject info = new JsonObject();
        info.add("recordId", record.get("recordId"));
        info.add("heartCount", record.get("heartCount"));
        info.addProperty("coolTime", secondsLeft(record, "cool"));
        info.addProperty("myHeart", myHeart);
        return info;
    }

    /** The owner's heart records, as its owner (to draw) or another user (to steal) sees them. */
    private static JsonArray heartList(JsonObject owner, JsonObject viewer) {
        JsonArray infos = new JsonArray();
        for (JsonElement element : state("heartRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsString().equals(id(owner))) {
                infos.add(heartInfo(record, hearts(viewer)));
            }
        }
        JsonObject item = new JsonObject();
        item.add("userId", owner.get("user_id"));
        item.add("userName", owner.get("nick_name"));
        item.add("heartInfos", infos);
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    /** The owner takes a ready record's hearts; the record starts again, cooling for the dictionary's heart time. */
    private static JsonObject draw(JsonObject user, String recordId) {
        JsonObject record = record(recordId);
        if (record == null || !record.get("userId").getAsString().equals(id(user))) {
            return StandInServer.error(404, "no such heart");
        }
        if (secondsLeft(record, "cool") > 0) {
            return StandInServer.error(400, "the heart is not ready yet");
        }
        int count = record.get("heartCount").getAsInt();
        user.addProperty("hearts", hearts(user) + count);
        JsonObject drawn = heartInfo(record, hearts(user));
        record.addProperty("recordId", recordId + "+");
        record.addProperty("heartCount", 1 + adoptedPets(user).size());
        record.addProperty("coolAt", System.currentTimeMillis() + dictionary("heart_cool_time") * 60_000L);
        record.add("stolenBy", new JsonArray());
        drawn.addProperty("heartCount", count);
        return StandInServer.ok(drawn);
    }

    private static JsonObject steal(JsonObject thief, String recordId) {
        JsonObject record = record(recordId);
        if (record == null) {
            return StandInServer.error(404, "no such heart");
        }
        JsonObject owner = userById(record.get("userId").getAsString());
        if (owner == thief) {
            return StandInServer.error(400, "draw your own hearts");
        }
        if (!record.has("stolenBy")) {
            record.add("stolenBy", new JsonArray());
        }
        JsonArray stolenBy = record.getAsJsonArray("stolenBy");
        if (stolenBy.contains(thief.get("user_id")) || secondsLeft(record, "cool") > 0
                || record.get("heartCount").getAsInt() <= 1 || hearts(owner) < 1) {
            return StandInServer.error(400, "this heart can't be stolen");
        }
        stolenBy.add(thief.get("user_id"));
        owner.addProperty("hearts", hearts(owner) - 1);
        thief.addProperty("hearts", hearts(thief) + 1);
        long now = System.currentTimeMillis() / 1000;
        // a record's content is its number of hearts; type 1: I took them from the other user, 0: they took mine
        addHeartMessage(thief, owner, "1", 1, now);
        addHeartMessage(owner, thief, "1", 0, now);
        JsonObject info = heartInfo(record, hearts(thief));
        info.addProperty("heartCount", 1);
        return StandInServer.ok(info);
    }

    private static void addHeartMessage(JsonObject user, JsonObject other, String content, int type, long time) {
        JsonObject message = new JsonObject();
        message.add("userId", user.get("user_id"));
        message.add("otherId", other.get("user_id"));
        message.addProperty("content", content);
        message.addProperty("type", type);
        message.addProperty("createTime", time);
        state("heartMessages").add(message);
    }

    /** Other users who have a heart the user may steal now. */
    private static JsonObject stealUsers(JsonObject user, int size) {
        JsonArray users = new JsonArray();
        for (JsonElement element : StandInServer.state.getAsJsonArray("users")) {
            JsonObject other = element.getAsJsonObject();
            boolean stealable = false;
            for (JsonElement record : state("heartRecords")) {
                JsonObject r = record.getAsJsonObject();
                stealable |= r.get("userId").getAsString().equals(id(other)) && secondsLeft(r, "cool") == 0
                        && r.get("heartCount").getAsInt() > 1 && hearts(other) > 0
                        && !(r.has("stolenBy") && r.getAsJsonArray("stolenBy").contains(user.get("user_id")));
            }
            if (other != user && stealable && users.size() < size) {
                users.add(person(other, new JsonObject()));
            }
        }
        return StandInServer.ok(users);
    }

    private static JsonObject person(JsonObject user, JsonObject into) {
        into.add("userId", user.get("user_id"));
        into.add("userName", user.get("nick_name"));
        into.add("userAvatar", user.get("avatar"));
        into.addProperty("userGender", user.has("gender") ? user.get("gender").getAsInt() : 0);
        return into;
    }

    /** Users by hearts, most first; the user's own place besides. */
    private static JsonObject ranking(JsonObject user) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement element : StandInServer.state.getAsJsonArray("users")) {
            users.add(element.getAsJsonObject());
        }
        users.sort((a, b) -> Long.compare(hearts(b), hearts(a)));
        JsonArray top = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < users.size(); i++) {
            JsonObject place = person(users.get(i), new JsonObject());
            place.addProperty("heartCount", hearts(users.get(i)));
            place.addProperty("ranking", i + 1);
            if (i < 10) {
                top.add(place);
            }
            if (users.get(i) == user) {
                mine = place;
            }
        }
        JsonObject ranking = new JsonObject();
        ranking.add("data", top);
        ranking.addProperty("existInTop", mine != null && mine.get("ranking").getAsInt() <= 10);
        ranking.add("myRanking", mine);
        ranking.addProperty("statDateScope", "all time");
        return StandInServer.ok(ranking);
    }

    /** One page (from 0, newest first) of the items. */
    static JsonObject page(List<JsonObject> items, StandInServer.Request request) {
        int page = Math.max(0, request.intParam("page", 0));
        int size = Math.max(1, request.intParam("size", 20));
        JsonArray slice = new JsonArray();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
            slice.add(items.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("currPage", page);
        pageInfo.addProperty("total", (items.size() + size - 1) / size);
        return StandInServer.envelope(200, "ok", slice, pageInfo);
    }

    /** A message as the app reads it (MessageInfo), told by the other user of it. */
    private static JsonObject messageInfo(JsonObject entry, JsonObject other, int type) {
        JsonObject info = person(other, new JsonObject());
        info.add("content", entry.get("content"));
        info.add("createTime", entry.get("createTime"));
        info.addProperty("type", type);
        info.addProperty("msgType", "text");
        return info;
    }

    /** A user's heart records; on another user's home (takenOnly) just the hearts others took from them. */
    private static JsonObject heartMessages(String userId, StandInServer.Request request, boolean takenOnly) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : state("heartMessages")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject other = userById(entry.get("otherId").getAsString());
            if (entry.get("userId").getAsString().equals(userId) && other != null
                    && (!takenOnly || entry.get("type").getAsInt() == 0)) {
                messages.add(0, messageInfo(entry, other, entry.get("type").getAsInt()));
            }
        }
        return page(messages, request);
    }

    /** Each conversation the user has, by its last message, newest first. */
    private static JsonObject conversations(JsonObject user, StandInServer.Request request) {
        List<JsonObject> latest = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        JsonArray chats = state("chats");
        for (int i = chats.size() - 1; i >= 0; i--) {
            JsonObject chat = chats.get(i).getAsJsonObject();
            boolean sent = chat.get("fromId").getAsString().equals(id(user));
            String otherId = (sent ? chat.get("toId") : chat.get("fromId")).getAsString();
            if ((sent || chat.get("toId").getAsString().equals(id(user))) && !seen.contains(otherId)
                    && userById(otherId) != null) {
                seen.add(otherId);
                latest.add(messageInfo(chat, userById(otherId), sent ? 1 : 2));
            }
        }
        return page(latest, request);
    }

    /** The messages between the user and another, each told by its sender: page 0 the newest, each page oldest first. */
    private static JsonObject chatLog(JsonObject user, StandInServer.Request request) {
        List<JsonObject> log = new ArrayList<>();
        for (JsonElement element : state("chats")) {
            JsonObject chat = element.getAsJsonObject();
            String from = chat.get("fromId").getAsString();
            String to = chat.get("toId").getAsString();
            if (from.equals(id(user)) && to.equals(request.tail) || from.equals(request.tail) && to.equals(id(user))) {
                log.add(0, messageInfo(chat, userById(from), from.equals(id(user)) ? 1 : 2));
            }
        }
        JsonObject page = page(log, request);
        JsonArray newestFirst = page.getAsJsonArray("data");
        JsonArray oldestFirst = new JsonArray();
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            oldestFirst.add(newestFirst.get(i));
        }
        page.add("data", oldestFirst);
        return page;
    }

    private static JsonObject send(JsonObject user, StandInServer.Request request) {
        String content = request.param("content", "").trim();
        JsonObject other = userById(request.param("userId", ""));
        if (content.isEmpty()) {
            return StandInServer.error(400, "empty message");
        }
        if (other == null) {
            return StandInServer.error(404, "no such user");
        }
        JsonObject chat = new JsonObject();
        chat.add("fromId", user.get("user_id"));
        chat.add("toId", other.get("user_id"));
        chat.addProperty("content", content);
        chat.addProperty("createTime", System.currentTimeMillis() / 1000);
        JsonArray chats = state("chats");
        chats.add(chat);
        JsonObject result = new JsonObject();
        result.addProperty("content", content);
        result.addProperty("imSend", 1);
        result.addProperty("messageId", String.valueOf(chats.size()));
        result.addProperty("status", true);
        result.add("userAvatar", user.get("avatar"));
        result.add("userName", user.get("nick_name"));
        result.addProperty("vipUser", user.get("vip").getAsInt() > 0);
        return StandInServer.ok(result);
    }
}
