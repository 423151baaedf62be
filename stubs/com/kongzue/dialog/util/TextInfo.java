// Stand-in for Kongzue Dialog (not served): a text style held by DialogSettings.
package com.kongzue.dialog.util;

public class TextInfo {
    private int fontColor = 1;

    public int getFontColor() {
        return fontColor;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }
}
