package editor.data;

public class EffectDao {
}
