package app.effect.list;

public class MusicListAdapter {
}
