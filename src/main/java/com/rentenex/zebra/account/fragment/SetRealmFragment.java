/*
 * Shows a full-width dialog anchored at the bottom of the screen that reads a single text value
 * and, when the confirm row is tapped, saves it under "dev_realm" in the private "realm_sp"
 * preferences. It then shows a restart toast and closes itself. The dialog is built entirely in
 * onCreateDialog. The click listener reads the input field that method looks up, so confirm only
 * works after the dialog has been created.
 */
package com.rentenex.zebra.account.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rentenex.zebra.R;
import com.rentenex.zebra.account.activity.SettingActivity;

/*
 * 设置版块名称
 */

public class SetRealmFragment extends DialogFragment {
    private static final int SDK_PAY_FLAG = 2;

    private LinearLayout confirm;

    private Activity mActivity;

    private EditText realm_name_et;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the host to be a SettingActivity; any other host throws
        // ClassCastException here.
        mActivity = (SettingActivity) getActivity();
        Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_set_realm_name);
        dialog.setCanceledOnTouchOutside(true);
        // Window attributes are changed after setContentView. MATCH_PARENT width stretches the
        // dialog across the screen, and WRAP_CONTENT height sizes it to the layout.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom); // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Views are found on the dialog because this fragment supplies no view of its own through
        // onCreateView.
        realm_name_et = dialog.findViewById(R.id.realm_name_et);

        confirm = dialog.findViewById(R.id.confirm_ll);
        confirm.setOnClickListener(listener);

        return dialog;
    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm_ll:
                    // No validation is done, so an empty field stores an empty string. Nothing in
                    // this class reads the value back.
                    String realm = realm_name_et.getText().toString();
                    Toast.makeText(getActivity(),"设置成功，请重启App",Toast.LENGTH_LONG).show();
                    mActivity.getSharedPreferences("realm_sp",Context.MODE_PRIVATE).edit()
                            .putString("dev_realm",realm)
                            .apply();
                    getDialog().dismiss();
                    break;
            }
        }
    };

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }
}
