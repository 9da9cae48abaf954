package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in server, ads area: the app's own ad centre (GET /ad/get and /ad/gets by ad_position_id, the ads of each
 * position seeded under "adCentre") and a stand-in for the Dkzm ad server (POST /qing, which the setting
 * DKZM_URL_PROPERTY points at), which serves the seeded "dkzmAds" in turn and counts each ad's tracking pings
 * (GET /dkzm/track/{ad id}?event=view|click|down_start|down_suc|install_start|install_suc) in its "counts".
 * An ad's picture is a solid block of its seeded colour, sent inline as a data: URL.
 */
public final class AdRoutes {

    /** The Dkzm ad server's address setting (app.ad.request.dkzm.DkzmAdFetchTask.AD_URL_PROPERTY). */
    static final String DKZM_URL_PROPERTY = "lemonpet.dkzm_ad_url";

    private AdRoutes() {
    }

    static void register(Map<String, StandInServer.Route> routes) {
        routes.put("GET /ad/get", r -> {
            JsonArray ads = adsAt(r.intParam("ad_position_id", -1));
            return StandInServer.ok(ads.size() == 0 ? JsonNull.INSTANCE : ads.get(0));
        });
        routes.put("GET /ad/gets", r -> StandInServer.ok(adsAt(r.intParam("ad_position_id", -1))));
        routes.put("POST /qing", r -> dkzmAd());
        routes.put("GET /dkzm/track/*", AdRoutes::track);
        // an advertised app's package (a stand-in: the envelope naming it)
        routes.put("GET /ads/*", r -> StandInServer.ok(new JsonPrimitive(r.tail)));
        routes.put("GET /dkzm/apps/*", r -> StandInServer.ok(new JsonPrimitive(r.tail)));
    }

    /** Called by start(): the Dkzm ad server's setting names this server. */
    static void pointDkzmHere() {
        System.setProperty(DKZM_URL_PROPERTY, StandInServer.origin() + "/qing");
    }

    /** The seeded ads of one position, each with its picture. */
    private static JsonArray adsAt(int position) {
        JsonArray ads = new JsonArray();
        for (JsonElement element : StandInServer.state.getAsJsonArray("adCentre")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("ad_position_id").getAsInt() == position) {
                JsonObject copy = ad.deepCopy();
                copy.remove("colour");
                copy.addProperty("pic1", picture(ad.get("colour").getAsString()));
                copy.addProperty("url", StandInServer.absolute(ad.get("url").getAsString()));
                ads.add(copy);
            }
        }
        return ads;
    }

    /** The next Dkzm ad in turn, its tracking URLs on this server, in the Dkzm answer form. */
    private static JsonObject dkzmAd() {
        JsonArray ads = StandInServer.state.getAsJsonArray("dkzmAds");
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        JsonArray list = new JsonArray();
        if (ads.size() > 0) {
            int served = StandInServer.state.has("dkzmServed") ? StandInServer.state.get("dkzmServed").getAsInt() : 0;
            StandInServer.state.addProperty("dkzmServed", served + 1);
            JsonObject ad = ads.get(served % ads.size()).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("adtype", ad.get("adtype"));
            item.addProperty("click_url", StandInServer.absolute(ad.get("click_url").getAsString()));
            item.add("pack_name", ad.get("pack_name"));
            String track = StandInServer.origin() + "/dkzm/track/" + ad.get("id").getAsString() + "?ts={{TIMESTAMP}}&event=";
            item.add("view_urls", urls(track + "view"));
            item.add("click_urls", urls(track + "click&x={{CLICK_DOWN_X}}&y={{CLICK_DOWN_Y}}"));
            for (String event : new String[]{"down_start", "down_suc", "install_start", "install_suc"}) {
                item.add(event, urls(track + event));
            }
            list.add(item);
        }
        answer.add("ad_list", list);
        return answer;
    }

    private static JsonArray urls(String url) {
        JsonArray urls = new JsonArray();
        urls.add(url);
        return urls;
    }

    /** One tracking ping: the ad's count of that event goes up by one. */
    private static JsonObject track(StandInServer.Request request) {
        String event = request.param("event", null);
        for (JsonElement element : StandInServer.state.getAsJsonArray("dkzmAds")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("id").getAsString().equals(request.tail) && event != null) {
                JsonObject counts = ad.getAsJsonObject("counts");
                counts.addProperty(event, counts.has(event) ? counts.get(event).getAsInt() + 1 : 1);
                return StandInServer.ok(counts);
            }
        }
        return StandInServer.error(404, "no such ad or event: " + request.tail);
    }

    /** How many pings of this event the Dkzm ad has had. */
    public static int pings(String adId, String event) {
        synchronized (StandInServer.class) {
            for (JsonElement element : StandInServer.state.getAsJsonArray("dkzmAds")) {
                JsonObject counts = element.getAsJsonObject().getAsJsonObject("counts");
                if (element.getAsJsonObject().get("id").getAsString().equals(adId)) {
                    return counts.has(event) ? counts.get(event).getAsInt() : 0;
                }
            }
        }
        return 0;
    }

    /** A small PNG of one colour ("#RRGGBB"), as a data: URL. */
    private static String picture(String colour) {
        BufferedImage image = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
