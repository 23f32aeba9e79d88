package editor.fragment;

public class LocalMusicTabFragment {
}
