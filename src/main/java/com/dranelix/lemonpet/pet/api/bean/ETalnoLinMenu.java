/*
 * Four fixed menu entries, kept by @Keep so that shrinking leaves their names intact.
 */
package com.dranelix.lemonpet.pet.api.bean;

import androidx.annotation.Keep;

@Keep
public enum  ETalnoLinMenu {

    WALLPAPER,
    PET_HOUSE,
    ALL_PETS,
    PET_RANK;
}
