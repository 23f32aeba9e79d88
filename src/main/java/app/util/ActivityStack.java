/*
 * Keeps one shared stack of activities. push adds an activity on top, top returns the newest one,
 * finish closes an activity and drops it, and finishAll closes them from the top down until none
 * are left. The stack is created by the first push, so top fails if nothing has been pushed.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public Stack<Activity> stack;
    public static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void finish(Activity activity) {
        if (stack != null && stack.size() > 0) {
            if (activity != null) {
                activity.finish();
                stack.remove(activity);
            }
        }
    }

    public void push(Activity activity) {
        if (stack == null) {
            stack = new Stack<>();
        }
        stack.add(activity);
    }
    public void finishAll() {
        if (stack != null) {
            while (stack.size() > 0) {
                Activity activity = top();
                // finish ignores null, so a null entry would never leave the stack. Stopping here
                // keeps the loop from running forever.
                if (activity == null) break;
                finish(activity);
            }
        }
    }

    public Activity top() {
        return stack.lastElement();
    }
}
