package editor.fragment;

public interface ProgressListener {
}
