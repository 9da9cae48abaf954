/*
 * Helpers for downloading and decoding flash resource packs. buildCachePath turns a pet id and
 * resource url into a path in the temp cache directory. downloadFile passes the download to
 * FileLoader with a FlashDownloadListener, and that listener later calls stripZipSuffix and
 * decodeCachedFiles here. The remaining functions keep the latest resource url, the pet id and the
 * shown flag in CommonDBCache, under string-resource keys.
 */
package app.cache.flash

import android.util.Base64
import app.common.BitmapUtil
import app.common.CryptoUtil
import app.config.UrlResolver
import app.util.Logger
import cn.com.dranelix.appbase.util.AppCacheFileUtil
import cn.com.dranelix.db.CommonDBCache
import cn.com.dranelix.fileloader.FileLoader
import com.dranelix.lemonpet.petfree.R
import java.io.File
import java.io.FileOutputStream

object FlashResourceCache {
    /**
     * The object itself, exposed as a static field so Java callers can write
     * FlashResourceCache.instance.
     */
    @JvmField val instance = this

    fun buildCachePath(petId: String?, resourceUrl: String?): String {
        val resourceFullUrl = UrlResolver.instance.resolveResourceUrl(petId, resourceUrl)
        val fileName = extractFileName(resourceFullUrl)
        val destFile: File? = AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.AndrTempCache)
        // A null directory or null file name is written into the path as the text "null".
        return "${destFile?.absolutePath}/${fileName}"

    }

    fun downloadFile(saveFileName: String, url: String?,
                     block: ((Boolean, String?) -> Unit)?) {
        FileLoader.INSTANCE.downloadFile(saveFileName, url, FlashDownloadListener(block))
    }

    /**
     * Cuts at the first ".zip", not the last, so "pack.zip" gives "pack" and "a.zip/b.zip" gives
     * "a". A name without ".zip" comes back unchanged.
     */
    fun stripZipSuffix(zipFileName: String): String {
        return if (zipFileName.contains(".zip")) {
            zipFileName.substring(0, zipFileName.indexOf(".zip"))
        } else {
            zipFileName
        }
    }

    fun sortFilesByNumber(array: Array<File>): List<File> {
        // Returns a new list; the array keeps its original order.
        return array.sortedWith(NumericFileComparator())
    }

    /**
     * Keeps what follows the last '/' and drops any query from the first '?', so "/res/a.zip?v=2"
     * gives "a.zip". A path with no '/' is kept whole, because lastIndexOf returns -1.
     */
    fun extractFileName(path: String?): String? {
        path?.let {
            var dest = it
            val pos = dest.lastIndexOf("/")
            dest = dest.substring(pos + 1)
            if (dest.contains("?")) {
                val questionPos = dest.indexOf("?")
                dest = dest.substring(0, questionPos)
                Logger.debug(dest)
                return dest
            }
            return dest
        }
        return null

    }

    /**
     * Each file in the folder decodes in two layers: the decryptBase64 result is itself Base64
     * text, and its decoded bytes replace the file's contents. Empty files, files that do not
     * decrypt (decryptBase64 gives null) and empty decrypted text leave the file untouched.
     */
    fun decodeCachedFiles(path: String?) {
        path?.let {
            val flashFolder = File(path)
            // listFiles gives null when path is not a readable directory, and then nothing is
            // decoded. Only direct entries are visited, not subfolders.
            val fileArray: Array<File>? = flashFolder.listFiles()

            fileArray?.forEach { it ->
                val content = BitmapUtil.readFileText(it.absolutePath)?.takeIf {
                    it.isNotEmpty()
                }

                content?.replace("\n", "")?.let { text ->
                    val decodeData: ByteArray? =
                            CryptoUtil.decryptBase64(text, CryptoUtil.aesKey, Base64.DEFAULT)

                    val decodeStr: String? = decodeData?.let { String(it) }?.takeIf { pageStr -> pageStr.isNotEmpty() }

                    decodeStr?.let { base64PngStr ->
                        val decodePngData: ByteArray = Base64.decode(base64PngStr, Base64.DEFAULT)
                        saveDecodedFile(decodePngData, it)
                    }
                }
                // Logged for every entry, whether or not it was rewritten.
                Logger.debug("decode : ${it.absolutePath}")
            }

        }
    }

    /**
     * Does nothing if the file no longer exists. Otherwise FileOutputStream without append
     * truncates the file, so the decoded bytes replace its contents from the start. Write errors
     * are printed and swallowed, and flush and close still run.
     */
    fun saveDecodedFile(bs: ByteArray, file: File) {
        var fos: FileOutputStream? = null
        try {
            if (!file.exists()) {
                return
            }
            fos = FileOutputStream(file)
            fos.write(bs)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fos?.flush()
            fos?.close()
        }

    }

    fun getLatestResourceUrl(): String? = CommonDBCache.getString(R.string.db_key_latest_edge_flash_resource_url)

    fun setEdgeFlashShown(isShow: Boolean) {
        CommonDBCache.put(R.string.db_key_show_edge_flash, isShow)
    }

    fun isEdgeFlashShown(): Boolean {
        return CommonDBCache.getBoolean(R.string.db_key_show_edge_flash)
    }

    /**
     * Written as two separate puts; getLatestPetId and getLatestResourceUrl read them back.
     */
    fun saveLatestFlash(resourceUrl: String?, petId: String?) {
        CommonDBCache.put(R.string.db_key_latest_edge_flash_pet_id, petId)
        CommonDBCache.put(R.string.db_key_latest_edge_flash_resource_url, resourceUrl)
    }

    fun getLatestPetId(): String? = CommonDBCache.getString(R.string.db_key_latest_edge_flash_pet_id)
}
