/*
 * Builds a text summary from the app data's history and shows it on the statistics screen.
 * onCreate inflates the layout, attaches it and the toolbar through helper, then fills the text
 * view with describe's result. describe therefore runs once per creation, on the main thread.
 */
package com.symevex.j42randomrangegenerator;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.lifecycle.ManagedActivity;

import com.symevex.android42.activity.J42Data_Activity;

import java.util.Map;
import java.util.TreeMap;

/**
 * Statistics of the draws the app data keeps: the game mode, how many draws the history holds and
 * how often each number came up in them.
 */
public class ActivityStatistics extends ManagedActivity {

    public ActivityStatistics() {
        super(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.app_layout_statistics, null, false);
        helper.attachView((FrameLayout) view, false);
        helper.findToolbar(R.id.app_statistics_toolbar);
        ((TextView) findViewById(R.id.app_statistics_text)).setText(describe((ApplicationMain_DATA) helper.appDataHolder));
    }

    /** The mode's name, the number of draws, then one line "number: count" per number drawn. */
    public final String describe(ApplicationMain_DATA data) {
        // A TreeMap keeps the numbers in ascending order, so the lines come out sorted by number
        // rather than by count or by first appearance.
        Map<Integer, Integer> counts = new TreeMap<>();
        for (ApplicationMain_DATA.HistoryElement element : data.getHistory()) {
            // Tokens that are not all digits are skipped, and leading zeros collapse: "07 7 x3"
            // counts 7 twice. A run of digits too large for an int makes Integer.valueOf throw.
            for (String part : element.value.trim().split("\\s+")) {
                if (part.matches("\\d+")) {
                    counts.merge(Integer.valueOf(part), 1, Integer::sum);
                }
            }
        }
        // Newlines in the mode's name become spaces so the title stays on one line. The draw count
        // is the number of history elements, not the number of numbers drawn.
        StringBuilder text = new StringBuilder(data.getGameMode().displayName.replace('\n', ' ')).append("\n\n")
                .append(localized.getText(R.string.app_text_statistics_draws, data.getHistory().size())).append("\n\n");
        for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
            text.append(count.getKey()).append(": ").append(count.getValue()).append('\n');
        }
        return text.toString();
    }

    @Override
    public final J42Data_Activity getActivityData() {
        return null;
    }

    @Override
    public final String getScreenName() {
        // Spaces are removed from the launcher name, so "My App" gives "MyApp-ST".
        return getString(R.string.app_name_launcher).replace(" ", "") + "-ST";
    }
}
