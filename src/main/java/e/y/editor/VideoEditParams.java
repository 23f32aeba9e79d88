package e.y.editor;

/**
 * Combines filter state and editor state with the session's music, factor, mute and MV settings.
 */
public interface VideoEditParams extends FilterState, EditorState {

    /**
     * set an music
     *
     * @param soundIndex  index
     * @param tag tag
     */
    void setMusic(int soundIndex, String tag);

    /**
     * get index.
     */
    int getMusicIndex();

    /**
     * set music index
     *
     * @param musicIndex index。
     */
    void setMusicIndex(final int musicIndex);

    /**
     * get name.
     */
    String getMusicName();

    int getFactor();

    void setFactor(final int factor);

    int getMusicFactor();

    boolean isMediaMute();

    int getMVId();

    void setMVId(int mvId);
}
