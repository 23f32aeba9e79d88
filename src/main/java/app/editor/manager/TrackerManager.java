package app.editor.manager;

public class TrackerManager {
}
