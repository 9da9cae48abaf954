package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's "fphome" area (part of the stand-in for the app's own server, see StandInServer): the upload
 * of a user's own pet (a multipart POST of a ZIP with a name and an email, kept under "fphomeUploads") and the
 * download of the release that the upgrade check offers (its "download_url", ending in ".apk": this build's own
 * package, target/app.ap_).
 */
final class FphomeRoutes {

    /** The largest ZIP taken, as the upload page says: 3 MB. */
    static final int MAX_ZIP_BYTES = 3 * 1024 * 1024;
    /** Uploads a day from one email, as the upload page allows. */
    static final int UPLOADS_A_DAY = 3;

    private FphomeRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("POST /v5/upload/file", FphomeRoutes::upload);
    }

    /** A pet's ZIP with its name and the uploader's email: name, email and a ZIP of at most 3 MB, three a day. */
    private static JsonObject upload(StandInServer.Request request) {
        String name = request.param("userName", "").trim();
        String email = request.param("userEmail", "").trim();
        byte[] zip = request.param("file", "").getBytes(StandardCharsets.ISO_8859_1);
        if (name.isEmpty() || email.isEmpty()) {
            return StandInServer.error(400, "name and email are required");
        }
        if (zip.length < 4 || zip[0] != 'P' || zip[1] != 'K' || zip[2] != 3 || zip[3] != 4) {
            return StandInServer.error(400, "only ZIP files are taken");
        }
        if (zip.length > MAX_ZIP_BYTES) {
            return StandInServer.error(400, "the ZIP is larger than 3 MB");
        }
        long today = MineRoutes.epochDay(System.currentTimeMillis());
        int todays = 0;
        for (com.google.gson.JsonElement element : MineRoutes.list(StandInServer.state, "fphomeUploads")) {
            JsonObject earlier = element.getAsJsonObject();
            if (earlier.get("userEmail").getAsString().equals(email) && earlier.get("day").getAsLong() == today) {
                todays++;
            }
        }
        if (todays >= UPLOADS_A_DAY) {
            return StandInServer.error(400, "three uploads a day at most");
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("userName", name);
        upload.addProperty("userEmail", email);
        upload.addProperty("fileName", request.param("file.filename", ""));
        upload.addProperty("size", zip.length);
        upload.addProperty("day", today);
        MineRoutes.list(StandInServer.state, "fphomeUploads").add(upload);
        return StandInServer.ok(new JsonPrimitive("uploaded"));
    }

    /**
     * The parts of a multipart body into the request's parameters: a text part under its name, a file part's bytes
     * under its name (one char a byte) and its file name under name + ".filename".
     */
    static void parseMultipart(String contentType, byte[] body, Map<String, String> into) throws UnsupportedEncodingException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        Pattern namePattern = Pattern.compile("[; ]name=\"([^\"]*)\"");
        Pattern filePattern = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = namePattern.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - 2);
            Matcher file = filePattern.matcher(part.substring(0, split));
            if (file.find()) {
                into.put(name.group(1) + ".filename", URLDecoder.decode(file.group(1), "UTF-8"));
                into.put(name.group(1), content);
            } else {
                into.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The release's package: this build's own (the APK that the upgrade downloads), or null when it isn't built. */
    static byte[] releaseApk(String path) throws IOException {
        Path apk = Paths.get("target", "app.ap_");
        return path.startsWith("/apk/") && Files.exists(apk) ? Files.readAllBytes(apk) : null;
    }
}
