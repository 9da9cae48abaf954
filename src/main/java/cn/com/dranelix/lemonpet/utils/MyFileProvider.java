/*
 * Empty FileProvider subclass that inherits all of its behavior unchanged.
 */
package cn.com.dranelix.lemonpet.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
