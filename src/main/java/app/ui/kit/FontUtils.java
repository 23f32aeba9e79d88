/*
 * Adds to FileUtils a ttf extension constant, written without a leading dot.
 */
package app.ui.kit;

import com.alvaza.base.lib.utils.FileUtils;

public class FontUtils extends FileUtils {
    public final static String TTF_EXTENSION = "ttf";
}
