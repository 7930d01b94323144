/*
 * Static builders that create AlertDialogs without showing them; the caller decides when to call
 * show(). The confirm button is always labelled 确定.
 */
package com.britero.water.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

public class DialogFactory {

    /**
     * 只有一个确定按钮的提示框
     */
    public static Dialog createAlertDialog(Context context, String title, String message, OnClickListener listener) {
        // The standard positive button dismisses the dialog after the listener runs, so a null
        // listener still gives a working close button.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", listener).create();
    }

    /**
     * 升级提示框：确定按钮升级，另一按钮显示 laterText
     */
    public static Dialog createAlertUpgradeDialog(Context context, String title, String message, String laterText,
                                                  OnClickListener confirmListener, OnClickListener laterListener) {
        // The negative button carries laterText. Like the positive button, it dismisses the dialog
        // whether or not its listener is null.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", confirmListener)
                .setNegativeButton(laterText, laterListener).create();
    }
}
