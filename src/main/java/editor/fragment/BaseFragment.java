/*
 * Shares the lifecycle work of the editor's bottom panels. onAttach keeps the context, onCreate
 * reads the two flags from the arguments, and onResume and onPause toggle isRunning. onViewCreated
 * wires btnLeft and btnRight to onLeftClick and onRightClick. Subclasses must set mRoot in
 * onCreateView, because the view look-ups read it. itemSeconds and thumbScale are static, so every
 * panel sees the same values.
 */
package editor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;

import e.y.editor.ui.EnableListener;

/**
 * Base of the editor's bottom panels: root view, context, the "gone bottom menu" and "small
 * function" arguments, and back handling (-1 = handled by the panel).
 */
public abstract class BaseFragment extends Fragment {
    public static final String PARAM_GONE_MENU = "param_gone_bottom_menu";
    public static final String PARAM_SMALL_FUNCTION = "Small_function";

    /** Seconds of video per timeline thumbnail. */
    public static float itemSeconds = 1f;
    /** Zoom of the timeline thumbnails. */
    public static float thumbScale = 1f;

    protected String TAG = getClass().getSimpleName();
    /**
     * Null until a subclass inflates it; $ and findViewById throw NullPointerException if they are
     * called before that.
     */
    protected View mRoot;
    protected Context mContext;
    protected String mPageName;
    protected boolean isRunning;
    protected boolean bGoneMenu;
    protected boolean isSmallFunction;
    protected boolean enableScrollListener;
    protected EnableListener mBarCallBack;
    protected TextView titleView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments both flags keep their false default, just as they do when a key is
        // absent.
        if (args != null) {
            bGoneMenu = args.getBoolean(PARAM_GONE_MENU, false);
            isSmallFunction = args.getBoolean(PARAM_SMALL_FUNCTION, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
    }

    public void setBarCallBack(EnableListener listener) {
        mBarCallBack = listener;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) mRoot.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return $(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View left = view.findViewById(R.id.btnLeft);
        View right = view.findViewById(R.id.btnRight);
        // A listener the subclass has already set, such as one set in onCreateView, is kept rather
        // than replaced.
        if (left != null && !left.hasOnClickListeners()) {
            left.setOnClickListener(v -> onLeftClick());
        }
        if (right != null && !right.hasOnClickListeners()) {
            right.setOnClickListener(v -> onRightClick());
        }
    }

    /** The play button shows "paused". */
    public void onPlayerPauseUI() {
    }

    /** -1 keeps the panel open (it handles the back itself); otherwise the host closes it. */
    public int onBackPressed() {
        return 0;
    }

    public void onLeftClick() {
    }

    public void setViewVisibility(int id, boolean visible) {
        View view = $(id);
        // A missing view is ignored. Hidden views use GONE, so they take up no space.
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Releases the panel's lists. */
    public void recycle() {
    }

    public void onRightClick() {
    }

    public void onToast(int resId) {
        onToast(getString(resId));
    }

    public void onToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void changeFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the swap run even after the host's state is saved; the
        // change may then be lost when that state is restored.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void scrollToPosition(int position, RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // In a linear list the item is placed a third of the list's width from the start, for
        // example 300 px in from the edge of a 900 px wide list. Other layout managers only scroll
        // the item into view.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, recyclerView.getWidth() / 3);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
