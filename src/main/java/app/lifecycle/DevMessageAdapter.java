/*
 * Feeds the developer message list: it reports how many messages the application data holds,
 * inflates a themed entry row for each item, and sets each row's text to the message at its
 * position.
 */
package app.lifecycle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevex.j42randomrangegenerator.R;

import app.anim.DeveloperMessagesInfo;
import app.anim.GlobalDialog;
import app.anim.LayoutFactory;
import app.ui.ThemeColors;

/** Adapter for the developer message list. */
public final class DevMessageAdapter implements LayoutFactory.AdapterDelegate {
    public final ManagedActivity owner;
    public final LayoutInflater inflater;
    public final Activity activity;
    public final GlobalDialog dialog;

    public DevMessageAdapter(ManagedActivity owner, LayoutInflater inflater, GlobalDialog dialog, Activity activity) {
        this.owner = owner;
        this.inflater = inflater;
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * The messages held by the application data; none while nothing has filled them.
     */
    @Override
    public final int getCount() {
        DeveloperMessagesInfo info = owner.helper.appDataHolder.developerMessagesInfo;
        return info == null ? 0 : info.messages.size();
    }

    @Override
    public final void bindView(final ViewGroup itemView, final int idx) {
        TextView text = (TextView) itemView.findViewById(R.id.app_dev_msg_entry_text);
        // Reads the list with no null check, so it relies on the messages being present for every
        // index it is asked to bind.
        text.setText(owner.helper.appDataHolder.developerMessagesInfo.messages.get(idx));
    }

    @Override
    public final ViewGroup createView() {
        // Inflated with no parent, so the root's XML layout attributes are not turned into layout
        // params here.
        final ViewGroup vg = (ViewGroup)inflater.inflate(R.layout.j42_layout_dev_msg_entry, null);
        ThemeColors.applyColor(owner, vg, true, true);
        return vg;
    }
}
