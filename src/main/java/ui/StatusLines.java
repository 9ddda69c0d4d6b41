/*
 * Builds a status-line pair from one line of the current game mode's display name and the number
 * of draws in history.
 */
package ui;

import com.symevex.j42randomrangegenerator.ActivityMain;

/** The main screen's status lines: one line of the game mode's name, and the draws kept so far. */
public final class StatusLines {

    private StatusLines() {
    }

    public static final class Line {
        public final String first;
        public final int second;

        public Line(String first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    /** Line lineNumber (from 1) of the current mode's name, with the count of draws in history. */
    public static Line build(ActivityMain main, int firstLine, Object unused, int lineNumber) {
        String[] lines = main.gameMode.displayName.split("\n");
        // lineNumber is first capped at the line count, then raised to at least firstLine, then
        // made zero-based. With three lines and firstLine 1, lineNumber 5 gives index 2 and
        // lineNumber 0 gives index 0.
        int index = Math.max(firstLine, Math.min(lineNumber, lines.length)) - 1;
        return new Line(lines[index], main.appData2.getHistory().size());
    }
}
