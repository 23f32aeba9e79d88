package app.progress;

public interface Callback {
}
