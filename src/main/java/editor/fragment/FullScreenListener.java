package editor.fragment;

public interface FullScreenListener {
}
