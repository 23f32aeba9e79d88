package app.effect.list;

public class GalleryAdapter {
}
