/*
 * Handles a GlobalDialog's show and result events for an AdHolder and its callback. On show it
 * only checks that a callback is present. On any result it dismisses the holder's dialog and looks
 * up the 320x50 ad container in the main view.
 */
package app.anim;

import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.symevex.j42randomrangegenerator.MainHolder;
import com.symevex.j42randomrangegenerator.R;

import java.util.Objects;

public final class AdDialogListener extends GlobalDialog.DialogCallback {

    public final AdHolder holder;
    public final AdHolder.DialogCallback callback;

    @Override
    public final void onShow(AlertDialog dialog) {
        Objects.requireNonNull(callback);
    }

    @Override
    public final void onResult(GlobalDialog dialog, DialogInterface dif, DialogResult result) {
        // AdHolder starts with a null dialog, so it must be assigned before a result arrives, or
        // this throws.
        holder.dialog.dismiss();
        // The callback is cast to MainHolder, so a callback of any other type throws
        // ClassCastException here.
        ViewGroup ad320x50 = ((MainHolder) callback).main.findViewById(R.id.appIncludeAdContainer320x50);
    }

    public AdDialogListener(@NonNull AdHolder adHolder, @NonNull AdHolder.DialogCallback callback) {
        this.holder = adHolder;
        this.callback = callback;
    }
}
