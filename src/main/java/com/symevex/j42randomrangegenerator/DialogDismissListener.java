/*
 * Dialog callback that closes the dialog whatever result it reports; the result and the
 * DialogInterface argument are ignored, so every outcome ends the same way.
 */
package com.symevex.j42randomrangegenerator;

import android.content.DialogInterface;

import app.anim.GlobalDialog;

//-------------------------------------------------------------------------------------------------
// Dialog dismiss listener.
//-------------------------------------------------------------------------------------------------

public final class DialogDismissListener extends GlobalDialog.DialogCallback
{
    @Override
    public final void onResult (GlobalDialog dialog, DialogInterface dlgIntf, GlobalDialog.DialogCallback.DialogResult result)
    {
        dialog.dismiss ();
    }
}
