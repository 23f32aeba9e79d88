/*
 * Null-object IShortVideoInfo: id, duration and create time are zero, and the cover is null.
 */
package app.home2;

import com.dordavia.api.IShortVideoInfo;

public class EmptyShortVideoInfo implements IShortVideoInfo {
    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getCover() {
        return null;
    }

    @Override
    public float getDuration() {
        return 0;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }
}
