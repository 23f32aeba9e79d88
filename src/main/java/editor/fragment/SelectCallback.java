package editor.fragment;

public interface SelectCallback {
}
