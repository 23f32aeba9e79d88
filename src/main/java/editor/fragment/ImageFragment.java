package editor.fragment;

public class ImageFragment {
}
