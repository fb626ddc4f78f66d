/*
 * Builds a plain alert from the no_internet string; its only button, OK, has no listener, so
 * pressing it just dismisses the dialog.
 */
package com.JalsaLix;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

/**
 * Tells the user that there is no internet connection, so pictures and ads can't load.
 */
public class InfoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.no_internet)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
