/*
 * Wraps another drawable and draws it rotated in fixed angle steps, giving a stepped spinning
 * indicator. The step is 360 degrees divided by the state's segment count; run adds one step,
 * invalidates, and reschedules itself after the state's frame delay through the drawable
 * scheduling callback, while start, stop and setVisible start or cancel that loop. Size, opacity,
 * padding, alpha, color filter and bounds are delegated to the wrapped drawable, and
 * LoadingDrawableState carries the shared settings as a ConstantState so copies can be made.
 */
package app.progress;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.Callback;
import android.os.SystemClock;

public class LoadingDrawable extends Drawable implements Callback, Runnable, Animatable {
    public float angleStep;
    /**
     * Receives the wrapped drawable's invalidate and schedule requests, re-addressed to this
     * drawable; while null they are dropped. scheduleSelf uses the base Drawable callback, not
     * this field.
     */
    public Callback callback = null;
    public boolean mutated;
    public boolean running;
    public float rotation;
    public LoadingDrawable.LoadingDrawableState state;

    public LoadingDrawable(LoadingDrawable.LoadingDrawableState sourceState, Resources resources) {
        this.state = new LoadingDrawable.LoadingDrawableState(sourceState, this, resources);
        this.initialize();
    }

    private void initialize() {
        this.angleStep = 360.0F / (float) this.state.segments;
        Drawable drawable = this.state.drawable;
        if(drawable != null) {
            // Filtering and, for bitmaps, anti-aliasing smooth the image when it is drawn at
            // angles other than right angles.
            drawable.setFilterBitmap(true);
            if(drawable instanceof BitmapDrawable) {
                ((BitmapDrawable)drawable).setAntiAlias(true);
            }
        }

    }

    private void scheduleNextFrame() {
        // Cancels any pending frame before posting the next one, so overlapping calls keep one
        // loop rather than two.
        this.unscheduleSelf(this);
        this.scheduleSelf(this, SystemClock.uptimeMillis() + (long)this.state.frameDelay);
    }

    public Drawable getDrawable() {
        return this.state.drawable;
    }

    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        LoadingDrawable.LoadingDrawableState drawableState = this.state;
        Drawable drawable = drawableState.drawable;
        Rect bounds = drawable.getBounds();
        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;
        float pivotX;
        // Relative pivots are fractions of the wrapped bounds' size, so 0.5 on a 48 by 48 drawable
        // gives a pivot of 24, 24; absolute pivots are used as given.
        if(drawableState.pivotXRelative) {
            pivotX = (float)width * drawableState.pivotX;
        } else {
            pivotX = drawableState.pivotX;
        }
        float pivotY;
        if(drawableState.pivotYRelative) {
            pivotY = (float)height * drawableState.pivotY;
        } else {
            pivotY = drawableState.pivotY;
        }

        canvas.rotate(this.rotation, pivotX, pivotY);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public int getChangingConfigurations() {
        int changingConfigurations = super.getChangingConfigurations();
        LoadingDrawable.LoadingDrawableState drawableState = this.state;
        return changingConfigurations | drawableState.changingConfigs | drawableState.drawable.getChangingConfigurations();
    }

    public ConstantState getConstantState() {
        LoadingDrawable.LoadingDrawableState drawableState = this.state;
        // Null when the wrapped drawable has no constant state, which prevents copying; otherwise
        // the current changing configurations are recorded before the state is shared.
        if(!drawableState.canCreateConstantState()) {
            drawableState = null;
        } else {
            drawableState.changingConfigs = super.getChangingConfigurations();
        }

        return drawableState;
    }

    public int getIntrinsicHeight() {
        return this.state.drawable.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.state.drawable.getIntrinsicWidth();
    }

    public int getOpacity() {
        return this.state.drawable.getOpacity();
    }

    public boolean getPadding(Rect padding) {
        return this.state.drawable.getPadding(padding);
    }

    public void invalidateDrawable(Drawable who) {
        Callback currentCallback = this.callback;
        if(currentCallback != null) {
            currentCallback.invalidateDrawable(this);
        }

    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean isStateful() {
        return this.state.drawable.isStateful();
    }

    public Drawable mutate() {
        // Mutates only once, and only if the base class returns this instance, then mutates the
        // wrapped drawable too.
        if(!this.mutated && super.mutate() == this) {
            this.state.drawable.mutate();
            this.mutated = true;
        }

        return this;
    }

    public void onBoundsChange(Rect bounds) {
        this.state.drawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void run() {
        // With a 30 degree step the angle goes 30, 60 … 330, then 360, which exceeds 330 and is
        // reset to 0, so one turn takes 12 frames.
        this.rotation += this.angleStep;
        if(this.rotation > 360.0F - this.angleStep) {
            this.rotation = 0.0F;
        }

        this.invalidateSelf();
        // Reschedules every time; the loop ends only through stop, setVisible(false) or an
        // unschedule from outside.
        this.scheduleNextFrame();
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback currentCallback = this.callback;
        if(currentCallback != null) {
            currentCallback.scheduleDrawable(this, what, when);
        }

    }

    public void setAlpha(int alpha) {
        this.state.drawable.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.state.drawable.setColorFilter(colorFilter);
    }

    public boolean setVisible(boolean visible, boolean restart) {
        // Visibility goes to the wrapped drawable first. Showing (when changed or on restart)
        // resets the angle and schedules a frame; hiding cancels the frame but leaves running as
        // it is.
        this.state.drawable.setVisible(visible, restart);
        boolean changed = super.setVisible(visible, restart);
        if(visible) {
            if(changed || restart) {
                this.rotation = 0.0F;
                this.scheduleNextFrame();
            }
        } else {
            this.unscheduleSelf(this);
        }

        return changed;
    }

    public void start() {
        if(!this.running) {
            this.running = true;
            this.scheduleNextFrame();
        }

    }

    public void stop() {
        this.running = false;
        this.unscheduleSelf(this);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        Callback currentCallback = this.callback;
        if(currentCallback != null) {
            currentCallback.unscheduleDrawable(this, what);
        }

    }

    public static final class LoadingDrawableState extends ConstantState {
        public boolean constantStateChecked;
        public boolean constantStateReady;
        public int changingConfigs;
        public Drawable drawable;
        public int frameDelay;
        public boolean pivotXRelative;
        public float pivotX;
        public boolean pivotYRelative;
        public float pivotY;
        public int segments;

        public LoadingDrawableState(LoadingDrawable.LoadingDrawableState source, LoadingDrawable owner, Resources resources) {
            // With a null source every field keeps its default, and createState fills them in
            // afterwards.
            if(source != null) {
                if(resources != null) {
                    // The copy's inner drawable is rebuilt from the source's constant state, with
                    // the given resources when non-null, and the new LoadingDrawable becomes its
                    // callback.
                    this.drawable = source.drawable.getConstantState().newDrawable(resources);
                } else {
                    this.drawable = source.drawable.getConstantState().newDrawable();
                }

                this.drawable.setCallback(owner);
                this.pivotXRelative = source.pivotXRelative;
                this.pivotX = source.pivotX;
                this.pivotYRelative = source.pivotYRelative;
                this.pivotY = source.pivotY;
                this.segments = source.segments;
                this.frameDelay = source.frameDelay;
                this.constantStateChecked = true;
                this.constantStateReady = true;
            }

        }

        public boolean canCreateConstantState() {
            // Computed once per state: the state is ready when the wrapped drawable has a constant
            // state.
            if(!this.constantStateChecked) {
                boolean ready;
                if(this.drawable.getConstantState() != null) {
                    ready = true;
                } else {
                    ready = false;
                }

                this.constantStateReady = ready;
                this.constantStateChecked = true;
            }

            return this.constantStateReady;
        }

        public int getChangingConfigurations() {
            return this.changingConfigs;
        }

        public Drawable newDrawable() {
            // Both factories build a new LoadingDrawable from this state; null resources select
            // the no-argument newDrawable of the inner drawable's state.
            return new LoadingDrawable(this, (Resources)null);
        }

        public Drawable newDrawable(Resources resources) {
            return new LoadingDrawable(this, resources);
        }
    }

    /**
     * 创建状态
     */
    public static LoadingDrawable.LoadingDrawableState createState(Drawable drawable) {
        // Fields are set after construction because the constructor copies only from a non-null
        // source. 12 segments at 100 ms per frame make one full turn take 1.2 s.
        LoadingDrawableState newState=new LoadingDrawableState(null,null,null);
        newState.drawable = drawable;
        newState.pivotXRelative = true;
        newState.pivotX = 0.5F;
        newState.pivotYRelative = true;
        newState.pivotY = 0.5F;
        newState.segments = 12;
        newState.frameDelay = 100;
        return newState;
    }
}
