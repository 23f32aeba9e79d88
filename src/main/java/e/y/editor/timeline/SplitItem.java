/*
 * Mutable holder for one split segment: a start/end pair, a second tlstart/tlend pair, an android
 * Rect and a list of TimelineItem. Every field is public and also reachable through getters and
 * setters. Nothing keeps the two pairs in step or checks that start is not after end.
 */
package e.y.editor.timeline;

import android.graphics.Rect;

import java.util.ArrayList;

public class SplitItem {

    public int tlstart;
    public int start;
    public int end, tlend;
    public Rect mRect;
    public ArrayList<TimelineItem> list = new ArrayList<>();

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTlEnd(int tlend) {
        this.tlend = tlend;
    }

    public void setTlStart(int tlstart) {
        this.tlstart = tlstart;
    }

    public int getStart() {
        return start;
    }

    public int getTlEnd() {
        return tlend;
    }

    public int getTlStart() {
        return tlstart;
    }

    @Override
    public String toString() {
        return "SplitItem [tlstart=" + tlstart + ", tlend=" + tlend + ", start=" + start + ", end=" + end
                + ", mRect=" + mRect + ", list=" + list + "]";
    }

    /**
     * Uses only start and end and ignores tlstart/tlend. For example, start 1000 and end 4000 give
     * 3000, and a start after end gives a negative length.
     */
    public int getLength() {
        return end - start;
    }

    public int getEnd() {
        return end;
    }

    public ArrayList<TimelineItem> getItems() {
        return list;
    }

    public Rect getRect() {
        return mRect;
    }

    public void setRect(Rect mRect) {
        this.mRect = mRect;
    }

    public void setItems(ArrayList<TimelineItem> list) {
        this.list = list;
    }
}
