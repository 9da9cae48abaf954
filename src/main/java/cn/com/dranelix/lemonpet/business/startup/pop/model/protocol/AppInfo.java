/*
 * Holds one installed app's package name, install time and label; equality and hash use only pkg,
 * so entries with the same package count as duplicates in sets and maps.
 */
package cn.com.dranelix.lemonpet.business.startup.pop.model.protocol;

import androidx.annotation.Keep;

@Keep
public class AppInfo {

    public String pkg;//应用包名
    public long firInsT;//应用安装时间
    public String n;//应用名称

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AppInfo) {
            AppInfo info = (AppInfo) obj;
            return pkg.equals(info.pkg);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return pkg.hashCode();
    }
}
