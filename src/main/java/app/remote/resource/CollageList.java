/*
 * Keeps an ordered, mutable list of CollageInfo entries and answers lookups by id with linear
 * scans. updateCollage replaces the entry that has the same id or appends it, equalsList compares
 * with another list position by position, and sortCollages orders the list by CollageInfo's own
 * comparison.
 */
package app.remote.resource;

import com.dordavia.model.CollageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollageList {

    /**
     * Null after the no-argument constructor and after clear; every method except getCollages
     * dereferences it.
     */
    public List<CollageInfo> collages;

    public List<CollageInfo> getCollages() {
        return collages;
    }

    public CollageList() {
    }

    public boolean removeCollage(CollageInfo collageInfo) {
        return collages.remove(collageInfo);
    }

    /**
     * Copies the given entries into a new list, so later changes to rcInfos do not affect this
     * one; null or empty input gives an empty list.
     */
    public CollageList(List<CollageInfo> rcInfos) {
        collages = new ArrayList<CollageInfo>();
        if (rcInfos != null && rcInfos.size() > 0) {
            collages.addAll(rcInfos);
        }

    }

    public void addCollage(CollageInfo collageInfo) {
        collages.add(collageInfo);
    }

    public int indexOfId(int id) {
        int size = collages.size();
        for (int i = 0; i < size; i++) {
            CollageInfo r = collages.get(i);
            if (r.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces the first entry with the same id in place. If the loop runs off the end, i equals
     * the size and the entry is appended, so with ids [3, 5] an update for id 7 gives [3, 5, 7].
     */
    public void updateCollage(CollageInfo oldCollageInfo) {
        int i = 0;
        while (i < collages.size()) {
            CollageInfo r = collages.get(i);
            if (r.getId() == oldCollageInfo.getId()) {
                collages.set(i, oldCollageInfo);
                break;
            }
            i++;
        }
        if (i >= collages.size()) {
            addCollage(oldCollageInfo);
        }
    }

    public boolean containsId(int id) {
        int size = collages.size();
        boolean ret = false;
        for (int i = 0; i < size; i++) {
            CollageInfo r = collages.get(i);
            if (r.getId() == id) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Leaves collages null, not empty.
     */
    public void clear() {
        collages.clear();
        collages = null;
    }

    /**
     * The lists count as equal only when their sizes match and each position agrees on id, start,
     * end, disf, getSubInfo (compared with !=) and the duration of its media object.
     */
    public boolean equalsList(List<CollageInfo> rcInfos) {
        if (rcInfos == null) return false;
        if (rcInfos.size() != collages.size()) return false;
        for (int i = 0; i < rcInfos.size(); i++) {
            CollageInfo a = rcInfos.get(i);
            CollageInfo b = collages.get(i);

            if (a.getId() != b.getId() || a.getStart() != b.getStart()
                    || a.getEnd() != b.getEnd()
                    || a.getDisf() != b.getDisf()
                    || a.getSubInfo() != b.getSubInfo()
                    || a.getMediaObject().getDuration() != b.getMediaObject().getDuration()) {
                return false;
            }
        }
        return true;

    }

    public CollageInfo getCollageById(int id) {
        int size = collages.size();
        for (int i = 0; i < size; i++) {
            CollageInfo r = collages.get(i);
            if (r.getId() == id) {
                return r;
            }
        }
        return null;
    }

    /**
     * Requires CollageInfo to be Comparable; the order is whatever its compareTo defines.
     */
    public void sortCollages() {
        Collections.sort(collages);
    }
}
