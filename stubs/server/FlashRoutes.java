package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in server, edge-flash area: the zip of a pet group's flash effect (seed "petGroups", each group's "edgeFlash")
 * at the address the app asks for, its resourceUrl with the pet id before ".zip" (app.config.UrlResolver). The zip holds
 * one folder, that file name less ".zip", with the effect's "frames" files named 0, 1, ... in playing order, as the
 * app unzips and sorts them (app.cache.flash). The app's frame file is Base64 text whose decoded bytes are AES-encrypted
 * with a key that the app hides (mikasa.ackerman.eclipse.Turing, whose stand-in reveals nothing): no frame can be made
 * in that form here. So each frame is the Base64 text of a plain PNG drawn here (an edge of the effect's colour, wider
 * with each frame), which the app, without the key, leaves as it came.
 */
final class FlashRoutes {

    private static final int WIDTH = 108;
    private static final int HEIGHT = 192;

    private FlashRoutes() {
    }

    /** The zip at this path: the frames of the flash effect whose address it is, or null when no effect has it. */
    static byte[] flashZip(String path) throws IOException {
        for (Map.Entry<String, JsonElement> group : StandInServer.state.getAsJsonObject("petGroups").entrySet()) {
            JsonObject owner = group.getValue().getAsJsonObject();
            if (!owner.has("edgeFlash")) {
                continue;
            }
            for (JsonElement element : owner.getAsJsonArray("edgeFlash")) {
                JsonObject flash = element.getAsJsonObject();
                String petId = flash.get("petId").getAsString();
                if (path.equals(flash.get("resourceUrl").getAsString().replace(".zip", petId + ".zip"))) {
                    String folder = path.substring(path.lastIndexOf('/') + 1, path.length() - ".zip".length());
                    return zipFrames(folder, flash.get("frames").getAsInt(), Color.decode(flash.get("colour").getAsString()));
                }
            }
        }
        return null;
    }

    private static byte[] zipFrames(String folder, int frames, Color colour) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < frames; i++) {
                BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
                Graphics2D canvas = image.createGraphics();
                canvas.setColor(colour);
                int edge = 2 + 3 * i;
                canvas.fillRect(0, 0, WIDTH, edge);
                canvas.fillRect(0, HEIGHT - edge, WIDTH, edge);
                canvas.fillRect(0, 0, edge, HEIGHT);
                canvas.fillRect(WIDTH - edge, 0, edge, HEIGHT);
                canvas.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                zip.putNextEntry(new ZipEntry(folder + "/" + i));
                zip.write(Base64.getMimeEncoder().encode(png.toByteArray()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
