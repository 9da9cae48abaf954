/*
 * Declares wallpaper entry points: opening the wallpaper list and previewing given items starting
 * at a position.
 */
package com.dranelix.lemonpet.wallpaper;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Wallpaper程序输出相关功能接口
 *
 */
@Keep
public interface IWallpaperService {

    /**
     * 跳转到壁纸列表
     */
    void gotoWallpaperListFragment(boolean openCapture);

    void wallpaperPreview(List<WallpaperItem> items, int position);


}
