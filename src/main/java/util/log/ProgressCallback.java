/*
 * Receives a progress value as an int through setProgress.
 */
package util.log;

public interface ProgressCallback {
    void setProgress(int progress);
}
