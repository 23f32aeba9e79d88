package video.editor;

public interface QuickLayoutHost {
}
