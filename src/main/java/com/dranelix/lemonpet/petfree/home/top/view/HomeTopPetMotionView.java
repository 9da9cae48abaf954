/*
 * Hosts the home-screen pet display by passing pet work to the shared PetTopManager singleton,
 * with this layout as the host view. bindPetAttr adds a pet, playMotion removes one by id and
 * stopMotion clears them all, so the pet state lives in the manager rather than in this view.
 */
package com.dranelix.lemonpet.petfree.home.top.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNicknameDialog;

import app.pet.hometop.PetTopManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Home页面宠物动画背景动画
 */
public final class HomeTopPetMotionView extends ConstraintLayout {

    public HomeTopPetMotionView(final Context context, final AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public HomeTopPetMotionView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * 精灵信息设置
     *
     * @param petAttr 精灵数据
     * @param listener 昵称设置监听
     * @param adoptedPetBean 认养精灵信息
     * @param petStatusContainer 饱食 干净状态容器
     */
    public final void bindPetAttr(final PetAttrBean petAttr, final SetNicknameDialog.OnSetNicknameListener listener, final AdoptedPetBean adoptedPetBean, final FrameLayout petStatusContainer) {
        Intrinsics.checkParameterIsNotNull(petAttr, "attrBean");
        Intrinsics.checkParameterIsNotNull(listener, "onSetNicknameListener");
        // Only petAttr and listener are null-checked here; adoptedPetBean and petStatusContainer
        // go to the manager as given, together with this view as the parent.
        PetTopManager.INSTANCE.addPet(petAttr, this, listener, adoptedPetBean,petStatusContainer);
    }

    public final void playMotion(final String id) {
        Intrinsics.checkParameterIsNotNull(id, "petId");
        // The id goes to the manager's removePet; nothing in this method starts an animation.
        PetTopManager.INSTANCE.removePet(id);
    }

    public final void stopMotion() {
        PetTopManager.INSTANCE.clearPets();
    }
}
