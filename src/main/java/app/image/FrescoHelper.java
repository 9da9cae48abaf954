/*
 * Sets up the Fresco image pipeline and then loads images into SimpleDraweeView widgets. init
 * stores a URL interceptor in static state, points the main disk cache at the app's Fresco cache
 * directory and builds the pipeline over an OkHttp client. The load methods funnel down one path:
 * an optional interceptor rewrite, string to Uri (a leading slash means a local file), placeholder
 * and failure drawables on the view's hierarchy, then a controller built inside the ResizeRequest
 * callback. init must run before any load, since loadImage builds controllers through Fresco.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.appbase.util.AppCacheFileUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dranelix.appbase.R;

import app.util.Logger;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.io.File;

import okhttp3.OkHttpClient;

public class FrescoHelper
{
    /**
     * Read by applyInterceptor for every decrypted-load method; null means URLs pass through
     * unchanged.
     */
    public static UrlInterceptor urlInterceptor;

    /**
     * Replaces any previously stored interceptor; passing null turns rewriting off for later
     * loads.
     */
    public static void init(Context context, UrlInterceptor interceptor)
    {
        urlInterceptor = interceptor;

        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.FrescoCache)).build();

        OkHttpClient okHttpClient = createHttpClient();
        // The registry is the library's no-op implementation, and the trimmable registered on it
        // has an empty trim body.
        MemoryTrimmableRegistry memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
            }
        });

        // Downsampling lets the decoder shrink images toward the ResizeOptions set in loadImage
        // instead of decoding them at full size.
        Fresco.initialize(context, OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient)
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
                .build());
    }

    /**
     * Returns a client with OkHttp's default settings; each call builds a new one.
     */
    public static OkHttpClient createHttpClient()
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder.build();
    }

    /**
     * Falls back to the input when no interceptor is set or it returns null, so with no
     * interceptor "a.jpg" comes back as "a.jpg"; a null input is still passed to the interceptor.
     */
    public static String applyInterceptor(String urlOrPath)
    {
        String decryptUrl = urlOrPath;
        if (urlInterceptor != null) {
            String temp = urlInterceptor.transform(urlOrPath);
            if (temp != null) {
                decryptUrl = temp;
            }
        }
        return decryptUrl;
    }

    /**
     * Logs the rewritten URL at debug level, then loads it with the default background as both
     * placeholder and failure image.
     */
    public static void loadDecrypted(SimpleDraweeView view, String originalUrl)
    {
        String decryptUrl = applyInterceptor(originalUrl);
        Logger.debug("decryptUrl=" + decryptUrl);
        loadUrlDefault(view, decryptUrl, null);
    }

    public static void loadDecryptedWithPlaceholder(SimpleDraweeView view, String originalUrl, int placeholderResId)
    {
        String decryptUrl = applyInterceptor(originalUrl);
        Logger.debug("decryptUrl=" + decryptUrl);
        loadPathOrUrl(view, decryptUrl, placeholderResId, null);
    }

    /**
     * Same as the placeholder variant, but forwards callback to the controller and does not log
     * the rewritten URL.
     */
    public static void loadDecryptedWithCallback(SimpleDraweeView view, String originalUrl, int placeholderResId, ControllerListener callback)
    {
        String decryptUrl = applyInterceptor(originalUrl);
        loadPathOrUrl(view, decryptUrl, placeholderResId, callback);
    }

    public static void loadResource(SimpleDraweeView view, int resId)
    {
        Uri uri = Uri.parse(String.format("res://%1$s/%2$d", RuntimeContext.getPackageName(), Integer.valueOf(resId)));
        loadUriDefault(view, uri);
    }

    public static void loadUrl(SimpleDraweeView view, String url)
    {
        loadUrlDefault(view, url, null);
    }

    public static void loadUrlWithPlaceholder(SimpleDraweeView view, String url, int placeholderResId)
    {
        loadPathOrUrl(view, url, placeholderResId, null);
    }

    public static void loadUriDefault(SimpleDraweeView view, Uri uri)
    {
        loadUri(view, uri, R.drawable.app_image_default_bg, null);
    }

    public static void loadUri(SimpleDraweeView view, Uri uri, int placeholderResId, ControllerListener callback)
    {
        // The same drawable serves as placeholder and failure image, and animated images always
        // play.
        loadImage(view, uri, placeholderResId, placeholderResId, true, callback);
    }

    public static void loadUrlDefault(SimpleDraweeView view, String url, ControllerListener callback)
    {
        loadPathOrUrl(view, url, R.drawable.app_image_default_bg, callback);
    }

    public static void loadPathOrUrl(SimpleDraweeView view, String url, int placeholderResId, ControllerListener callback)
    {
        if (url == null) {
            url = "";
        }
        Uri uri = url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
        loadUri(view, uri, placeholderResId, callback);
    }

    public static void loadImage(final SimpleDraweeView view,
                                 final Uri uri,
                                 int placeholderResId,
                                 int failureResId,
                                 final boolean progressive,
                                 final ControllerListener callback)
    {
        // A null view returns at once, and callback is never notified.
        if (view == null) {
            return;
        }

        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        // A 300 ms cross-fade is used when the image replaces the placeholder.
        hierarchy.setFadeDuration(300);

        // A NullPointerException anywhere in this setup is swallowed, and loading continues with
        // whatever hierarchy changes were already made.
        try {
            // Ids of zero or below leave the current placeholder and failure image untouched;
            // CENTER_INSIDE fits the placeholder inside the view without enlarging it.
            if (placeholderResId > 0) {
                hierarchy.setPlaceholderImage(placeholderResId, ScalingUtils.ScaleType.CENTER_INSIDE);
            }

            if (failureResId > 0) {
                hierarchy.setFailureImage(failureResId);
            }
            view.setHierarchy(hierarchy);
        } catch (NullPointerException e) {
            // hierarchy setup failures are ignored
        }

        // The request is built only inside the callback handed to measure, so the view gets a
        // controller only when onResize fires, and decoding targets the reported width and height.
        ResizeRequest resizeRequest = new ResizeRequest(view);
        resizeRequest.measure(new ResizeCallback()
        {
            @Override
            public void onResize(int width, int height)
            {
                ResizeOptions resizeOptions = ResizeOptions.forDimensions(width, height);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(resizeOptions).build();

                // Passing the current controller lets Fresco reuse it rather than allocate a new
                // one for every load.
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                        .setOldController(view.getController());
                builder.setControllerListener(callback);
                // The progressive flag is used only as auto-play for animated images; loadUri
                // always passes true.
                builder.setAutoPlayAnimations(progressive);
                DraweeController controller = builder.build();

                view.setController(controller);
            }
        });
    }

    /**
     * Supplied to init; transform may return null to keep the original string.
     */
    public interface UrlInterceptor
    {
        String transform(String urlOrPath);
    }
}
