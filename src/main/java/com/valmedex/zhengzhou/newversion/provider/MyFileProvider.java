/*
 * Empty subclass that inherits all of the support-library FileProvider's behavior unchanged.
 */
package com.valmedex.zhengzhou.newversion.provider;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
