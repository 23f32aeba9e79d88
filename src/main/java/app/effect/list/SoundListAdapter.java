package app.effect.list;

public class SoundListAdapter {
}
