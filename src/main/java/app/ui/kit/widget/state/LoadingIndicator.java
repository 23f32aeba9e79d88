package app.ui.kit.widget.state;

/**
 * A loading view that StateView starts when it shows and stops when another state shows.
 */
public interface LoadingIndicator {
    void start();

    void stop();
}
