/*
 * Maps three speed levels to a float factor, with NORMAL at 1.0.
 */
package com.dranelix.lemonpet.petfree.dorneren.anims;

public enum PetSpeed {

    // 慢
    SLOW(1.5f),
    // 正常
    NORMAL(1.0f),
    // 快速
    FAST(0.7f);

    private float speed;

    PetSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * This changes the shared enum constant, so every user of that constant sees the new factor.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
