package app.editor.mvp.view;

public interface DataLoadCallback {
}
