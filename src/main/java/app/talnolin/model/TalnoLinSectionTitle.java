/*
 * Describes a home section header: title, category, a more-link flag, a display limit, and two int
 * codes. It is built by Gson from a JSON string through the companion's parseSectionTitle. The
 * mask constructor supplies defaults for any field whose bit is set, and equals, hashCode and
 * toString cover all six fields.
 */
package app.talnolin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TalnoLinSectionTitle {

    public static final Companion Companion = new Companion(null);

    /**
     * type and viewType default to -1 in the no-argument constructor, not to 0.
     */
    public final int type;
    public final int viewType;
    @NotNull
    public final String title;
    @NotNull
    public final String category;

    public final boolean getHasMore() {
        return this.hasMore;
    }

    @NotNull
    public final String getCategory() {
        return this.category;
    }

    public final boolean hasMore;
    public final int maxDisplay;

    /**
     * Stores every argument as given. The defaults are applied only by the mask constructor below.
     */
    public TalnoLinSectionTitle(@NotNull String title, @NotNull String category, boolean hasMore, int maxDisplay, int type, int viewType) {
        this.title = title;
        this.category = category;
        this.hasMore = hasMore;
        this.maxDisplay = maxDisplay;
        this.type = type;
        this.viewType = viewType;
    }

    public final static class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final TalnoLinSectionTitle parseSectionTitle(@NotNull String json) {
            Gson gson = new Gson();
            Object fromJson = gson.fromJson(json, new SectionTitleTypeToken().getType());
            return (TalnoLinSectionTitle) fromJson;
        }

        /**
         * The subclass captures the target type for Gson's fromJson.
         */
        private final static class SectionTitleTypeToken extends TypeToken<TalnoLinSectionTitle> {
        }
    }


    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public TalnoLinSectionTitle() {
        // Mask 63 sets all six bits, giving "", "", false, 0, -1 and -1. The zeros passed here for
        // type and viewType are ignored.
        this(null, null, false, 0, 0, 0, 63, null);
    }

    public TalnoLinSectionTitle(String title, String category, boolean hasMore, int maxDisplay, int type, int viewType, int mask, DefaultConstructorMarker instance) {
        // Bits 1, 2, 4, 8, 16 and 32 select the defaults for title, category, hasMore, maxDisplay,
        // type and viewType in that order.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : category, (mask & 4) != 0 ? false : hasMore, (mask & 8) != 0 ? 0 : maxDisplay, (mask & 16) != 0 ? -1 : type, (mask & 32) != 0 ? -1 : viewType);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof TalnoLinSectionTitle) {
                TalnoLinSectionTitle it = (TalnoLinSectionTitle) object;
                // Instances are equal only when all six fields match. The strings are compared
                // null-safely and the rest with ==.
                if (Intrinsics.areEqual(this.title, it.title) && Intrinsics.areEqual(this.category, it.category) && this.hasMore == it.hasMore && this.maxDisplay == it.maxDisplay && this.type == it.type && this.viewType == it.viewType) {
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
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.category;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        // hasMore counts as 1 or 0. With string hashes and hasMore all 0, maxDisplay 0, and type
        // and viewType -1, the result is (0*31 - 1)*31 - 1 = -32.
        int i = this.hasMore ? 1 : 0;
        return ((((((result2 + i) * 31) + this.maxDisplay) * 31) + this.type) * 31) + this.viewType;
    }

    @NotNull
    public String toString() {
        return "TalnoLinSectionTitle(title=" + this.title + ", category=" + this.category + ", hasMore=" + this.hasMore + ", maxDisplay=" + this.maxDisplay + ", type=" + this.type + ", viewType=" + this.viewType + ")";
    }
}
