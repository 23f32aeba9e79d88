/*
 * Holds four ARGB colors that EditorEnv.init reads from the theme; the fields are public and the
 * getters only return them.
 */
package app.media.util;

public class ThemeColors {
    public int themeColor;
    public int checkIconColor;
    public int btnColor;
    public int primaryColor;

    public int getBtnColor() {
        return btnColor;
    }

    public int getCheckIconColor() {
        return checkIconColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getThemeColor() {
        return themeColor;
    }
}
