/*
 * Sends analytics events to StatisticsUtil for tab clicks, page and dialog exposures, pet actions,
 * logins and the storage permission page, split by whether the user is new. isNewUser is read once
 * from RuntimeContext when the class loads, and it stays fixed for the life of the loaded class.
 * Most methods either send a new-user event alongside a general one, or send a "_multi" event
 * labelled "true"/"false" with the flag, followed by a new-user event when the flag is set.
 */
package app.common;

import app.log.sink.StatisticsUtil;

import cn.com.dranelix.appbase.env.RuntimeContext;

public final class StatsLogger {
    public static final StatsLogger INSTANCE = new StatsLogger();
    /**
     * This is final and set in the static block at the end of the class, so every method sees the
     * same value.
     */
    public static final boolean isNewUser;

    /**
     * Only new users are counted here; no general tab-click event is sent.
     */
    public static void logTabHomeClick() {
        if (isNewUser) {
            StatisticsUtil.onEvent("tab_home_click_from_new_user");
        }
    }

    public static boolean isNewUserFlag() {
        return isNewUser;
    }

    /**
     * For a new user both events fire, the new-user one first.
     */
    public static void logTalnoLinExpose() {
        if (isNewUser) {
            StatisticsUtil.onEvent("pet_home_page_expose_from_new_user");
        }
        StatisticsUtil.onEvent("pet_home_page_expose");
    }

    public static void logListPageExpose() {
        if (isNewUser) {
            StatisticsUtil.onEvent("list_page_expose_from_new_user");
        }
        StatisticsUtil.onEvent("list_page_expose");
    }

    /**
     * login_from_multi is always sent with the flag as its label, and new users also get an event
     * labelled with source.
     */
    public static void logLoginMulti(String source) {
        boolean flag = isNewUser;
        StatisticsUtil.onEventWithLabel("login_from_multi", String.valueOf(flag));
        if (flag) {
            StatisticsUtil.onEventWithLabel("login_from_new_user_multi", source);
        }
    }

    /**
     * The general event is pet_add_window_success, labelled with petId like the new-user event.
     */
    public static void logPreviewDialogOpenPet(String petId) {
        if (isNewUser) {
            StatisticsUtil.onEventWithLabel("preview_dialog_open_pet_from_new_user_multi", petId);
        }
        StatisticsUtil.onEventWithLabel("pet_add_window_success", petId);
    }

    /**
     * The label records the new-user flag on every call, and the click event is added only for new
     * users.
     */
    public static void logPetDetailOpenPet() {
        boolean flag = isNewUser;
        StatisticsUtil.onEventWithLabel("pet_detail_open_pet_user_from_multi", String.valueOf(flag));
        if (flag) {
            StatisticsUtil.onEvent("pet_detail_click_open_pet_from_new_user");
        }
    }

    public static void logPetDetailEntrance() {
        boolean flag = isNewUser;
        StatisticsUtil.onEventWithLabel("pet_detail_entrance_user_from_multi", String.valueOf(flag));
        if (flag) {
            StatisticsUtil.onEvent("pet_detail_entrance_from_new_user");
        }
    }

    public static void logPetPreviewDialogOpenPet() {
        boolean flag = isNewUser;
        StatisticsUtil.onEventWithLabel("pet_preview_dialog_open_pet_user_from_multi", String.valueOf(flag));
        if (flag) {
            StatisticsUtil.onEvent("pet_preview_dialog_click_open_pet_from_new_user");
        }
    }

    public static void logPreviewDialogExposeFromDetail() {
        if (isNewUser) {
            StatisticsUtil.onEvent("preview_dialog_expose_from_detail_new_user");
        }
        StatisticsUtil.onEvent("preview_dialog_expose_from_detail");
    }

    public static void logPreviewDialogExposeFromHome() {
        if (isNewUser) {
            StatisticsUtil.onEvent("preview_dialog_expose_from_home_new_user");
        }
        StatisticsUtil.onEvent("preview_dialog_expose_from_home");
    }

    public static void logPreviewDialogExposeFromBanner() {
        if (isNewUser) {
            StatisticsUtil.onEvent("preview_dialog_expose_from_banner_new_user");
        }
        StatisticsUtil.onEvent("preview_dialog_expose_from_banner");
    }

    public static void logPermissionPageStorageExpose() {
        if (isNewUser) {
            StatisticsUtil.onEvent("permission_page_storage_expose_from_new_user");
        }
        StatisticsUtil.onEvent("permission_page_storage_expose");
    }

    /**
     * The result string is the label on both events.
     */
    public static void logPermissionStorageResult(String result) {
        if (isNewUser) {
            StatisticsUtil.onEventWithLabel("permission_page_storage_result_multi_from_new_user", result);
        }
        StatisticsUtil.onEventWithLabel("permission_page_storage_result_multi", result);
    }

    static {

        // The flag is fixed by whatever RuntimeContext reports at the first use of any StatsLogger
        // member.
        isNewUser = RuntimeContext.isNewUser();


    }
}
