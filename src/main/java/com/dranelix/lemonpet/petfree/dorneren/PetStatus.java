/*
 * Lists five pet states, from idle and playing through to destroyed.
 */
package com.dranelix.lemonpet.petfree.dorneren;

/**
 * 宠物状态
 */

public enum PetStatus {
    IDLE,
    PLAYING,
    HIDE,
    PAUSE,
    DESTROY;
}
