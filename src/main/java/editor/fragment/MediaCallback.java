package editor.fragment;

public interface MediaCallback {
}
