/*
 * Shows the user's nickname and bound mobile number and lets the nickname be edited in a dialog.
 * onCreate finds both rows, builds a UserApi with this activity as its callback, and starts
 * fetchPersonalInfo; the answer arrives in onBasicInfo, which fills the rows. A confirmed edit
 * calls updateNickname, and only its success callback updates the row and sets RESULT_OK.
 */
package com.hd.rectificationlib;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.hd.rectificationlib.model.PersonalInfo;
import com.hd.rectificationlib.model.UserInfoApi;
import com.hd.rectificationlib.view.RectificationCommItemView;

import app.user.ApiClient;
import app.user.UserApi;
import rectification.config.RectificationState;

/**
 * The user's personal data from the account server; the nickname can be changed. Finishes with
 * RESULT_OK once something was changed, so the caller refetches the user.
 */
public class RectificationEditDataActivity extends AppCompatActivity implements UserApi.UserInfoCallback {
    public UserApi userApi;
    public RectificationCommItemView nicknameItem;
    public RectificationCommItemView mobileItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rectification_activity_edit_data);
        nicknameItem = findViewById(R.id.item_nickname);
        mobileItem = findViewById(R.id.item_mobile);
        // Passing this as the callback is what routes the fetched data into onBasicInfo and
        // onUserInfo below.
        userApi = new UserApi(this, RectificationState.getServerUrl(), this);
        nicknameItem.setOnClickListener(v -> {
            EditText editText = new EditText(this);
            // The dialog is prefilled with the nickname currently shown, which is either the
            // fetched one or the last successful edit.
            editText.setText(nicknameItem.getRightText());
            new AlertDialog.Builder(this)
                    .setView(editText)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String nickname = editText.getText().toString();
                        userApi.updateNickname(nickname, new ApiClient.ResultCallback() {
                            @Override
                            public void onSuccess() {
                                // The row changes only after the server accepts the new name, and
                                // only then is the result set to RESULT_OK.
                                nicknameItem.setItem_right(nickname);
                                setResult(RESULT_OK);
                            }

                            // On failure the row and the activity result are left as they were.
                            @Override
                            public void onFailure() {
                            }
                        });
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
        // The fetch starts last, after both rows are found, because onBasicInfo writes into them.
        userApi.fetchPersonalInfo();
    }

    @Override
    public void onBasicInfo(PersonalInfo.BasicInfo basicInfo) {
        nicknameItem.setItem_right(basicInfo.nickname);
        mobileItem.setItem_right(basicInfo.bindmobile);
    }

    /**
     * This is required by the callback interface, but this screen uses only the basic info, so the
     * full user info is ignored.
     */
    @Override
    public void onUserInfo(UserInfoApi.UserInfo userInfo) {
    }
}
