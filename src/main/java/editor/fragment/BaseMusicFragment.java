package editor.fragment;

public class BaseMusicFragment {
}
