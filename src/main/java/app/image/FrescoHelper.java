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

import g.e.z.e.p_2;

import java.io.File;

import l.d0;

public class FrescoHelper
{
    public static UrlInterceptor urlInterceptor;

    public static void init(Context context, UrlInterceptor interceptor)
    {
        // Stored statically; while it is null, applyInterceptor returns urls unchanged.
        urlInterceptor = interceptor;

        g.e.s.b.b_2 diskCacheConfig = g.e.s.b.b_2.m(context).o(AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.FrescoCache)).n();

        d0 okHttpClient = createHttpClient();
        g.e.u.g.c_2 memoryTrimmableRegistry = g.e.u.g.d_2.b();
        memoryTrimmableRegistry.a(new g.e.u.g.b_2() {});

        g.e.z.a.a.c_2.c(context, g.e.c0.b.a.a.a(context, okHttpClient)
                .L(true)
                .M(diskCacheConfig)
                .N(memoryTrimmableRegistry)
                .K());
    }

    public static d0 createHttpClient()
    {
        d0.b_2 builder = new d0.b_2();
        return builder.b();
    }

    /**
     * Returns the interceptor's result, or the input unchanged when there is no interceptor or it
     * returns null.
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

    public static void loadDecryptedWithCallback(SimpleDraweeView view, String originalUrl, int placeholderResId, g.e.z.c.c_2 callback)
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

    public static void loadUri(SimpleDraweeView view, Uri uri, int placeholderResId, g.e.z.c.c_2 callback)
    {
        // The same drawable serves as placeholder and failure image, and loading is always
        // progressive.
        loadImage(view, uri, placeholderResId, placeholderResId, true, callback);
    }

    public static void loadUrlDefault(SimpleDraweeView view, String url, g.e.z.c.c_2 callback)
    {
        loadPathOrUrl(view, url, R.drawable.app_image_default_bg, callback);
    }

    public static void loadPathOrUrl(SimpleDraweeView view, String url, int placeholderResId, g.e.z.c.c_2 callback)
    {
        // Null becomes empty so that Uri.parse always gets a non-null string.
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
                                 final g.e.z.c.c_2 callback)
    {
        // A null view is ignored, with no callback.
        if (view == null) {
            return;
        }

        g.e.z.f.a hierarchy = view.getHierarchy();
        hierarchy.w(300);

        try {
            // Ids of zero or below leave that drawable as it was on the hierarchy.
            if (placeholderResId > 0) {
                hierarchy.A(placeholderResId, p_2.b_2.h);
            }

            if (failureResId > 0) {
                hierarchy.x(failureResId);
            }
            view.setHierarchy(hierarchy);
        } catch (NullPointerException e) {
            // hierarchy setup failures are ignored
        }

        // The request is built only once the view size is known, so the decoded image is resized
        // to the measured width and height.
        ResizeRequest resizeRequest = new ResizeRequest(view);
        resizeRequest.measure(new ResizeCallback()
        {
            @Override
            public void onResize(int width, int height)
            {
                g.e.c0.e.d_2 resizeOptions = g.e.c0.e.d_2.a(width, height);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).H(resizeOptions).build();

                g.e.z.a.a.e_2 builder = g.e.z.a.a.c_2.g().C(request)
                        .c(view.getController());
                builder.B(callback);
                builder.z(progressive);
                g.e.z.c.a controller = builder.a();

                // The new controller starts loading into the view and reports to callback.
                view.setController(controller);
            }
        });
    }

    public interface UrlInterceptor
    {
        String transform(String urlOrPath);
    }
}
