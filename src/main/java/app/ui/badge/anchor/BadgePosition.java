/*
 * Mutable pair of a MagicIndicator badge anchor and an integer offset that positions a badge
 * relative to that anchor; both fields are public and also have getters and setters.
 */
package app.ui.badge.anchor;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;

public class BadgePosition {

    public BadgeAnchor anchor;
    public int offset;

    public BadgePosition(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }

    public void setAnchor(BadgeAnchor anchor) {
        this.anchor = anchor;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
