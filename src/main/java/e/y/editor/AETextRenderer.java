/*
 * Renders a text layer into a transparent ARGB bitmap sized to the layer's width and height.
 * renderBitmap first splits the text into lines: one character per line for vertical layers,
 * wrapped to the padded width when the text has no newline and a non-zero size is set, and
 * otherwise split on newlines with empty lines dropped. drawLines then builds a fill paint, either
 * at the layer's size or shrunk to fit the longest line, plus an optional stroke paint at the same
 * size. It draws each line in an equal slice of the padded height. renderBitmapEx wraps the result
 * and recycles the intermediate bitmap.
 */
package e.y.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.PaintUtils;
import com.alvaza.graphics.BitmapEx;
import com.dordavia.ae.model.AETextLayerInfo;

import java.util.ArrayList;

/**
 * 将 AE 模板文字+图层参数 渲染到 Bitmap。
 */
public class AETextRenderer {

    public String TAG = "AEText2Bitmap";

    private Paint createBasePaint(AETextLayerInfo lm) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lm.getStrokeWidth());
        paint.setShadowLayer(lm.getShadowRadius(), lm.getShadowDx(), lm.getShadowDy(), lm.getShadowColor());
        paint.setFakeBoldText(lm.isBold());
        // A negative skew leans the glyphs to the right to imitate italics.
        if (lm.isItalic()) paint.setTextSkewX(-0.25f);
        return paint;
    }

    private void applyTypeface(Paint paint, String fontPath, AETextLayerInfo lm) {
        String path = fontPath;
        // fontPath is used only when it is non-empty and absolute; otherwise the layer's path is
        // tried. The default typeface stays if neither is an existing absolute file or if loading
        // throws.
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) path = lm.getFontPath();
        if (!TextUtils.isEmpty(path) && path.startsWith("/") && FileUtils.isExist(path)) {
            try {
                paint.setTypeface(Typeface.createFromFile(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Paint createFillPaint(AETextLayerInfo lm, ArrayList<String> list, String fontPath) {
        Paint paint = createBasePaint(lm);
        applyTypeface(paint, fontPath, lm);
        paint.setColor(lm.getTextColor());
        // A size of zero or below means auto-fit: the longest line is fitted into the layer's
        // padded area with the whole height as its single slice.
        if (lm.getTextSize() > 0) {
            paint.setTextSize(lm.getTextSize());
        } else {
            String longest = longestLine(list);
            Rect rt = new Rect(0, 0, lm.getWidth(), lm.getHeight());
            fitTextSize(longest, rt, lm.getPadding(), paint, 1);
        }
        return paint;
    }

    private Paint createStrokePaint(AETextLayerInfo lm, String fontPath) {
        // Returns null when there is no outline, and callers then skip stroking. The alpha factor
        // is clamped to 0..1, so 0.5 gives (int) 127.5 = 127.
        if (lm.getStrokeWidth() <= 0) return null;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lm.getStrokeWidth());
        paint.setColor(lm.getStrokeColor());
        paint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, lm.getStrokeAlpha()))));
        applyTypeface(paint, fontPath, lm);
        return paint;
    }

    private int measureWidth(String str) {
        int w = 0;
        for (int i = 0; i < str.length(); i++) {
            int cp = Character.codePointAt(str, i);
            // Code points up to 0xFF count as 1 and all others as 2, so "ab" followed by one CJK
            // character measures 4.
            w += cp >= 0x0000 && cp <= 0x00ff ? 1 : 2;
        }
        return w;
    }

    private String longestLine(ArrayList<String> list) {
        String longest = null;
        int max = 0;
        for (int i = 0, size = list.size(); i < size; i++) {
            int w = measureWidth(list.get(i));
            // Using >= lets a later line of equal width win; an empty list returns null.
            if (w >= max) {
                longest = list.get(i);
                max = w;
            }
        }
        return longest;
    }

    private void fitTextSize(String str, Rect limitRt, Rect insetsRt, Paint paint, int quantity) {
        int width = limitRt.width() - (insetsRt.left + insetsRt.right);
        int height = limitRt.height() - (insetsRt.bottom + insetsRt.top);
        // Starts from the smaller padded dimension, capped at 200, and steps down by 3 until the
        // line is narrower than the width and its bounds height plus 2 is below one slice. A
        // padded 300 by 100 area starts at 100 and tries 97, 94 and so on, giving up at the first
        // size below 3.
        float maxSize = Math.min(Math.min(width, height), 200);
        paint.setTextSize(maxSize);
        Rect rt = new Rect();
        paint.getTextBounds(str, 0, str.length(), rt);
        int single = height / quantity;
        while (true) {
            if (PaintUtils.getWidth(paint, str) >= width || rt.height() + 2 >= single) {
                paint.getTextBounds(str, 0, str.length(), rt);
                if (maxSize < 3) break;
                maxSize -= 3;
                paint.setTextSize(maxSize);
                continue;
            }
            break;
        }
    }

    private void drawLines(Canvas canvas, AETextLayerInfo lm, ArrayList<String> list, String fontPath) {
        Paint strokePaint = createStrokePaint(lm, fontPath);
        Paint fillPaint = createFillPaint(lm, list, fontPath);
        // The stroke is sized from the fill paint so the outline covers the same glyphs.
        if (strokePaint != null) strokePaint.setTextSize(fillPaint.getTextSize());

        Rect padding = lm.getPadding();
        int viewWidth = lm.getWidth();
        int viewHeight = lm.getHeight();
        int linesQuantity = list.size();
        // This is integer division: a padded height of 100 split over 3 lines gives slices of 33.
        int singleHeight = (viewHeight - padding.top - padding.bottom) / linesQuantity;
        fillPaint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, lm.getTextAlpha()))));

        Paint.FontMetrics fm = fillPaint.getFontMetrics();
        double text_h = Math.abs(fm.ascent) + Math.abs(fm.descent);
        Rect rect = null;
        for (int i = 0; i < linesQuantity; i++) {
            rect = new Rect();
            String text = list.get(i);
            fillPaint.getTextBounds(text, 0, text.length(), rect);
            int textWidth = PaintUtils.getWidth(fillPaint, text);
            int textHeight = rect.height();
            float baseY = (float) (padding.top + singleHeight * i + (singleHeight / 2 + (textHeight + text_h) / 2.0 / 2 - fm.descent));
            // Any alignment other than "left" or "right" is centred. The fill is drawn before the
            // stroke, so the outline lies on top.
            if (lm.getAlignment().equals("left")) {
                canvas.drawText(text, padding.left, baseY, fillPaint);
                if (strokePaint != null) canvas.drawText(text, padding.left, baseY, strokePaint);
            } else if (lm.getAlignment().equals("right")) {
                canvas.drawText(text, viewWidth - padding.right - textWidth, baseY, fillPaint);
                if (strokePaint != null) canvas.drawText(text, viewWidth - padding.right - textWidth, baseY, strokePaint);
            } else {
                // This is integer division: width 300, padding 10 on each side and text 101 wide
                // give 10 + 179 / 2 = 99.
                float x = padding.left + (viewWidth - padding.left - padding.right - textWidth) / 2;
                canvas.drawText(text, x, baseY, fillPaint);
                if (strokePaint != null) canvas.drawText(text, x, baseY, strokePaint);
            }
        }
    }

    /**
     * 将模板文字渲染为 Bitmap。
     *
     * @param lm       图层参数（来自 AETextLayerInfo）
     * @param text     文字，含 \n 时按行拆分
     * @param fontPath 字体路径，null 则用 lm.getFontPath()
     * @return 渲染后的 Bitmap
     */
    public Bitmap renderBitmap(AETextLayerInfo lm, String text, String fontPath) {
        int viewWidth = lm.getWidth();
        int viewHeight = lm.getHeight();
        boolean vertical = lm.isVertical();

        ArrayList<String> list = new ArrayList<>();
        if (vertical) {
            int start = 0;
            int size = text.length();
            while (start < size) {
                list.add(text.substring(start, start + 1));
                start++;
            }
        } else if (!text.contains("\n") && lm.getTextSize() != 0) {
            int contentWidth = viewWidth - lm.getPadding().left - lm.getPadding().right;
            int contentHeight = viewHeight - lm.getPadding().top - lm.getPadding().bottom;
            // The measuring paint has the layer's size but no custom typeface, so wrap widths are
            // measured in the default font.
            Paint tmp = createBasePaint(lm);
            tmp.setTextSize(lm.getTextSize());
            list.addAll(wrapText(tmp, text, contentWidth, contentHeight));
        } else {
            String[] temp = text.split("\n");
            for (String s : temp) {
                // Empty segments are dropped, so "a\n\nb" yields two lines and text made only of
                // newlines yields none.
                if (!TextUtils.isEmpty(s)) list.add(s);
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        // With no lines, the bitmap is returned fully transparent.
        if (list.size() > 0) {
            drawLines(canvas, lm, list, fontPath);
        }
        return bitmap;
    }

    /**
     * 将模板文字渲染为 BitmapEx（内部调用 renderBitmap 再转 BitmapEx）。
     */
    public BitmapEx renderBitmapEx(AETextLayerInfo lm, String text) {
        Bitmap bitmap = renderBitmap(lm, text, null);
        BitmapEx bitmapEx = BitmapEx.createBitmap(bitmap);
        // The intermediate bitmap is recycled as soon as BitmapEx.createBitmap returns, so the
        // result must not rely on it.
        bitmap.recycle();
        return bitmapEx;
    }

    /**
     * 自动换行（按可用宽度），返回行列表。
     */
    private ArrayList<String> wrapText(Paint paint, String strText, int width, int height) {
        // All spaces are removed before wrapping, so words are joined. If each character measures
        // 30 px and the width is 100, "ab cde" becomes "abcde" and wraps to "abc" and "de".
        String text = strText.replace(" ", "").trim();
        ArrayList<String> list = new ArrayList<>();
        int start = 0;
        int size = text.length();
        if (size > 0) {
            int end = size - 1;
            // Text of one character gives end = 0, so it is added whole in the first pass.
            while (start < size) {
                for (int index = start; index < size; index++) {
                    if (PaintUtils.getWidth(paint, text.substring(start, index)) > width) {
                        // The line ends just before the character that made the prefix too wide.
                        // The next line starts at that character. A single character wider than
                        // the width takes a line of its own.
                        int cut = Math.max(index - 1, start + 1);
                        list.add(text.substring(start, cut));
                        start = cut;
                        break;
                    } else if (index == end) {
                        list.add(text.substring(start, size));
                        start = size;
                        break;
                    }
                }
            }
        }
        return list;
    }
}
