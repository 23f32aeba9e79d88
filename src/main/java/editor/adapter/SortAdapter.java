package editor.adapter;

public class SortAdapter {
}
