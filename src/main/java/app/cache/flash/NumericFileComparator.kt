/*
 * Orders files by their name read as an integer, so "2" sorts before "10" instead of after it as a
 * text comparison would.
 */
package app.cache.flash

import android.text.TextUtils
import java.io.File

class NumericFileComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        // Convert the filenames to integers and compare them
        val path1 = o1.absolutePath
        val fileName1 = path1.substring(path1.lastIndexOf("/") + 1)

        val path2 = o2.absolutePath
        val fileName2 = path2.substring(path2.lastIndexOf("/") + 1)

        var fileNumber1: Int = 0
        var fileNumber2: Int = 0

        // Names that are not all digits count as 0, so "a.png" ties with "0" and sorts before "1".
        if (TextUtils.isDigitsOnly(fileName1)) {
            fileNumber1 = Integer.parseInt(fileName1)
        }

        if (TextUtils.isDigitsOnly(fileName2)) {
            fileNumber2 = Integer.parseInt(fileName2)
        }

        return compareValues(fileNumber1, fileNumber2)
    }
}
