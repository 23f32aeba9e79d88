/*
 * Builds the consent dialog. onCreateView inflates the layout and turns the two titles in the
 * notice into colored links that call the listener. onStart makes the window non-cancelable,
 * centered and 80% of the screen width, and onViewCreated sizes the scroll area once layout has
 * run. The listener comes from setCallback, and the preferences are created in onActivityCreated
 * only when an activity is present, so the agree button relies on that step. The click and
 * lifecycle methods also report to the Sensors Data tracker.
 */
package rectification.policy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hd.rectificationlib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Consent dialog for the user agreement and privacy policy. Agreeing saves the choice and calls
 * onAgreeConfirmed. Disagreeing takes two presses and then calls onDisagree.
 */
public class PolicyDialogFragment extends DialogFragment implements View.OnClickListener {

    public PolicyDialogHelper.PolicyActionListener callback;

    public View scrollView;

    public View contentView;

    public PolicyPreferences preferences;

    /**
     * Time of the last disagree press, in milliseconds. It starts at 0, so the first press always
     * takes the warning branch.
     */
    public long lastBackPressTime;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            preferences = PolicyPreferences.create(getActivity());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.disAgreenView) {
            // The first press only warns; a second press within two seconds exits
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getActivity(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
                // Each warning restarts the two-second window. For example, a press 2.5 s after
                // the last warning warns again instead of exiting.
                lastBackPressTime = System.currentTimeMillis();
            } else {
                dismiss();
                if (callback != null) {
                    callback.onDisagree();
                }
            }

        } else if (v.getId() == R.id.agreenView) {
            // The consent is stored before dismissing, so a later PolicyDialogHelper.show skips
            // the dialog and calls onAgreeConfirmed directly.
            preferences.setAgreed(true);
            dismiss();
            if (callback != null) {
                callback.onAgreeConfirmed();
            }
        }
        // The tap is tracked after either branch, and also for views that match neither id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rectification_dialog_rules_layout, container, false);

        TextView contentText = view.findViewById(R.id.contentText);
        View disAgreeView = view.findViewById(R.id.disAgreenView);
        View agreeView = view.findViewById(R.id.agreenView);
        scrollView = view.findViewById(R.id.scrollView);
        contentView = view.findViewById(R.id.contentView);

        disAgreeView.setOnClickListener(this);
        agreeView.setOnClickListener(this);

        SpannableString ss = new SpannableString("在使用本产品之前，请您阅读本产品相关的《用户协议》和《隐私协议》，点击“同意”表示您已经完全清楚并接受各条款。");


        // The offsets are code-unit positions in the text above. 20 to 24 covers the four
        // characters inside the first pair of brackets, and 27 to 31 covers those inside the
        // second, so changing the wording means counting them again. Flag 17 is
        // SPAN_INCLUSIVE_EXCLUSIVE.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_bule)), 20, 24, 17);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_bule)), 27, 31, 17);
        ss.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                if (callback != null) {
                    callback.onViewUserAgreement();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 20, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                if (callback != null) {
                    callback.onViewPrivacy();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 27, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans get no taps, and the links would only be
        // colored text.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(ss);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // Back presses and outside touches can't close the dialog, so the user must pick one
            // of the two buttons.
            getDialog().setCancelable(false);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                DisplayMetrics dm = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(dm);
                params.gravity = Gravity.CENTER;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // For example, a 1080 px wide screen gives an 864 px wide dialog.
                params.width = (int) (dm.widthPixels * 0.8f);
                params.dimAmount = 0.7f;
                window.setAttributes(params);
            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Screen height minus a fixed 700 px. For example, a 2340 px tall screen caps the scroll
        // area at 1640 px.
        final int maxHeight = getResources().getDisplayMetrics().heightPixels - 700;

        // Cap the scroll area to the content height, at most maxHeight
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 50 ms delay lets layout run first, since a view that has not been measured
                // reports a height of 0. If the content is shorter than the cap, the scroll area
                // shrinks to fit it.
                int height = contentView.getMeasuredHeight();
                if (height > maxHeight) {
                    height = maxHeight;
                }
                ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                params.height = height;
                scrollView.setLayoutParams(params);
            }
        }, 50);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Must be called before the dialog shows. With a null callback the buttons only dismiss and
     * warn, and the links do nothing.
     */
    public void setCallback(PolicyDialogHelper.PolicyActionListener callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
