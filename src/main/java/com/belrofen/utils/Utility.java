/*
 * Static helpers for logging, Glide image loading and dialogs; showZoomImage reuses loadImage to
 * fill a full-screen dialog.
 */
package com.belrofen.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.belrofen.R;
import com.bumptech.glide.Glide;

public class Utility {

    public static void log(String message) {
        Log.d("belrofen", message);
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * An AlertDialog's buttons exist only after it has been shown, so call this after show(); all
     * three buttons get the accent color.
     */
    public static void alertButtonTextColor(AlertDialog dialog) {
        int color = dialog.getContext().getColor(R.color.colorAccent);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(color);
    }

    public static ProgressDialog showLoadingDialog(Context context) {
        // The dialog is returned so the caller can dismiss it when the work ends; it has no title,
        // only the message.
        return ProgressDialog.show(context, null, "Loading...");
    }

    public static void showZoomImage(Activity activity, String url) {
        ImageView imageView = new ImageView(activity);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(imageView);
        dialog.show();
        // Glide loads asynchronously after show(), so the dialog at first appears as a blank black
        // screen.
        loadImage(imageView, url);
    }
}
