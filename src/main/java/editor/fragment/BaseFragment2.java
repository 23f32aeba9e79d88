package editor.fragment;

public class BaseFragment2 {
}
