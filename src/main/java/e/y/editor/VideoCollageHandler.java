/*
 * Switches between a main view and a fragment panel. showFragment remembers the fragment, hides
 * the main view, shows the container and puts the fragment into R.id.mixContainer.
 * setDismissListener does the reverse at once: it removes the remembered fragment, hides the
 * container, slides the main view back in and then calls the listener's onDismiss.
 */
package e.y.editor;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.dordavia.R;

import e.y.editor.ui.PanelCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class VideoCollageHandler implements PanelCallback {
    public String TAG = "VideoEditCollageHandler";
    public View mainView;
    public ViewGroup fragmentContainer;
    public Fragment currentFragment;
    public FragmentManager fragmentManager;

    public VideoCollageHandler(View mainView, ViewGroup fragmentContainer, FragmentManager fragmentManager) {
        this.mainView = mainView;
        this.fragmentContainer = fragmentContainer;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void showFragment(Fragment fragment) {
        currentFragment = fragment;
        // INVISIBLE keeps the main view's layout space while the panel is open.
        mainView.setVisibility(View.INVISIBLE);
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.mixContainer, fragment);
        // Committing with state loss allowed avoids an exception if state was already saved, but
        // the change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setDismissListener(DismissListener listener) {
        // currentFragment is not cleared, so it still refers to the removed fragment afterwards.
        if (currentFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(currentFragment);
            transaction.commitAllowingStateLoss();
        }
        fragmentContainer.setVisibility(View.GONE);
        mainView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mainView.getContext(), R.anim.editor_preview_slide_in);
        mainView.startAnimation(animation);
        listener.onDismiss();
    }
}
