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
        item.addProperty("amount", String.valueOf(amount));
        item.addProperty("tradeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)));
        item.addProperty("status", 1);
        item.addProperty("create_time", (int) (now / 1000));
        item.addProperty("current_balance", String.valueOf(balance));
        item.addProperty("description", description);
        flow.add(item);
    }
}
