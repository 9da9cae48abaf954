/*
 * Frame-cycling animator the controller uses for all three random motions, which differ only by
 * the id passed to BitmapCycleAnimator: 0, 1 or 2.
 */
package app.pet.anim.type;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import app.pet.anim.BitmapCycleAnimator;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class WalkAnim extends BitmapCycleAnimator {

    /**
     * @param activeRect   动作的受限区域
     * @param width        Pet宽度
     * @param height       Pet高度
     * @param drawableList 动画图片列表
     * @param speed        执行速度
     */
    public WalkAnim(int id, Rect activeRect, int width, int height,
                    ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(id, activeRect, width, height, drawableList, speed);
    }

    /**
     * After any random motion the pet can only walk left or right, so two random motions are never
     * chosen back to back.
     */
    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        return CollectionsKt.arrayListOf(new PetAnimType[]{
                PetAnimType.WALK_LEFT,
                PetAnimType.WALK_RIGHT
        });
    }
}
