/*
 * Animator the controller builds from SICK frames on top of SickAnim. It lists walks and random
 * motions as possible successors and changes the arguments handed to the parent's start.
 */
package app.pet.anim.type;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import app.pet.anim.PetAnimListener;
import app.pet.anim.SickAnim;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class WalkRandomAnim extends SickAnim {

    /**
     * @param activeRect   动作的受限区域
     * @param width        Pet宽度
     * @param height       Pet高度
     * @param drawableList 动画图片列表
     * @param speed        执行速度
     */
    public WalkRandomAnim(Rect activeRect, int width, int height,
                          ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, width, height, drawableList, speed);
    }

    /**
     * Walks are listed first here, but the controller picks uniformly by index, so the order does
     * not affect the choice.
     */
    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        return CollectionsKt.arrayListOf(new PetAnimType[]{
                PetAnimType.WALK_LEFT,
                PetAnimType.WALK_RIGHT,
                // 三种随机动状态
                PetAnimType.RANDOM_ONE,
                PetAnimType.RANDOM_TWO,
                PetAnimType.RANDOM_THREE
        });
    }

    @Override
    public void start(PetAnimListener listener, int startX, int endX) {
        // The caller's endX is discarded, and the parent receives getMaxY() as its third argument
        // instead.
        int maxY = getMaxY();
        super.start(listener, startX, maxY);
    }
}
