package editor.fragment;

public interface CollageSelectListener {
}
