package e.y.editor.timeline;

/**
 * One part of a split clip.
 */
public class TimelineItem {
}
