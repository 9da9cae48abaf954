package com.dranelix.lemonpet.petfree.dorneren;

/**
 * 宠物角色类型
 */

public enum PetRole {
    // 主要宠物
    Main,
    // 普通宠物
    Normal;

}
