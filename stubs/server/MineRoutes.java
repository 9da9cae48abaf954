package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The stand-in server's "mine" area (part of the stand-in for the app's own server, see StandInServer): the free
 * flavour's tasks and their rewards, the daily check-in, and each user's coin flow. Task definitions are seeded under
 * "tasks"; each user keeps its own progress on its entry in "users" ("tasks": id to {countNow, drawn}, "checkin":
 * {lastDay, days}, "coinFlow").
 */
final class MineRoutes {

    /** The check-in task: submitting it checks the user in for today and pays that day's coins. */
    static final int CHECKIN_TASK = 203;

    private MineRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("GET /v5/task/list", r -> withUser(r, MineRoutes::taskList));
        routes.put("GET /v5/task/status", r -> withUser(r, (user, req) -> taskStatus(user, req.intParam("id", -1))));
        routes.put("POST /v5/task/finish", r -> withUser(r, (user, req) -> finishTask(user, req.intParam("taskId", -1))));
        routes.put("POST /v5/task/draw", r -> withUser(r, (user, req) -> drawTask(user, req.intParam("drawId", -1))));
        routes.put("POST /v5/task/submit", MineRoutes::submitTask);
        routes.put("POST /v5/user/nickname", r -> withUser(r, MineRoutes::changeNickname));
        routes.put("POST /v5/user/invitation", r -> withUser(r, MineRoutes::bindInvitation));
        routes.put("GET /v5/user/pets", r -> withUser(r, (user, req) -> page(req, ownedPets(user))));
        routes.put("GET /v5/user/orders", r -> withUser(r, (user, req) -> page(req, list(user, "orders"))));
        routes.put("GET /v5/user/coin-flow", r -> withUser(r, (user, req) -> page(req, newestFirst(list(user, "coinFlow")))));
        routes.put("GET /v5/message/list", r -> withUser(r, (user, req) -> page(req, list(user, "messages"))));
        routes.put("GET /activity/egg/born", r -> {
            JsonObject user = StandInServer.userOf(r);
            return user == null ? StandInServer.tokenInvalid() : StandInServer.ok(bornEggs(user));
        });
        routes.put("GET /v5/faq/list", r -> StandInServer.ok(faqs()));
        routes.put("POST /v5/feedback/send", MineRoutes::sendFeedback);
        routes.put("POST /app/feedback", MineRoutes::sendFeedback);
        routes.put("GET /v5/app/upgrade", r -> StandInServer.ok(upgrade()));
        routes.put("GET /v5/checkin/info", r -> {
            JsonObject user = StandInServer.userOf(r);
            return user == null ? StandInServer.tokenInvalid() : StandInServer.ok(checkinInfo(user));
        });
    }

    interface UserRoute {
        JsonObject answer(JsonObject user, StandInServer.Request request);
    }

    /** The legacy endpoints name the user by its id ("userId"), the others by its token. */
    static JsonObject withUser(StandInServer.Request request, UserRoute route) {
        String id = request.param("userId", null);
        for (JsonElement element : StandInServer.state.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("user_id").getAsString().equals(id)) {
                return route.answer(user, request);
            }
        }
        return StandInServer.tokenInvalid();
    }

    /** The user's eggs that have hatched, each with the pet that came out of it. */
    private static JsonArray bornEggs(JsonObject user) {
        JsonArray born = new JsonArray();
        for (JsonElement element : list(user, "eggs")) {
            JsonObject egg = element.getAsJsonObject();
            JsonObject pet = StandInServer.findPet("id", egg.get("petId").getAsString());
            if (egg.get("born").getAsBoolean() && pet != null) {
                JsonObject item = egg.deepCopy();
                item.add("petName", pet.get("name"));
                item.add("petGroupId", pet.get("petGroupId"));
                item.addProperty("petImage", StandInServer.absolute(pet.get("imageUrl").getAsString()));
                born.add(item);
            }
        }
        return born;
    }

    private static JsonArray faqs() {
        JsonArray faqs = StandInServer.state.getAsJsonArray("faqs").deepCopy();
        for (JsonElement faq : faqs) {
            JsonObject item = faq.getAsJsonObject();
            if (item.has("link")) {
                item.addProperty("link", StandInServer.absolute(item.get("link").getAsString()));
            }
        }
        return faqs;
    }

    /** Feedback (the settings page's, or the GP page's with its optional star rating) is kept as sent; text is required. */
    private static JsonObject sendFeedback(StandInServer.Request request) {
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            return StandInServer.error(400, "feedback can't be empty");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("title", request.param("title", ""));
        feedback.addProperty("content", content);
        feedback.addProperty("contact", request.param("contact", ""));
        if (request.params.containsKey("rate")) {
            feedback.addProperty("rate", request.intParam("rate", 0));
        }
        list(StandInServer.state, "feedback").add(feedback);
        return StandInServer.ok(new JsonPrimitive("received"));
    }

    /** The latest release and the lowest version still allowed; its download is served by this server. */
    private static JsonObject upgrade() {
        JsonObject upgrade = StandInServer.state.getAsJsonObject("upgrade").deepCopy();
        upgrade.addProperty("download_url", StandInServer.absolute(upgrade.get("download_url").getAsString()));
        return upgrade;
    }

    static JsonArray list(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonArray());
        }
        return parent.getAsJsonArray(key);
    }

    /** One page ("page" from 0, "size" items) of the list, with the page info the app's paged callbacks read. */
    static JsonObject page(StandInServer.Request request, JsonArray all) {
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

    private static JsonArray newestFirst(JsonArray items) {
        JsonArray reversed = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            reversed.add(items.get(i));
        }
        return reversed;
    }

    private static JsonObject changeNickname(JsonObject user, StandInServer.Request request) {
        String nickname = request.param("nickname", "").trim();
        if (nickname.isEmpty()) {
            return StandInServer.error(400, "nickname can't be empty");
        }
        user.addProperty("nick_name", nickname);
        return StandInServer.ok(new JsonPrimitive(nickname));
    }

    /** Binds the friend whose invite code this is: once per user, and never the user's own code. */
    private static JsonObject bindInvitation(JsonObject user, StandInServer.Request request) {
        String code = request.param("code", "").trim();
        if (user.get("bindedFriend").getAsBoolean()) {
            return StandInServer.error(400, "a friend is already bound");
        }
        for (JsonElement element : StandInServer.state.getAsJsonArray("users")) {
            JsonObject friend = element.getAsJsonObject();
            if (friend != user && friend.has("invitationCode") && code.equalsIgnoreCase(friend.get("invitationCode").getAsString())) {
                user.addProperty("bindedFriend", true);
                user.add("friendId", friend.get("user_id"));
                return StandInServer.ok(new JsonPrimitive("bound"));
            }
        }
        return StandInServer.error(400, "no such invite code");
    }

    /** The pets the user owns, as the my-pets list shows them. */
    private static JsonArray ownedPets(JsonObject user) {
        JsonArray owned = new JsonArray();
        for (JsonElement id : list(user, "ownedPets")) {
            JsonObject pet = StandInServer.findPet("id", id.getAsString());
            if (pet != null) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "petGroupId", "name", "likeCount", "needvip", "neededcoin", "newed", "hoted"}) {
                    item.add(key, pet.get(key));
                }
                item.addProperty("imageUrl", StandInServer.absolute(pet.get("imageUrl").getAsString()));
                item.addProperty("buyed", true);
                owned.add(item);
            }
        }
        return owned;
    }

    static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static JsonObject taskDefinition(int taskId) {
        for (JsonElement task : StandInServer.state.getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("taskId").getAsInt() == taskId) {
                return task.getAsJsonObject();
            }
        }
        return null;
    }

    /** A task as the user sees it: its definition with the user's count, finished and drawn state. */
    private static JsonObject userTask(JsonObject user, JsonObject definition) {
        JsonObject task = definition.deepCopy();
        JsonObject progress = child(child(user, "tasks"), definition.get("taskId").getAsString());
        int countNow = progress.has("countNow") ? progress.get("countNow").getAsInt() : 0;
        task.addProperty("countNow", countNow);
        task.addProperty("finishStatus", countNow >= Math.max(1, definition.get("countLimit").getAsInt()));
        task.addProperty("drawStatus", progress.has("drawn") && progress.get("drawn").getAsBoolean());
        return task;
    }

    private static JsonObject taskList(JsonObject user, StandInServer.Request request) {
        JsonArray tasks = new JsonArray();
        for (JsonElement definition : StandInServer.state.getAsJsonArray("tasks")) {
            tasks.add(userTask(user, definition.getAsJsonObject()));
        }
        return StandInServer.ok(tasks);
    }

    private static JsonObject taskStatus(JsonObject user, int taskId) {
        JsonObject definition = taskDefinition(taskId);
        return definition == null ? StandInServer.error(404, "no such task: " + taskId)
                : StandInServer.ok(userTask(user, definition));
    }

    /** One more completion of the task, up to its limit. */
    private static JsonObject finishTask(JsonObject user, int taskId) {
        JsonObject definition = taskDefinition(taskId);
        if (definition == null) {
            return StandInServer.error(404, "no such task: " + taskId);
        }
        JsonObject progress = child(child(user, "tasks"), String.valueOf(taskId));
        int countNow = progress.has("countNow") ? progress.get("countNow").getAsInt() : 0;
        progress.addProperty("countNow", Math.min(countNow + 1, Math.max(1, definition.get("countLimit").getAsInt())));
        return StandInServer.ok(userTask(user, definition));
    }

    /** The reward of a finished task, once: its bounty for each completion goes to the user's coins. */
    private static JsonObject drawTask(JsonObject user, int taskId) {
        JsonObject definition = taskDefinition(taskId);
        if (definition == null) {
            return StandInServer.error(404, "no such task: " + taskId);
        }
        JsonObject task = userTask(user, definition);
        if (!task.get("finishStatus").getAsBoolean()) {
            return StandInServer.error(400, "task not finished");
        }
        if (task.get("drawStatus").getAsBoolean()) {
            return StandInServer.error(400, "reward already drawn");
        }
        int bounty = definition.get("bounty").getAsInt() * Math.max(1, task.get("countNow").getAsInt());
        child(child(user, "tasks"), String.valueOf(taskId)).addProperty("drawn", true);
        addCoins(user, bounty, definition.get("title").getAsString());
        task.addProperty("drawStatus", true);
        task.addProperty("bounty", bounty);
        return StandInServer.ok(task);
    }

    /** Task submission by token ("count" is the task id): the check-in task checks in, any other is finished. */
    private static JsonObject submitTask(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        int taskId = request.intParam("count", -1);
        if (taskId != CHECKIN_TASK) {
            JsonObject finished = finishTask(user, taskId);
            return finished.get("code").getAsInt() != 200 ? finished
                    : StandInServer.ok(finished.getAsJsonObject("data").get("countNow"));
        }
        JsonObject checkin = child(user, "checkin");
        long today = epochDay(System.currentTimeMillis());
        long lastDay = checkin.has("lastDay") ? checkin.get("lastDay").getAsLong() : Long.MIN_VALUE;
        if (lastDay == today) {
            return StandInServer.error(400, "already checked in today");
        }
        int days = lastDay == today - 1 ? checkin.get("days").getAsInt() + 1 : 1;
        checkin.addProperty("lastDay", today);
        checkin.addProperty("days", days);
        JsonArray rewards = StandInServer.state.getAsJsonArray("checkinRewards");
        int coins = rewards.get((days - 1) % rewards.size()).getAsJsonObject().get("coin").getAsInt();
        JsonObject progress = child(child(user, "tasks"), String.valueOf(CHECKIN_TASK));
        progress.addProperty("countNow", 1);
        progress.addProperty("drawn", true);
        addCoins(user, coins, "check-in day " + days);
        return StandInServer.ok(new JsonPrimitive(days));
    }

    /** Today's check-in: the run of consecutive days (kept while yesterday was checked in), each day's reward. */
    static JsonObject checkinInfo(JsonObject user) {
        JsonObject checkin = child(user, "checkin");
        long today = epochDay(System.currentTimeMillis());
        long lastDay = checkin.has("lastDay") ? checkin.get("lastDay").getAsLong() : Long.MIN_VALUE;
        int days = lastDay >= today - 1 ? checkin.get("days").getAsInt() : 0;
        JsonArray rewards = StandInServer.state.getAsJsonArray("checkinRewards");
        JsonObject info = new JsonObject();
        info.addProperty("checkin_day", days == 0 ? 0 : (days - 1) % rewards.size() + 1);
        info.addProperty("continue_checkin_days", days);
        info.addProperty("has_get", lastDay == today);
        info.add("list", rewards.deepCopy());
        return info;
    }

    static long epochDay(long millis) {
        return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), 86_400_000L);
    }

    /** Adds (or with a negative amount takes) coins and records the change in the user's coin flow. */
    static void addCoins(JsonObject user, int amount, String description) {
        int balance = user.get("totalCoin").getAsInt() + amount;
        user.addProperty("totalCoin", balance);
        if (!user.has("coinFlow")) {
            user.add("coinFlow", new JsonArray());
        }
        JsonArray flow = user.getAsJsonArray("coinFlow");
        long now = System.currentTimeMillis();
        JsonObject item = new JsonObject();
        item.addProperty("flow_id", "F" + user.get("user_id").getAsString() + "-" + (flow.size() + 1));
        item.addProperty("type", amount >= 0 ? 1 : 2);
        item.addProperty("amount", String.valueOf(Math.abs(amount)));
        item.addProperty("tradeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)));
        // The coin history shows status 1 as coins in, any other as coins out.
        item.addProperty("status", amount >= 0 ? 1 : 2);
        item.addProperty("create_time", (int) (now / 1000));
        item.addProperty("current_balance", String.valueOf(balance));
        item.addProperty("description", description);
        flow.add(item);
    }
}
