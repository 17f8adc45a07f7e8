/*
 * Checks one runtime permission for an activity and, when it is lacking, can show a dialog that
 * sends the user to this app's system settings page.
 */
package com.lanvedex.fenxiao.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public class PermmisionUtils {

    private Activity activity;

    public PermmisionUtils(Activity activity) {
        this.activity = activity;
    }

    public boolean checkPermissions(String permission) {
        // True only when granted; a denied permission gives false.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void permissionDialog(String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A package: URI carrying this app's package name makes the settings
                        // screen open on this app's details, where its permissions can be changed.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button only closes the dialog, leaving the permission as it
                        // is.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
