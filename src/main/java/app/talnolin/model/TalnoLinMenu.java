/*
 * Holds one home menu entry (title, icon URL and target URL) that Gson fills from a JSON "data"
 * array, and compares entries by value. The Kotlin-style companion owns the parsing. The mask
 * constructors fill any field whose bit is set with an empty string.
 */
package app.talnolin.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class TalnoLinMenu {

    public static final Companion Companion = new Companion(null);

    /**
     * Gson maps the JSON keys name, bgImage and url onto title, iconUrl and targetUrl.
     */
    @SerializedName("name")
    public final String title;
    @SerializedName("bgImage")
    public final String iconUrl;
    @SerializedName("url")
    public final String targetUrl;

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final List<TalnoLinMenu> parseMenus(@NotNull String json) {
            try {
                Gson gson = new Gson();
                List<TalnoLinMenu> menus = gson.fromJson(
                        new JSONObject(json).optJSONArray("data").toString(),
                        new MenuListTypeToken().getType());
                return menus;
            } catch (Exception e) {
                // Any failure returns null after the message is printed. That includes invalid
                // JSON and a missing "data" array, because optJSONArray then returns null and
                // toString on it throws.
                System.out.println(e.getMessage());
            }
            return null;
        }

        /**
         * The anonymous-style subclass keeps the generic element type, which Gson needs in order
         * to build TalnoLinMenu objects instead of maps.
         */
        private static final class MenuListTypeToken extends TypeToken<List<? extends TalnoLinMenu>> {
        }
    }

    public TalnoLinMenu(@NotNull String title, @NotNull String iconUrl, @NotNull String targetUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.targetUrl = targetUrl;
    }


    @NotNull
    public final String getTargetUrl() {
        return targetUrl;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public TalnoLinMenu() {
        // Mask 7 is 1|2|4, so all three fields start as empty strings.
        this(null, null, null, 7, null);
    }

    public TalnoLinMenu(String title, String iconUrl, String targetUrl, int mask, DefaultConstructorMarker instance) {
        // For each set bit, the passed value is ignored and an empty string is used in its place.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : iconUrl, (mask & 4) != 0 ? "" : targetUrl);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof TalnoLinMenu) {
                TalnoLinMenu it = (TalnoLinMenu) object;
                // The fields are compared null-safely, so two menus whose fields are all null are
                // equal.
                if (Intrinsics.areEqual(this.title, it.title) && Intrinsics.areEqual(this.iconUrl, it.iconUrl) && Intrinsics.areEqual(this.targetUrl, it.targetUrl)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String str = this.title;
        // Computed as (hash(title)*31 + hash(iconUrl))*31 + hash(targetUrl), with a null field
        // counting as 0, so it matches equals.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.iconUrl;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.targetUrl;
        return result2 + (str3 != null ? str3.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "TalnoLinMenu(title=" + this.title + ", iconUrl=" + this.iconUrl + ", targetUrl=" + this.targetUrl + ")";
    }
}
