// Stand-in for the old support-library Fragment: ARouter 1.5.2 checks routed fragments against
// this class (instanceof); the app's fragments are androidx ones, so it is never an instance.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
