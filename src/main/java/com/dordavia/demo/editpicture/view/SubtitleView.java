/*
 * Holds working copies of the model's texts and doodle strokes, plus a redo stack of undone
 * strokes; setInfos reloads them and revert restores them. onDraw scales the canvas down from
 * preview pixels to the view, and touches are scaled the other way before use, so all stored
 * coordinates stay in preview pixels. In type 1 each press starts a new stroke whose paint is
 * fixed at that moment. In type 2 a release that misses every text asks the listener for input.
 * The changed flag records edits since the last setInfos or reset.
 */
package com.dordavia.demo.editpicture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dordavia.demo.editpicture.model.SubtitleInfo;

import lib.editor.picture.edit.EditDataModel;
import lib.editor.picture.edit.model.DoodlePath;

import java.util.ArrayList;

/**
 * 文字和涂鸦层. Type 0 only shows, 1 draws doodle strokes, 2 edits texts (a tap on a text selects
 * it, a tap elsewhere asks for input). Strokes and text positions are kept in preview pixels.
 */
public class SubtitleView extends View {
    public interface SubtitleListener {
        void onDeselected();

        void onSubtitleSelected(SubtitleInfo info, int index);

        void onDoodleEnd();

        void onDoodleStart();

        void onRequestInput();
    }

    private final ArrayList<SubtitleInfo> subtitles = new ArrayList<>();
    private final ArrayList<DoodlePath> doodles = new ArrayList<>();
    /**
     * Strokes removed by undoDoodle, newest last. It is cleared whenever a new stroke starts, so a
     * redo works only right after undos.
     */
    private final ArrayList<DoodlePath> undone = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EditDataModel dataModel;
    private SubtitleListener listener;
    private int type = 2;
    private boolean editing;
    private boolean eraser;
    private boolean changed;
    private int doodleColor = Color.RED;
    private float doodleAlpha = 1f;
    /**
     * Turned into a stroke width of 2 + width * 40 pixels, so the default 0.2 draws 10 pixels
     * wide.
     */
    private float doodleWidth = 0.2f;
    private Path current;

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws into an offscreen software layer, so the eraser's CLEAR strokes clear pixels of
        // this view only and leave what lies beneath visible.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setListener(SubtitleListener listener) { this.listener = listener; }
    public void setType(int type) { this.type = type; }
    public int getType() { return type; }
    public void setEditing(boolean editing) { this.editing = editing; }
    public void setEraser(boolean eraser) { this.eraser = eraser; }
    /** A colour turns the eraser off (颜色优先，橡皮取消). */
    public void setDoodleColor(int color) { this.doodleColor = color; this.eraser = false; }
    public void setDoodleAlpha(float alpha) { this.doodleAlpha = alpha; }
    public void setDoodleWidth(float width) { this.doodleWidth = width; }
    public boolean hasChanged() { return changed; }

    public void setInfos(EditDataModel dataModel) {
        this.dataModel = dataModel;
        subtitles.clear();
        // Copies the lists, but the items are shared with the model, so changing a SubtitleInfo
        // here also changes the model's item.
        subtitles.addAll(dataModel.getSubtitleInfos());
        doodles.clear();
        doodles.addAll(dataModel.getDoodleInfos());
        undone.clear();
        changed = false;
        invalidate();
    }

    public void addSubtitle(SubtitleInfo info) {
        subtitles.add(info);
        changed = true;
        invalidate();
    }

    public void setSubInfos(SubtitleInfo info, int index) {
        // An out-of-range index is ignored and leaves changed as it was.
        if (index >= 0 && index < subtitles.size()) {
            subtitles.set(index, info);
            changed = true;
            invalidate();
        }
    }

    public ArrayList<SubtitleInfo> getSubtitleInfos() {
        for (SubtitleInfo info : subtitles) {
            // Turns each preview-pixel position into a fraction of the model's size; x 540 on a
            // 1080-wide model gives centre 0.5. Needs setInfos to have run first, because it reads
            // dataModel.
            info.setCenter(info.getX() / dataModel.getWidth(), info.getY() / dataModel.getHeight());
        }
        return subtitles;
    }

    public ArrayList<DoodlePath> getDoodleInfos() {
        return doodles;
    }

    public void undoDoodle() {
        if (!doodles.isEmpty()) {
            // Moves the newest stroke onto the redo stack, so restoreDoodle brings strokes back in
            // the reverse order of undoing.
            undone.add(doodles.remove(doodles.size() - 1));
            changed = true;
            invalidate();
        }
    }

    public void restoreDoodle() {
        if (!undone.isEmpty()) {
            doodles.add(undone.remove(undone.size() - 1));
            changed = true;
            invalidate();
        }
    }

    /** Back to text mode with nothing shown. */
    public void reset() {
        subtitles.clear();
        doodles.clear();
        undone.clear();
        type = 2;
        editing = false;
        changed = false;
        invalidate();
    }

    /** Drops the edits since setInfos. */
    public void revert() {
        // With no model there is nothing to go back to, so everything is cleared instead.
        if (dataModel != null) {
            setInfos(dataModel);
        } else {
            reset();
        }
    }

    /** Preview pixels per view pixel. */
    private float previewScale() {
        // The reverse of StickerView's scale: display-rect width over view width. A 540-wide
        // display in a 1080-wide view gives 0.5, so a touch at 100 is stored as 50.
        return dataModel == null || getWidth() == 0 ? 1f : dataModel.getDisplayRect().width() / getWidth();
    }

    private RectF textBounds(SubtitleInfo info) {
        textPaint.setTextSize(info.getTextSize());
        Rect r = new Rect();
        textPaint.getTextBounds(info.getText(), 0, info.getText().length(), r);
        // A box the size of the measured text, centred on x and y. Drawing also centres the text
        // there, so the hit area roughly matches the drawn text.
        return new RectF(info.getX() - r.width() / 2f, info.getY() - r.height() / 2f,
                info.getX() + r.width() / 2f, info.getY() + r.height() / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale(1 / previewScale(), 1 / previewScale());
        for (DoodlePath doodle : doodles) {
            canvas.drawPath(doodle.getPath(), doodle.getPaint());
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (SubtitleInfo info : subtitles) {
            textPaint.setColor(info.getColor());
            textPaint.setTextSize(info.getTextSize());
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT,
                    (info.isBold() ? Typeface.BOLD : 0) | (info.isItalic() ? Typeface.ITALIC : 0)));
            // Moves the baseline down by a third of the text size so the text sits roughly centred
            // on y.
            canvas.drawText(info.getText(), info.getX(), info.getY() + info.getTextSize() / 3, textPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() * previewScale();
        float y = event.getY() * previewScale();
        if (type == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each stroke gets its own paint, so later colour, alpha, width or eraser
                    // changes leave earlier strokes unchanged.
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeWidth(2 + doodleWidth * 40);
                    if (eraser) {
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    } else {
                        paint.setColor(doodleColor);
                        // Alpha is set after the colour because setColor also replaces alpha; a
                        // doodleAlpha of 0.5 becomes 127.
                        paint.setAlpha((int) (doodleAlpha * 255));
                    }
                    current = new Path();
                    current.moveTo(x, y);
                    doodles.add(new DoodlePath(current, paint));
                    // Starting a new stroke discards the redo stack.
                    undone.clear();
                    changed = true;
                    if (listener != null) listener.onDoodleStart();
                    break;
                case MotionEvent.ACTION_MOVE:
                    current.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (listener != null) listener.onDoodleEnd();
                    break;
            }
            invalidate();
            return true;
        }
        // Texts react only on release and only when not already editing. The last text in the list
        // is drawn on top and wins the hit.
        if (type == 2 && event.getActionMasked() == MotionEvent.ACTION_UP && !editing) {
            for (int i = subtitles.size() - 1; i >= 0; i--) {
                if (textBounds(subtitles.get(i)).contains(x, y)) {
                    if (listener != null) listener.onSubtitleSelected(subtitles.get(i), i);
                    return true;
                }
            }
            if (listener != null) {
                listener.onDeselected();
                // A release on empty space both clears the selection and asks for new text.
                listener.onRequestInput();
            }
        }
        // Type 2 takes every event so that it receives the ACTION_UP. Other types take none, so
        // their touches pass through to the views below.
        return type == 2;
    }
}
