package sdk.core.editor.cache;

public class ThumbnailCache {
}
