/*
 * Holds one wallpaper's text, links, size and like count; every field defaults to null when
 * absent.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep

@Keep
data class PetWallpaper(
    val description: String? = null,
    val id: String? = null,
    val liked: Int? = null,
    val title: String? = null,
    val wallpaperOrigin: String? = null,
    val wallpaperPreview: String? = null,
    val wallpaperSize: String? = null
)
