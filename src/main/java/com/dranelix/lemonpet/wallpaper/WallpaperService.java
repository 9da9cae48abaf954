package com.dranelix.lemonpet.wallpaper;

import androidx.annotation.Keep;

import com.dranelix.appbase.widget.CommonWebviewFragment;

import java.util.List;

import app.core.manager.Framework;
import app.util2.BundleBuilder;

/**
 * The wallpaper service that the pet detail page previews its wallpapers through: a preview opens the chosen
 * wallpaper's full picture, under its title, in the app's web page.
 */
@Keep
public final class WallpaperService implements IWallpaperService {

    /** Nothing calls it, and the tree holds no wallpaper list page: it does nothing. */
    @Override
    public void gotoWallpaperListFragment(boolean openCapture) {
    }

    @Override
    public void wallpaperPreview(List<WallpaperItem> items, int position) {
        WallpaperItem item = items.get(position);
        Framework.getInstance().getEnvironment().postMessage(CommonWebviewFragment.class.getName(), new BundleBuilder()
                .putString("url", item.wallpaperOrigin)
                .putBoolean("show_title", true)
                .putString("title", item.title)
                .getBundle());
    }
}
