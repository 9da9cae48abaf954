/*
 * Keeps the shared slot list for the pet screen, pairing each slot configuration with the pet at
 * the same index from PetAttrManager. reload feeds the fixed default configuration into
 * updateSlots. updateSlots rebuilds entries, renumbers view types and notifies the single listener
 * set through setListener. All state is static, so every caller sees and changes the same list.
 */
package app.tordara.slot;

import app.auth.session.SessionManager;
import app.home.adapter.mypet.TordaraSlotItem;
import pet.attr2.PetAttrManager;

import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.pojo.TordaraSlotBean;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * TordaraSlotManager
 * 统一管理 slot 列表数据（entries + listener + reload）。
 * 核心原则：只有有数据才刷新，没有数据则保持原数据不变。
 */
public final class TordaraSlotManager {

    public static final TordaraSlotManager INSTANCE = new TordaraSlotManager();

    // 当前的 slot 列表
    public static final List<TordaraSlotItem> entries = new ArrayList<>();

    // Slot 状态回调接口
    public interface SlotListener {
        void onSlotsUpdated(List<TordaraSlotItem> items);
    }

    /**
     * Only one listener is held: a new setListener call replaces it, and null removes it.
     */
    public static SlotListener listener;

    // 默认 slot 配置：8 个槽位
    public static final List<TordaraSlotBean> defaultSlots = CollectionsKt.listOf(
        new TordaraSlotBean(0, true, true),
        new TordaraSlotBean(1, true, true),
        new TordaraSlotBean(2, false, true),
        new TordaraSlotBean(3, false, true),
        new TordaraSlotBean(4, false, true),
        new TordaraSlotBean(5, false, true),
        new TordaraSlotBean(6, false, true),
        new TordaraSlotBean(7, false, true)
    );

    /**
     * 用默认 slot 配置构建当前 slot 数据，有数据才刷新。
     */
    public static void reload() {
        // 使用默认 slot 配置，有数据才触发回调
        updateSlots(defaultSlots);
    }

    public static void updateSlots(List<TordaraSlotBean> slotBeans) {
        // 非登录状态：最多展示 2 条（PetUtils.MAX_PET 规则）
        List<PetAttrBean> currentList = PetAttrManager.INSTANCE.getPetAttrList();
        // With three pets and no login, only the first two are paired with slots.
        if (!SessionManager.isLoggedIn() && currentList.size() > 2) {
            currentList = currentList.subList(0, 2);
        }

        List<TordaraSlotItem> newEntries = new ArrayList<>();

        // 按 slotBeans 顺序构建；超出 petList 长度时 petAttrBean=null
        int idx = 0;
        for (TordaraSlotBean slotBean : slotBeans) {
            // Slots beyond the pet count get null: with two pets and eight slots, items 2 to 7
            // have no pet.
            PetAttrBean petAttrBean = (idx < currentList.size()) ? currentList.get(idx) : null;
            newEntries.add(new TordaraSlotItem(petAttrBean, slotBean));
            idx++;
        }

        // 有数据才刷新，没数据则保持原数据不变
        if (!newEntries.isEmpty()) {
            // newEntries is empty only when slotBeans is empty, so that input leaves entries as
            // they were.
            entries.clear();
            entries.addAll(newEntries);
            // 按下标重新分配 viewType
            int viewType = 0;
            for (TordaraSlotItem item : entries) {
                // View types run from 0 to n-1 by position, so every slot gets a distinct type.
                item.setViewType(viewType++);
            }
            if (listener != null) {
                // The listener receives the live entries list, not a copy, so later updates change
                // what it holds.
                listener.onSlotsUpdated(entries);
            }
        }
    }

    public static void setListener(SlotListener l) {
        listener = l;
    }
}
