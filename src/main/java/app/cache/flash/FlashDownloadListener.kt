/*
 * Reports a download's outcome to an optional callback. On completion it unzips the file into the
 * temp cache folder, decodes the folder named by dest minus ".zip" and passes true with that path.
 * On error it passes false and the reason.
 */
package app.cache.flash

import app.common.BitmapUtil
import app.fileloader.DownloadListener
import app.util.FileUtils
import app.util.Logger

class FlashDownloadListener(
        private val callback: ((Boolean, String?) -> Unit)?
) : DownloadListener {

    override fun onProgress(url: String?, progress: Int) {
    }

    override fun onComplete(url: String?, dest: String?) {
        Logger.debug("onLoadingComplete p0: ${url}, p1: $dest")

        // 解压缩Flash资源包
        FileUtils.unzip(dest, BitmapUtil.getTempCachePath())

        // 解密Flash资源包
        dest?.let { noZipFileName ->
            FlashResourceCache.decodeCachedFiles(
                    FlashResourceCache.stripZipSuffix(noZipFileName))

            // When dest is null, neither decoding nor the callback runs, so the caller is never
            // told.
            callback?.invoke(true, FlashResourceCache.stripZipSuffix(noZipFileName))
        }
    }

    override fun onError(url: String?, reason: String?) {
        Logger.debug("onLoadingFailed p0${url} p1${reason}")
        callback?.invoke(false, reason)
    }

    override fun onStart(url: String?) {
    }
}
