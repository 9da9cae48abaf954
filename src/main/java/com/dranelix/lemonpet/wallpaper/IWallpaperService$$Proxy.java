package com.dranelix.lemonpet.wallpaper;

import com.dorrolia.core.axis.ServiceProvider;

/**
 * Builds the wallpaper service that Axis hands out for IWallpaperService.
 */
public final class IWallpaperService$$Proxy implements ServiceProvider<IWallpaperService> {
    @Override
    public IWallpaperService buildService(Class<IWallpaperService> clazz) {
        return new WallpaperService();
    }
}
