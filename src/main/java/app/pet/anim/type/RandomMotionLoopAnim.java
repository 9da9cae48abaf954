/*
 * Animator the controller builds from WALK_RIGHT frames. Movement and drawing come from
 * WalkRightAnim, and it only supplies the types that may follow it.
 */
package app.pet.anim.type;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import app.pet.anim.WalkRightAnim;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class RandomMotionLoopAnim extends WalkRightAnim {
    /**
     * @param activeRect   动作的受限区域
     * @param width        Pet宽度
     * @param height       Pet高度
     * @param drawableList 动画图片列表
     * @param speed        执行速度
     */
    public RandomMotionLoopAnim(Rect activeRect, int width, int height,
                                ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, width, height, drawableList, speed);
    }

    /**
     * These are the same five follow-up types as the left walk. The controller marks a following
     * random motion as sideways only when the finished animation reports WALK_RIGHT as its type.
     */
    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        return CollectionsKt.arrayListOf(new PetAnimType[]{
                PetAnimType.RANDOM_ONE,
                PetAnimType.RANDOM_TWO,
                PetAnimType.RANDOM_THREE,
                PetAnimType.WALK_LEFT,
                PetAnimType.WALK_RIGHT
        });
    }
}
