/*
 * Enumerates pet animations, each tagged with the screen position where the pet ends once the
 * animation finishes. The tag is fixed when each constant is built and is read through
 * getAnimEndPos.
 */
package com.dranelix.lemonpet.petfree.dorneren.anims;

public enum PetAnimType {
    // 爬升到屏幕左上角
    CLIMB_LEFT(PetAnimPosition.Top),
    // 爬升到屏幕右上角
    CLIMB_RIGHT(PetAnimPosition.Top),
    // 跳到左边
    JUMP_LEFT(PetAnimPosition.Left),
    // 跳到右边
    JUMP_RIGHT(PetAnimPosition.Right),
    // 跳到上方
    JUMP_TOP(PetAnimPosition.Top),
    // 从左上角纵身跳下
    JUMP_DOWN_LEFT(PetAnimPosition.Bottom),
    // 从右上角纵身跳下
    JUMP_DOWN_RIGHT(PetAnimPosition.Bottom),
    // 失重状态跌落
    FALL(PetAnimPosition.Bottom),
    // 左走
    WALK_LEFT(PetAnimPosition.Bottom),
    // 右走
    WALK_RIGHT(PetAnimPosition.Bottom),
    // 随机完成一件事1
    RANDOM_ONE(PetAnimPosition.Bottom),
    // 随机完成一件事2
    RANDOM_TWO(PetAnimPosition.Bottom),
    // 随机完成一件事3
    RANDOM_THREE(PetAnimPosition.Bottom),
    // 吸收状态
    ABSORPTION(PetAnimPosition.Other),
    // 轻触
    TOUCH(PetAnimPosition.Other),
    // 坐下
    SIT(PetAnimPosition.Bottom),
    // 显示
    SHOW(PetAnimPosition.Bottom),
    // 扔
    THROW(PetAnimPosition.Other),
    // 左边向上爬
    LEFT_CLIMB_UP(PetAnimPosition.Left),
    // 左边向下爬
    LEFT_CLIMB_DOWN(PetAnimPosition.Left),
    // 右边向上爬
    RIGHT_CLIMB_UP(PetAnimPosition.Right),
    // 右边向下爬
    RIGHT_CLIMB_DOWN(PetAnimPosition.Right),

    /**
     * Has no inline note, but like sitting and walking it ends at the bottom.
     */
    SICK(PetAnimPosition.Bottom);

    /**
     * Other is the tag for animations with no screen edge, namely absorption, touch and throw.
     */
    private final PetAnimPosition animEndPos;

     PetAnimType(PetAnimPosition animEndPos) {
        this.animEndPos = animEndPos;
    }

     /**
      * The end position can differ from the direction in the name, e.g. CLIMB_LEFT ends at Top,
      * not at Left.
      */
     public PetAnimPosition getAnimEndPos() {
        return animEndPos;
    }
}
