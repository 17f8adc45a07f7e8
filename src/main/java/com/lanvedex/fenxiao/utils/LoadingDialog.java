/*
 * Wraps a Dialog that shows a message view inflated from a layout. Callers set the message, can
 * set the window gravity, and dismiss it.
 */
package com.lanvedex.fenxiao.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvedex.fenxiao.R;

public class LoadingDialog {

    private Context context;
    private TextView tvDialogMsg;
    private Dialog dialog;
    private static LoadingDialog loadingDialog;

    public LoadingDialog(Context context) {
        this.context = context;
        // dialog is always null in a new object, so every instance inflates its own view and
        // Dialog.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
            dialog = new Dialog(context, R.style.alert_dialog);
            dialog.setContentView(view);
            tvDialogMsg = view.findViewById(R.id.tvDialogMsg);
        }
    }

    /**
     * Caches one instance built on the given context (a window's, so that it can show); a call
     * with another context builds a new one.
     */
    public static LoadingDialog getInstance(Context context) {
        if (loadingDialog == null || loadingDialog.context != context) {
            loadingDialog = new LoadingDialog(context);
        }
        return loadingDialog;
    }


    public void setLayoutParams(int gravity) {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
    }

    public void show(String msg) {
        tvDialogMsg.setText(msg);
        dialog.show();
    }

    /**
     * The gravity stays set on the window, so later show(String) calls keep it.
     */
    public void show(String msg, int gravity) {
        setLayoutParams(gravity);
        tvDialogMsg.setText(msg);
        dialog.show();
    }

    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing, so callers may call this more than
        // once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
