package editor.fragment;

public class SelectionConfig {
}
