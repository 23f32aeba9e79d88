/*
 * Message posted on RxBus when a Mine list changes. type takes TYPE_WORKS, TYPE_DRAFT or
 * TYPE_FAVORITE, whose values 0 to 2 match MineFragment's tab indices, and changeType takes one of
 * the CHANGE_ constants.
 */
package app.fennotix;

public class MineListChangeEvent {

    public int type;
    public int changeType;
    public boolean success = true;
    /**
     * Defaults to an empty string, so getTaskId returns non-null unless setTaskId is given null;
     * MineFragment compares it with "update_hint".
     */
    public String task_id = "";

    public MineListChangeEvent(int type, int changeType) {
        this.type = type;
        this.changeType = changeType;
    }

    public int getType() {
        return type;
    }

    public String getTaskId() {
        return task_id;
    }


    public int getChangeType() {
        return changeType;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "MineListChangeEvent{" +
                "type=" + type +
                ", changeType=" + changeType +
                ", success=" + success +
                ", task_id='" + task_id + '\'' +
                '}';
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTaskId(String task_id) {
        this.task_id = task_id;
    }

    public static final int TYPE_WORKS = 0;
    public static final int TYPE_DRAFT = 1;
    public static final int TYPE_FAVORITE = 2;

    public static final int CHANGE_ADD = 10;
    public static final int CHANGE_REMOVE = 20;
    public static final int CHANGE_UPDATE = 30;

}
