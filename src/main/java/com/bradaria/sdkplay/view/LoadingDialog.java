/*
 * Shows a full-screen loading dialog with an optional hint, and lets callers change the hint or
 * close the dialog later. All state is static. Each show inflates a fresh view, stores it and its
 * hint TextView, dismisses any earlier dialog and shows a new one. setText and getView therefore
 * refer to the view from the latest show.
 */
package com.bradaria.sdkplay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.sdkplay.utils.StringUtils;

public class LoadingDialog {

    private static Dialog mDialog;

    private static View view;

    private static TextView hintTextView;

    public static void show(Context context, String text) {
        if (context == null)
            return;
        try {
            if (context.isRestricted())
                return;
            view = LayoutInflater.from(context).inflate(CommonUtils.getResourceByLayout(context, "bradaria_loading_dialog"), null);
            hintTextView = view.findViewById(CommonUtils.getResourceById(context, "loading_hint_text"));
            // A null or empty text keeps whatever hint the layout defines.
            if (!StringUtils.isNullOrEmpty(text)) {
                hintTextView.setText(text);
            }
            // The earlier dialog is dismissed before its replacement is created, so only one
            // loading dialog is held at a time.
            if (mDialog != null)
                try {
                    mDialog.dismiss();
                    mDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            mDialog = new Dialog(context, CommonUtils.getResourceByStyle(context, "CustomLoadingDialog"));
            // Touching outside cancels the dialog without clearing mDialog; close still handles
            // this, because it dismisses and clears whatever dialog is held.
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mDialog.show();
        } catch (Exception e) {
            // Only mDialog is reset on failure; view and hintTextView keep whatever this call
            // assigned.
            mDialog = null;
        }
    }

    public static View getView() {
        return view;
    }

    public static void setText(String text) {
        if (hintTextView != null && text != null)
            hintTextView.setText(text);
    }

    /**
     * The string is resolved before the other overload's null check, so this overload needs a
     * non-null context.
     */
    public static void show(Context context, int resid) {
        show(context, context.getString(resid));
    }

    public static void close() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mDialog = null;
            }
        }
    }
}
