/*
 * Builds a centred dialog from one inflated layout that holds a message, an item list and a
 * two-button row. Callers store texts, listeners and items through the setters or public fields.
 * onCreate then inflates the layout and applies each stored value, and sets m_bCreated last so the
 * button setters know whether there are views to update. A button click runs its listener and then
 * cancels the dialog. An item click runs the item listener with the row position and then
 * dismisses the dialog.
 */
package com.dordavia.hundun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

/**
 * 多功能对话框
 * 1. 左按钮、右按钮
 * 2. 标题、内容
 * 3. 默认居中显示
 */
public class CommonDialog extends Dialog
{

    /**
     * Stays false until the end of onCreate, so the button setters only store their text until
     * then.
     */
    public boolean m_bCreated = false;

    // 窗体视图
    public View m_vContentView;

    // 左按钮监听器
    public DialogInterface.OnClickListener m_negativeButtonClickListener;
    // 右按钮监听器
    public DialogInterface.OnClickListener m_positiveButtonClickListener;

    // 选项监听器
    public DialogInterface.OnClickListener m_listenerItems;

    // 内容
    public TextView m_tvMessage;
    /**
     * Kept so a message set before creation can be applied in onCreate; setMessage keeps it
     * current afterwards.
     */
    public String m_strMessage;

    /**
     * There is no setter here; onCreate reads it once and passes it to Dialog.setTitle.
     */
    public String m_strTitle;

    /**
     * A null or empty text hides the matching button instead of showing a blank one.
     */
    public String m_strNegativeButtonText;
    public String m_strPositiveButtonText;

    /**
     * Items set before creation are shown only if a listener was also given, because onCreate
     * checks both before it calls setItems.
     */
    public CharSequence[] m_arrItems;
    public ListView m_lvItems;

    public CommonDialog(Context context)
    {
        // Uses the app's dialog theme, and a touch outside cancels the dialog the same way the
        // buttons do.
        super(context, R.style.dialog);
        setCanceledOnTouchOutside(true);
    }

    public View getContentView()
    {
        return m_vContentView;
    }

    private void doSetNegativeButton(String strText)
    {
        // Looks the button up through the dialog window, so this must run after setContentView;
        // setNegativeButton guards this with m_bCreated.
        Button btnNegative = (Button) findViewById(R.id.btnNegative);

        // For example, a null text set before show leaves the button GONE, while the text "No"
        // shows it with that label.
        if (TextUtils.isEmpty(strText))
        {
            btnNegative.setVisibility(View.GONE);
        }
        else
        {
            btnNegative.setText(strText);
            btnNegative.setVisibility(View.VISIBLE);
        }
    }

    private void doSetPositiveButton(String strText)
    {
        Button btnPositive = (Button) findViewById(R.id.btnPositive);

        if (TextUtils.isEmpty(strText))
        {
            btnPositive.setVisibility(View.GONE);
        }
        else
        {

            btnPositive.setText(strText);
            btnPositive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the divider between the buttons when either button is GONE, so it stays only for a
     * visible pair; this runs only from onCreate, after both buttons have been set up.
     */
    private void setButtonBackground()
    {
        Button btnPositive = (Button) findViewById(R.id.btnPositive);
        Button btnNegative = (Button) findViewById(R.id.btnNegative);
        if (btnPositive.getVisibility() == View.GONE)
        {
            ImageView ivInterval = (ImageView) findViewById(R.id.ivInterval);
            ivInterval.setVisibility(View.GONE);
        }
        else
        {
            if (btnNegative.getVisibility() == View.GONE)
            {
                ImageView ivInterval = (ImageView) findViewById(R.id.ivInterval);
                ivInterval.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses cancel() rather than dismiss(), so any cancel listener on the dialog also fires after
     * the button's own listener; any other code does nothing.
     */
    public void onButtonClick(int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            if (m_positiveButtonClickListener != null)
            {
                m_positiveButtonClickListener.onClick(CommonDialog.this, which);
            }
            cancel();
        }
        else if (which == DialogInterface.BUTTON_NEGATIVE)
        {
            if (m_negativeButtonClickListener != null)
            {
                m_negativeButtonClickListener.onClick(CommonDialog.this, which);
            }

            cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent and kept in m_vContentView so the setters and getContentView can
        // reach its children later.
        m_vContentView = inflater.inflate(R.layout.dordavia_alert_dialog, null);

        setContentView(m_vContentView);

        m_tvMessage = (TextView) m_vContentView.findViewById(R.id.tvMessage);

        // 左按钮
        Button btnNegative = (Button) m_vContentView.findViewById(R.id.btnNegative);
        // Applies text stored before show; the listener itself is read only at click time.
        doSetNegativeButton(m_strNegativeButtonText);
        btnNegative.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 右按钮
        Button btnPositive = (Button) m_vContentView.findViewById(R.id.btnPositive);

        doSetPositiveButton(m_strPositiveButtonText);

        btnPositive.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                onButtonClick(DialogInterface.BUTTON_POSITIVE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 标题
        setTitle(m_strTitle);

        // 正文
        setMessage(m_strMessage);

        // 选项
        m_lvItems = (ListView) m_vContentView.findViewById(R.id.lvItems);
        // An item click passes the row position as the which argument, then dismisses rather than
        // cancels.
        m_lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (m_listenerItems != null)
                {
                    m_listenerItems.onClick(CommonDialog.this, position);
                }

                dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // Items given without a listener are not shown here, and the button row stays visible.
        if (m_arrItems != null && m_listenerItems != null)
        {
            setItems(m_arrItems, m_listenerItems);
        }

        // 窗口显示位置
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        // onWindowAttributesChanged pushes the edited attributes so the window takes the centring.
        windowLayoutParams.gravity = Gravity.CENTER;
        onWindowAttributesChanged(windowLayoutParams);

        setButtonBackground();
        // From now on, setNegativeButton and setPositiveButton update the visible buttons
        // directly.
        m_bCreated = true;
    }

    public void setItems(CharSequence[] arrItems, final DialogInterface.OnClickListener listener)
    {
        m_arrItems = arrItems;
        m_listenerItems = listener;

        // Before onCreate the list view is null, so only the fields are stored and onCreate
        // replays them.
        if (m_lvItems != null)
        {
            // Each item is bound into the tvDialogItem view of the row layout.
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getContext(), R.layout.alert_listview_dialog_item, R.id.tvDialogItem, arrItems);

            m_lvItems.setAdapter(adapter);
            m_lvItems.setVisibility(View.VISIBLE);
            // Showing items hides the whole button row, so a list dialog has no buttons.
            m_vContentView.findViewById(R.id.llButtons).setVisibility(View.GONE);
        }
    }

    public void setMessage(String strMessage)
    {
        m_strMessage = strMessage;
        // A null or empty message hides the view; before creation only the field is stored, and
        // onCreate applies it.
        if (m_tvMessage != null)
        {
            if (!TextUtils.isEmpty(strMessage))
            {
                m_tvMessage.setText(strMessage);
                m_tvMessage.setVisibility(View.VISIBLE);
            }
            else
            {
                m_tvMessage.setVisibility(View.GONE);
            }
        }
    }

    public void setNegativeButton(String strText, final DialogInterface.OnClickListener listener)
    {
        m_negativeButtonClickListener = listener;
        m_strNegativeButtonText = strText;

        // Before onCreate only the text and listener are stored; the listener is read at click
        // time, so it can change at any point.
        if (m_bCreated)
        {
            doSetNegativeButton(strText);
        }
    }

    public void setPositiveButton(String strText, final DialogInterface.OnClickListener listener)
    {
        m_positiveButtonClickListener = listener;
        m_strPositiveButtonText = strText;

        if (m_bCreated)
        {
            doSetPositiveButton(strText);
        }
    }

}
