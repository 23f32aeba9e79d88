/*
 * Drives an animation from a single-thread scheduled executor instead of the UI thread. start
 * records the start time and schedules frameTask about every 33 ms. Each run turns elapsed time
 * into an interpolated fraction for the listener until the duration passes, then reports the end
 * and shuts the executor down. onUpdate and the natural onEnd therefore run on the executor
 * thread, while onStart runs on the caller's thread.
 */
package crop.anim;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadFrameAnimator implements FrameAnimator {
    private static final int FRAME_RATE = 30;
    private static final int DEFAULT_DURATION = 150;
    /**
     * 1000 / 30f is 33.33, rounded to 33 ms between frames.
     */
    private static final int FRAME_INTERVAL_MS = Math.round(1000 / ((float) FRAME_RATE));

    private final Interpolator interpolator;

    private long duration;
    private long startTime;
    /**
     * Volatile because the frame thread writes it while other threads read it through isRunning.
     */
    private volatile boolean running = false;
    private ScheduledExecutorService executor;
    /**
     * A no-op default lets callbacks run without null checks; setListener ignores null to keep it
     * that way.
     */
    private FrameAnimationListener listener = new FrameAnimationListener() {
        @Override
        public void onUpdate(float fraction) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
        }
    };
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            long current = SystemClock.uptimeMillis();
            long elapsed = current - startTime;
            // With a 150 ms duration, ticks land near 0, 33, 66, 99 and 132 ms; the tick near 165
            // ms ends the run, so the last reported fraction comes from about 132 ms.
            if (elapsed > duration) {
                running = false;
                listener.onEnd();
                executor.shutdown();
                return;
            }
            // Elapsed over duration, for example 100 / 150 ≈ 0.67, goes through the interpolator
            // and is capped at 1.
            float progress = Math.min(interpolator.getInterpolation((float) elapsed / duration), 1F);
            listener.onUpdate(progress);
        }
    };

    public ThreadFrameAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void start(long duration) {
        // Negative durations fall back to 150 ms; 0 is kept.
        if (duration >= 0) {
            this.duration = duration;
        } else {
            this.duration = DEFAULT_DURATION;
        }
        running = true;
        listener.onStart();
        startTime = SystemClock.uptimeMillis();
        // Stops the previous executor so a restart does not leave two frame threads running.
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(frameTask, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void cancel() {
        running = false;
        executor.shutdown();
        listener.onEnd();
    }

    @Override
    public void setListener(FrameAnimationListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

}
