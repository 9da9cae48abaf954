/*
 * Integer identifiers for string resources, turned into text through calls such as
 * Context.getString.
 */
package cn.com.dranelix.fileloader;

public final class R$string {
   public static final int download_fail = 0x7f1100ce; // int
   public static final int content_file_not_exist = 0x7f11006a; // int
   public static final int content_parameter_error = 0x7f11006b; // int
   public static final int content_up_file_fail = 0x7f11006c; // int
}
