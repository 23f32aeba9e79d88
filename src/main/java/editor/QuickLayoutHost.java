package editor;

public interface QuickLayoutHost {
}
