package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in server, pets area: each pet's resource zip (small plain PNG frames that it draws for the actions the seed's
 * "petFrames" names, one folder per pet as the app unzips it), the pets' action lists that name those frames, the
 * pets' tips (seed key "petTips") and the renaming of an opened pet (kept in the user's "petNicknames").
 */
final class PetsRoutes {

    /** Body colour of each action's frames (ARGB), so that the states tell apart on screen. */
    private static final int[] COLOURS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1,
            0xFFFDD835, 0xFF6D4C41, 0xFFD81B60, 0xFF3949AB, 0xFF7CB342};
    private static final int FRAME_SIZE = 48;

    private PetsRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("POST /v5/talnolin/rename", PetsRoutes::rename);
        routes.put("GET /v5/pet/tips", r -> StandInServer.ok(StandInServer.state.get("petTips")));
    }

    /** The signed-in user's name for one of the pets, kept with the user; the answer is that opened pet. */
    private static JsonObject rename(StandInServer.Request request) {
        JsonObject user = StandInServer.userOf(request);
        if (user == null) {
            return StandInServer.tokenInvalid();
        }
        JsonObject pet = StandInServer.findPet("id", request.param("petId", null));
        String nickname = request.param("petNickname", null);
        if (pet == null || nickname == null) {
            return StandInServer.error(400, "petId and petNickname are required");
        }
        if (!user.has("petNicknames")) {
            user.add("petNicknames", new JsonObject());
        }
        user.getAsJsonObject("petNicknames").addProperty(pet.get("id").getAsString(), nickname);
        JsonObject adopted = new JsonObject();
        adopted.addProperty("activeDuration", 0);
        adopted.addProperty("cleanRemainingTime", 0);
        adopted.addProperty("hungryRemainingTime", 0);
        adopted.add("petGroupId", pet.get("petGroupId"));
        adopted.add("petId", pet.get("id"));
        adopted.addProperty("petImage", StandInServer.absolute(pet.get("imageUrl").getAsString()));
        adopted.addProperty("petNickname", nickname);
        return StandInServer.ok(adopted);
    }

    /**
     * Once the state is seeded: each pet gets its action lists naming the frames of its zip, and its resourcesUrl
     * becomes an address on this server.
     */
    static void seedPets() {
        for (JsonElement element : StandInServer.pets()) {
            JsonObject pet = element.getAsJsonObject();
            String folder = folderOf(pet);
            JsonObject fileInfo = new JsonObject();
            for (Map.Entry<String, JsonElement> group : StandInServer.state.getAsJsonObject("petFrames").entrySet()) {
                JsonArray actions = new JsonArray();
                for (Map.Entry<String, JsonElement> action : group.getValue().getAsJsonObject().entrySet()) {
                    JsonObject info = new JsonObject();
                    info.addProperty("actionName", action.getKey());
                    info.addProperty("fileCount", action.getValue().getAsInt());
                    JsonArray names = new JsonArray();
                    for (int i = 0; i < action.getValue().getAsInt(); i++) {
                        names.add(folder + "/" + action.getKey() + "_" + i + ".png");
                    }
                    info.add("fileName", names);
                    actions.add(info);
                }
                fileInfo.add(group.getKey(), actions);
            }
            JsonObject actionBean = new JsonObject();
            actionBean.addProperty("petId", pet.get("id").getAsString());
            actionBean.add("actionFileInfo", fileInfo);
            for (String side : new String[]{"bottomActionList", "leftActionList", "rightActionList", "topActionList"}) {
                actionBean.add(side, new JsonArray());
            }
            pet.add("actionBean", actionBean);
            pet.addProperty("resourcesUrl", StandInServer.absolute(pet.get("resourcesUrl").getAsString()));
        }
    }

    /**
     * The folder a pet's zip holds: the zip's name as the app asks for it, its resourcesUrl's file name with the pet
     * id before ".zip" (app.config.UrlResolver), less ".zip".
     */
    private static String folderOf(JsonObject pet) {
        String url = pet.get("resourcesUrl").getAsString();
        String file = url.substring(url.lastIndexOf('/') + 1, url.indexOf(".zip"));
        return file + pet.get("id").getAsString();
    }

    /** The zip at this path: the frames of the pet whose folder it names, or null when no pet has it. */
    static byte[] resourceZip(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        for (JsonElement element : StandInServer.pets()) {
            JsonObject pet = element.getAsJsonObject();
            if (name.equals(folderOf(pet) + ".zip")) {
                return zipFrames(pet);
            }
        }
        return null;
    }

    private static byte[] zipFrames(JsonObject pet) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            int colour = 0;
            for (Map.Entry<String, JsonElement> group : pet.getAsJsonObject("actionBean")
                    .getAsJsonObject("actionFileInfo").entrySet()) {
                for (JsonElement action : group.getValue().getAsJsonArray()) {
                    JsonArray names = action.getAsJsonObject().getAsJsonArray("fileName");
                    for (int i = 0; i < names.size(); i++) {
                        zip.putNextEntry(new ZipEntry(names.get(i).getAsString()));
                        zip.write(png(COLOURS[colour % COLOURS.length], i));
                        zip.closeEntry();
                    }
                    colour++;
                }
            }
        }
        return bytes.toByteArray();
    }

    /** A frame: a round body of the action's colour on a clear ground, with a dark foot that moves with the frame. */
    private static byte[] png(int colour, int frame) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        int centre = FRAME_SIZE / 2;
        int footX = 8 + (frame * 12) % (FRAME_SIZE - 16);
        for (int y = 0; y < FRAME_SIZE; y++) {
            raw.write(0);
            for (int x = 0; x < FRAME_SIZE; x++) {
                int dx = x - centre;
                int dy = y - centre + 4;
                int argb = 0;
                if (y >= FRAME_SIZE - 8 && x >= footX && x < footX + 8) {
                    argb = 0xFF212121;
                } else if (dx * dx + dy * dy <= (centre - 6) * (centre - 6)) {
                    argb = colour;
                }
                raw.write(argb >> 16 & 0xFF);
                raw.write(argb >> 8 & 0xFF);
                raw.write(argb & 0xFF);
                raw.write(argb >>> 24);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated, new Deflater())) {
            out.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(FRAME_SIZE).putInt(FRAME_SIZE)
                .put((byte) 8).put((byte) 6).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes("US-ASCII"));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
