package com.dranelix.lemonpet.petfree.dorneren.anims;

/**
 * Where a pet rests after an animation; each PetAnimType maps to exactly one of these.
 */
public enum PetAnimPosition {
    // 左边
    Left,
    // 右边
    Right,
    // 顶部
    Top,
    // 底部
    Bottom,
    // 吸收模式
    Absorption,
    // 其他
    Other
}
