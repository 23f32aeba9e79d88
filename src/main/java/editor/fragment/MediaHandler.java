package editor.fragment;

public class MediaHandler {
}
