/*
 * Holds the app's persistent state: a settings object, a clipboard preference object and one
 * favorite flag per game mode, all written and read through the base class's app_writeExternal and
 * app_readExternal hooks. The GameMode enum is a static catalogue in which each constant ties
 * together display text, the ball slots shown, per-slot colors, an icon, format strings and a
 * two-row table of lower and upper bounds per slot. The stream format is one Java-serialized D_00,
 * then one boolean per GameMode in ordinal order, then a D_01, and reading must follow that same
 * order. Callers change state through the get and put accessors. The three history methods
 * synchronize on this instance, while the other accessors take no lock.
 */
package com.symevex.j42randomrangegenerator;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The Keep annotation stops code shrinking from removing or renaming this class; the nested
 * serialized types carry it too, since stored data is matched to them by class name.
 */
@androidx.annotation.Keep
public class ApplicationMain_DATA extends J42ApplicationMain_DATA {

    /**
     * Reports the settings object's simple class name and its Object hash in decimal, e.g.
     * "ActivityData:D_00@12345678", not the setting values.
     */
    @Override
    public String toString() {
        return "ActivityData:" + settings.getClass().getSimpleName() + "@" + settings.hashCode();
    }

    /**
     * Each constant passes its arguments in the constructor's order: display text, visible slots,
     * per-slot colors, icon, log id, auto-size sample text, ball format string, isFinal, icon text
     * and bounds table. Favorites are saved by ordinal, so inserting or reordering constants moves
     * saved favorite flags onto other modes.
     */
    @androidx.annotation.Keep
    public enum GameMode {
        //@formatter:off
        RedBall                (
                "J42 Red Ball\n7D\n7/10",
                positions7,
                filter_RedBall,
                R.drawable.ic_red_ball,
                "Red", "m", "%1s", false, "J42", rangePick7),
        /**
         * The Pick modes pass isFinal false, so isTenDigit is true. They format balls with %1s and
         * use 0 to 10 bounds, and each uses the positions array whose count of true slots matches
         * the digit count in its label.
         */
        Pick2Ball             (
                "Pick 2\n2D\n2/10",
                positions2,
                filter_Pick2,
                R.drawable.ic_white_ball,
                "Pk2", "m", "%1s", false, " 2D", rangePick2),
        Pick3Ball             (
                "Pick 3\n3D\n3/10",
                positions3,
                filter_Pick3,
                R.drawable.ic_white_ball,
                "Pk3", "m", "%1s", false, " 3D", rangePick3),
        Pick4Ball             (
                "Pick 4\n4D\n4/10",
                positions4,
                filter_Pick4,
                R.drawable.ic_white_ball,
                "Pk4", "m", "%1s", false, " 4D", rangePick4),
        Pick5Ball             (
                "Pick 5\n5D\n5/10",
                positions5,
                filter_Pick5,
                R.drawable.ic_white_ball,
                "Pk5", "m", "%1s", false, " 5D", rangePick5),
        Pick6Ball             (
                "Pick 6\n6D\n6/10",
                positions6,
                filter_Pick6,
                R.drawable.ic_white_ball,
                "Pk6", "m", "%1s", false, " 6D", rangePick6),
        ZodiacBall            (
                "Toto Zodiac\n4/10\n1/Zod",
                positions5,
                filter_Zodiac,
                R.drawable.ic_white_ball,
                "Zod", "m", "%1s", false, "TZO", rangeTotoZodiac),
        /**
         * From here to the end every constant passes isFinal true, so isTenDigit is false, and
         * formats balls with %2s. Here the last slot gets its own color and an upper bound of 26,
         * while the others use 69.
         */
        PowerBall             (
                "Power Ball\n5/69\n1/26",
                positions6,
                filter_PowerBall,
                R.drawable.ic_white_ball,
                "Powr", "m*", "%2s", true, "PWR", rangePowerBall),
        MegaBall             (
                "Mega Ball\n5/70\n1/25",
                positions6,
                filter_megaBall,
                R.drawable.ic_white_ball,
                "Mega", "m*", "%2s", true, "MEG", rangeMegaMill),
        _5_35                 (
                "5/35\n",
                positions5,
                filter_5_35,
                R.drawable.ic_white_ball,
                "5/35", "m*", "%2s", true, "5-35", range_5_35),
        _5_37                 (
                "5/37\n",
                positions5,
                filter_5_37,
                R.drawable.ic_white_ball,
                "5/37", "m*", "%2s", true, "5-37", range_5_37),
        _5_39                 (
                "5/39\n",
                positions5,
                filter_5_39,
                R.drawable.ic_white_ball,
                "5/39", "m*", "%2s", true, "5-39", range_5_39),
        _5_43                 (
                "5/43\n",
                positions5,
                filter_5_43,
                R.drawable.ic_white_ball,
                "5/43", "m*", "%2s", true, "5-43", range_5_43),
        LuckyLife_5_48_1_18   (
                "Lucky Life\n5/48\n1/18",
                positions6,
                filter_5_48_1_18,
                R.drawable.ic_white_ball,
                "5/48", "m*", "%2s", true, "5-48", range_5_48_1_18),
        /**
         * Seven slots: the last two get a different color and an upper bound of 18, while the
         * first five are bounded at 48.
         */
        _5_48_2_18            (
                "5/48\n2/18",
                positions7,
                filter_5_48_2_18,
                R.drawable.ic_white_ball,
                "5/48", "m*", "%2s", true, "5-48", range_5_48_2_18),
        EuroMillions          (
                "Euro Millions\n5/50\n2/12",
                positions7,
                filter_5_50_2_12,
                R.drawable.ic_white_ball,
                "Euro", "m*", "%2s", true, " 5-50", rangeEuroMill),
        Euro_5_55_2_10        (
                "Euro\n5/55\n2/10",
                positions7,
                filter_5_55_2_10,
                R.drawable.ic_white_ball,
                "5/55", "m*", "%2s", true, " 5-55", range_5_55_2_10),
        Quina_5_80Ball        (
                "Quina\n5/80\n\n",
                positions5,
                filter_5_80,
                R.drawable.ic_white_ball,
                "5/80", "m*", "%2s", true, "5-80", range_5_80),
        Irish_6_47            (
                "Irish Lotto\n6/47",
                positions6,
                filter_6_47,
                R.drawable.ic_white_ball,
                "Irish", "m*", "%2s", true, "6-47", range_6_47),
        TOTO_6_49             (
                "TOTO\n6/49",
                positions6,
                filter_6_49,
                R.drawable.ic_white_ball,
                "Toto6", "m*", "%2s", true, "6-49", range_6_49),
        TOTO_6_49_1_49        (
                "TOTO Plus\n6/49\n1/49",
                positions7,
                filter_6_49_1_49,
                R.drawable.ic_white_ball,
                "Toto7", "m*", "%2s", true, "6-49", range_6_49_1_49),
        StarToto_6_50         (
                "Star TOTO\nDupla Sena\n6/50",
                positions6,
                filter_6_50,
                R.drawable.ic_white_ball,
                "T6-50", "m*", "%2s", true, "6-50", range_6_50),
        PowerToto_6_55        (
                "Power TOTO\n6/55",
                positions6,
                filter_6_55,
                R.drawable.ic_white_ball,
                "T6-55", "m*", "%2s", true, "6-55", range_6_55),
        SupremeToto_6_58      (
                "Supreme TOTO\n6/58",
                positions6,
                filter_6_58,
                R.drawable.ic_white_ball,
                "T6-58", "m*", "%2s", true, "6-58", range_6_58),
        UKLotto_6_59          (
                "UK Lotto\n6/59",
                positions6,
                filter_6_59,
                R.drawable.ic_white_ball,
                "UK6-59", "m*", "%2s", true, "6-59", range_6_59),
        MegaSena_6_60          (
                "Mega Sena\n6/60",
                positions6,
                filter_6_60,
                R.drawable.ic_white_ball,
                "T6-60", "m*", "%2s", true, "6-60", range_6_60),
        /**
         * The only constant with eight slots. Its positions, filter and bounds arrays all have
         * eight entries, while every other constant's arrays have seven.
         */
        DiaDeSorte_7_31_1_12   (
                "Dia De Sorte\n7/31\n1/12",
                positions8,
                filter_7_31_1_12,
                R.drawable.ic_gold_ball_01,
                "7/31", "m*", "%2s", true, "7-31", range_7_31_1_12),
        /**
         * The five Lotto10e constants differ only in slot count and labels. They share the same
         * filter_e_90 and range_e_90 array objects.
         */
        Lotto10e_3             (
                "10e-Lotto 3\n3/90",
                positions3,
                filter_e_90,
                R.drawable.ic_white_ball,
                "3/90", "m*", "%2s", true, "3-90", range_e_90),
        Lotto10e_4             (
                "10e-Lotto 4\n4/90",
                positions4,
                filter_e_90,
                R.drawable.ic_white_ball,
                "4/90", "m*", "%2s", true, "4-90", range_e_90),
        Lotto10e_5             (
                "10e-Lotto 5\n5/90",
                positions5,
                filter_e_90,
                R.drawable.ic_white_ball,
                "5/90", "m*", "%2s", true, "5-90", range_e_90),
        Lotto10e_6             (
                "10e-Lotto 6\n6/90",
                positions6,
                filter_e_90,
                R.drawable.ic_white_ball,
                "6/90", "m*", "%2s", true, "6-90", range_e_90),
        Lotto10e_7             (
                "10e-Lotto 7\n7/90",
                positions7,
                filter_e_90,
                R.drawable.ic_white_ball,
                "7/90", "m*", "%2s", true, "7-90", range_e_90);
        //@formatter:on
        public static List<GameMode> sortedValues = new ArrayList<>();
        //@formatter:off
        public final String iconText; // display name uses \n to add a line break but here it is 1 line
        /**
         * Multi-line label; each \n starts a new line.
         */
        public final String displayName;
        public final String logId;
        public final boolean  isTenDigit;
        public final boolean  isFinal;
        /**
         * One flag per ball slot, counted by getActivePositionCount. These arrays are shared
         * between constants, so changing an element changes every mode that uses the same array.
         */
        public final boolean[]positions;
        /**
         * ARGB color ints, one per slot, in the same slot order as positions.
         */
        public final int[]    colorFilter;
        public final int      iconResId;
        public final String   ballAutoSizeCharacter;
        /**
         * Width format for a ball label. With %2s, String.format("%2s", "7") gives " 7", so
         * one-digit and two-digit numbers take the same width; %1s leaves "7" unchanged.
         */
        public final String   ballFormatString;
        /**
         * Bounds table with row 0 holding lower bounds and row 1 upper bounds, one column per
         * slot. The field is not final and its arrays are shared, so a write through one mode
         * shows up in every mode that uses the same array.
         */
        public Integer[][] numbers;
        //@formatter:on
        public boolean isFavorite = false;


        /**
         * Runs once per constant when the enum class initializes. isFinal is a boxed Boolean that
         * is unboxed when assigned, so every constant must pass a non-null value.
         */
        GameMode(final String displayName,
                 final boolean[] positions,
                 final int[] colorFilter,
                 final int iconResId,
                 final String logId,
                 final String ballAutoSizeCharacter,
                 final String ballFormatString,
                 final Boolean isFinal,
                 final String iconText,
                 final Integer[][] numbers) {
            this.displayName = displayName;
            this.positions = positions;
            this.colorFilter = colorFilter;
            this.iconResId = iconResId;
            this.logId = logId;
            this.ballAutoSizeCharacter = ballAutoSizeCharacter;
            this.ballFormatString = ballFormatString;
            this.isFinal   = isFinal;
            // isTenDigit is always the inverse of isFinal, so the two flags never hold the same
            // value.
            this.isTenDigit = !isFinal;
            this.iconText = iconText;
            this.numbers = numbers;
        }

        /**
         * Counts the active positions of this game mode.
         *
         * @return the number of positions that are set to true
         */

        public int getActivePositionCount() {
            int count = 0;

            // Counts the true entries. For example, positions5 {false, false, true, true, true,
            // true, true} gives 5 and positions8 gives 8.
            for (int i = 0; i != positions.length; i++) {
                if (positions[i]) {
                    count++;
                }
            }

            return count;
        }

        /**
         * Finds a constant by ordinal with a linear scan. An ordinal outside 0 to values().length
         * - 1, such as -1 or 99, returns RedBall instead of throwing; getGameMode(2) returns
         * Pick3Ball.
         */
        public static GameMode getGameMode(int num) {
            Optional<GameMode> ext = Arrays.stream(GameMode.values()).filter(gm -> num == gm.ordinal()).findFirst();
            if (!ext.isPresent()) {
                return RedBall;
            }
            return ext.get();
        }

        /**
         * Only sets the flag. sortedValues keeps its old order until sort() runs again, and the
         * change is stored only on the next save.
         */
        public void setFavorite(boolean favorite) {
            this.isFavorite = favorite;
        }

        /**
         * Reads one boolean per constant in ordinal order, mirroring save. Any exception, such as
         * the stream ending early, stops the loop without being reported: constants already read
         * take the stored value and the rest keep their current flag.
         */
        public static void restore(ObjectInput input) {
            try {
                int num = 0;
                while (num != GameMode.values().length) {
                    GameMode.values()[num].isFavorite = input.readBoolean();
                    num++;
                }
            } catch (Exception ex) {
                ;
            }
        }

        /**
         * Writes exactly values().length booleans in ordinal order, which restore reads back in
         * the same order.
         */
        public static void save(ObjectOutput output) throws IOException {
            int num = 0;
            while (num != GameMode.values().length) {
                output.writeBoolean(GameMode.values()[num].isFavorite);
                num++;
            }
        }

        /**
         * Rebuilds sortedValues as favorites first, then the rest, with each group in ordinal
         * order. For example, with only PowerBall and Pick3Ball marked, the list starts Pick3Ball,
         * PowerBall, then RedBall, Pick2Ball, Pick4Ball and so on. The list starts empty and is
         * cleared on each call, so repeated calls do not add duplicates.
         */
        public static void sort() {
            sortedValues.clear();
            int num = 0;
            while (num != GameMode.values().length) {
                if (GameMode.values()[num].isFavorite) {
                    sortedValues.add(GameMode.values()[num]);
                }
                num++;
            }
            num = 0;
            // Second pass over the same ordinals appends the non-favorites after all favorites.
            while (num != GameMode.values().length) {
                if (!GameMode.values()[num].isFavorite) {
                    sortedValues.add(GameMode.values()[num]);
                }
                num++;
            }
        }
    }

    /**
     * Java serialization rejects stored data whose class serialVersionUID differs from the current
     * value, so changing any of these makes existing saved data unreadable.
     */
    private static final long       serialVersionUID = 202109121212L;
    private              D_01 clipboard; // clipboard data may/may not have already existed
    private              D_00 settings; // settings data may/may not have already existed

    /**
     * Serialized as its own object after the favorite flags. If it cannot be read,
     * app_readExternal falls back to a new instance without losing the settings already read.
     */
    @androidx.annotation.Keep
    public static class D_01 implements Serializable {

        private static final long serialVersionUID = 202106221212L;
        private              boolean isCopyToClipboard = false;
    }

    /**
     * Serialized whole by writeObject, including the history list, the disabled-number map and
     * gameMode. Enum values are serialized by constant name, so renaming a GameMode constant stops
     * saved settings that refer to it from being read back.
     */
    @androidx.annotation.Keep
    public static class D_00 implements Serializable {

        private static final long serialVersionUID = 202109121212L;
        /**
         * These are boxed Booleans and the boolean getters unbox them, so each field must stay
         * non-null.
         */
        public                Boolean allowAnimation     = false;
        public                Boolean allowVoiceCue      = false;
        public                Boolean allowLeadingZero   = true;
        public                Boolean allowDuplicateDigits = true;
        public                Boolean reduceEntropy      = false;
        public                GameMode gameMode            = GameMode.Pick4Ball;
        /**
         * Holds the newest entry at index 0; putHistoryValue and clearHistory limit its size.
         */
        private               List<HistoryElement> historyElementList = new ArrayList<>();
        /**
         * Keys are added on first request by getDisabledNumbersList, so modes that were never
         * requested have no entry.
         */
        private               Map<GameMode, List<Integer>>      mapDisabledNumbers = new HashMap<>();
    }

    /**
     * One stored value with its time. date holds System.currentTimeMillis() at insertion, in
     * milliseconds since the epoch.
     */
    @androidx.annotation.Keep
    public static class HistoryElement implements Serializable {

        private static final long serialVersionUID = 123440401212L;

        public long date;
        public String value;

        public HistoryElement(long date, String value) {
            this.date = date;
            this.value = value;
        }
    }

    /**
     * Always reports 0, and setDebugValue below ignores its argument.
     */
    @Override
    public int getDebugValue() {
        return 0;
    }

    @Override
    public void setDebugValue(int value) {
    }

    /**
     * A new instance starts from the field defaults; app_readExternal later replaces both objects.
     */
    public ApplicationMain_DATA() {
        settings = new D_00();
        clipboard = new D_01();
    }

    /**
     * Reads in the same order app_writeExternal writes: settings, favorite flags, clipboard. A
     * failed settings read propagates to the caller. A failed clipboard read, whether the object
     * is missing or of the wrong type, leaves a default D_01 with copy-to-clipboard off.
     */
    @Override
    public void app_readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        settings   = (D_00) objectInput.readObject();
        GameMode.restore(objectInput);
        try {
            clipboard = (D_01) objectInput.readObject();
        } catch (Throwable tt) {
            clipboard = new D_01();
        }
    }

    /**
     * This order is the stream format, so any change here needs the matching change in
     * app_readExternal.
     */
    @Override
    public void app_writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeObject(settings);
        GameMode.save(objectOutput);
        objectOutput.writeObject(clipboard);
    }

    /**
     * The preference accessors read and write the settings fields directly, without the lock the
     * history methods take.
     */
    public boolean getAllowAnimation() {
        return settings.allowAnimation;
    }

    public void putAllowAnimation(boolean allow) {
        settings.allowAnimation = allow;
    }

    public boolean getAllowVoiceCue() {
        return settings.allowVoiceCue;
    }

    public boolean getAllowLeadingZero() {
        return settings.allowLeadingZero;
    }

    public void putAllowLeadingZero(boolean allow) {
        settings.allowLeadingZero = allow;
    }

    public boolean getAllowDuplicateDigits() {
        return settings.allowDuplicateDigits;
    }

    public void putAllowDuplicateDigits(boolean allow) {
        settings.allowDuplicateDigits = allow;
    }

    public void putAllowVoiceCue(boolean allow) {
        settings.allowVoiceCue = allow;
    }

    public boolean getReduceEntropy() {
        return settings.reduceEntropy;
    }

    public void putReduceEntropy(boolean allow) {
        settings.reduceEntropy = allow;
    }

    /**
     * Stored in D_01 rather than D_00, so it is saved and restored separately from the other
     * preferences.
     */
    public boolean getIsCopyToClipboard() {
        return clipboard.isCopyToClipboard;
    }

    public void setIsCopyToClipboard(boolean allow) {
        clipboard.isCopyToClipboard = allow;
    }

    /**
     * Takes the same lock on this instance as putHistoryValue and clearHistory, so the copy never
     * sees a list in the middle of an insert or trim.
     */
    public synchronized List<HistoryElement> getHistory() {
        // ArrayList is not thread safe, so a copy is returned
        return new ArrayList<>(settings.historyElementList);
    }

    public GameMode getGameMode() {
        return settings.gameMode;
    }

    public void putGameMode(GameMode gameMode) {
        settings.gameMode = gameMode;
    }

    public synchronized void putHistoryValue(final String value) {
        // newest entry first, at most 50 entries are kept
        settings.historyElementList.add(0, new HistoryElement(System.currentTimeMillis(), value));

        // For example, with 50 entries, adding one makes 51 and a single pass removes the oldest
        // at index 50. The loop also trims a list that is already longer than 50.
        while (settings.historyElementList.size() > 50) {
            settings.historyElementList.remove(settings.historyElementList.size() - 1);
        }
    }

    public synchronized void clearHistory(final boolean clearAll) {
        if (clearAll) {
            settings.historyElementList.clear();
        } else { // just keep 10
            // Removes from the end, so the 10 newest entries remain. For example, 37 entries
            // become the first 10, and a list of 10 or fewer is left unchanged.
            while (settings.historyElementList.size() > 10) {
                settings.historyElementList.remove(settings.historyElementList.size() - 1);
            }
        }
    }

    /**
     * Returns the live list stored in the map, creating an empty one on first use, so changes the
     * caller makes are kept and saved with the settings. This method takes no lock.
     */
    public List<Integer> getDisabledNumbersList(GameMode mode) {
        if (settings.mapDisabledNumbers.get(mode) == null) {
            settings.mapDisabledNumbers.put(mode, new ArrayList<>());
        }
        return settings.mapDisabledNumbers.get(mode);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //  G L O B A L   D A T A
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private static final boolean[]positions2 = new boolean[]{false, false, false, false, false, true, true};
    /**
     * Each of these arrays has seven flags with the true ones at the end: positionsN has N
     * trailing true slots, so positions3 uses the last three.
     */
    private static final boolean[]positions3 = new boolean[]{false, false, false, false, true, true, true};
    private static final boolean[]positions4 = new boolean[]{false, false, false, true, true, true, true};
    private static final boolean[]positions5 = new boolean[]{false, false, true, true, true, true, true};
    private static final boolean[]positions6 = new boolean[]{false, true, true, true, true, true, true};
    private static final boolean[]positions7 = new boolean[]{true, true, true, true, true, true, true};
    /**
     * Eight flags, matching the eight-entry filter and bounds arrays used only by
     * DiaDeSorte_7_31_1_12.
     */
    private static final boolean[]positions8 = new boolean[]{true, true, true, true, true, true, true, true};

    /**
     * Color filters are ARGB ints with full alpha (0xFF in the high byte), one per slot. Arrays
     * holding a single repeated value tint every slot the same way.
     */
    private static final int[] filter_RedBall = new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};
    private static final int[] filter_Pick2 = new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};
    private static final int[] filter_Pick3 = new int[]{0xFFFFDDDD, 0xFFFFDDDD, 0xFFFFDDDD, 0xFFFFDDDD, 0xFFFFDDDD, 0xFFFFDDDD, 0xFFFFDDDD};
    private static final int[] filter_Pick4 = new int[]{0xFFFFBBBB, 0xFFFFBBBB, 0xFFFFBBBB, 0xFFFFBBBB, 0xFFFFBBBB, 0xFFFFBBBB, 0xFFFFBBBB};
    private static final int[] filter_Pick5 = new int[]{0xFFFF9999, 0xFFFF9999, 0xFFFF9999, 0xFFFF9999, 0xFFFF9999, 0xFFFF9999, 0xFFFF9999};
    private static final int[] filter_Pick6 = new int[]{0xFFFF7777, 0xFFFF7777, 0xFFFF7777, 0xFFFF7777, 0xFFFF7777, 0xFFFF7777, 0xFFFF7777};
    private static final int[] filter_Zodiac = new int[]{0xFFFF5555, 0xFFFF5555, 0xFFFF5555, 0xFFFF5555, 0xFFFF5555, 0xFFFF5555, 0xFFFF5555};

    /**
     * Only the last slot's color differs, matching rangePowerBall, whose last slot also has its
     * own upper bound.
     */
    private static final int[] filter_PowerBall = new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFF8888};
    private static final int[] filter_megaBall = new int[]{0xFFFF66FF, 0xFFFF66FF, 0xFFFF66FF, 0xFFFF66FF, 0xFFFF66FF, 0xFFFF66FF, 0xFFFF6655};

    private static final int[] filter_5_35 = new int[]{0xFFFFC9A3, 0xFFFFC9A3, 0xFFFFC9A3, 0xFFFFC9A3, 0xFFFFC9A3, 0xFFFFC9A3, 0xFFFFC9A3};
    private static final int[] filter_5_37 = new int[]{0xFFA3FFC5, 0xFFA3FFC5, 0xFFA3FFC5, 0xFFA3FFC5, 0xFFA3FFC5, 0xFFA3FFC5, 0xFFA3FFC5};
    private static final int[] filter_5_39 = new int[]{0xFFBFD4FF, 0xFFBFD4FF, 0xFFBFD4FF, 0xFFBFD4FF, 0xFFBFD4FF, 0xFFBFD4FF, 0xFFBFD4FF};
    private static final int[] filter_5_43 = new int[]{0xFFA3FFED, 0xFFA3FFED, 0xFFA3FFED, 0xFFA3FFED, 0xFFA3FFED, 0xFFA3FFED, 0xFFA3FFED};
    private static final int[] filter_5_48_1_18 = new int[]{0xFFFFF8A3, 0xFFFFF8A3, 0xFFFFF8A3, 0xFFFFF8A3, 0xFFFFF8A3, 0xFFFFF8A3, 0xFFFF0003};
    /**
     * The last two slots' color differs, lining up with the two slots bounded at 18 in
     * range_5_48_2_18.
     */
    private static final int[] filter_5_48_2_18 = new int[]{0xFF9BE0FF, 0xFF9BE0FF, 0xFF9BE0FF, 0xFF9BE0FF, 0xFF9BE0FF, 0xFFFF409B, 0xFFFF409B};
    private static final int[] filter_5_50_2_12 = new int[]{0xFFFFD700, 0xFFFFD700, 0xFFFFD700, 0xFFFFD700, 0xFFFFD700, 0xFFFF4747, 0xFFFF4747};
    private static final int[] filter_5_55_2_10 = new int[]{0xFFFFDD8D, 0xFFFFDD8D, 0xFFFFDD8D, 0xFFFFDD8D, 0xFFFFDD8D, 0xFFFF6D66, 0xFFFF6D66};
    private static final int[] filter_5_80 = new int[]{0xFFFFBBD7, 0xFFFFBBD7, 0xFFFFBBD7, 0xFFFFBBD7, 0xFFFFBBD7, 0xFFFFBBD7, 0xFFFFBBD7};
    private static final int[] filter_6_47 = new int[]{0xFF5FBF3E, 0xFF5FBF3E, 0xFF5FBF3E, 0xFF5FBF3E, 0xFF5FBF3E, 0xFF5FBF3E, 0xFF5FBF3E};

    private static final int[] filter_6_49 = new int[]{0xFFFFBF3E, 0xFFFFBF3E, 0xFFFFBF3E, 0xFFFFBF3E, 0xFFFFBF3E, 0xFFFFBF3E, 0xFFFFBF3E};
    private static final int[] filter_6_49_1_49 = new int[]{0xFFCFEF7E, 0xFFCFEF7E, 0xFFCFEF7E, 0xFFCFEF7E, 0xFFCFEF7E, 0xFFCFEF7E, 0xFFFF7F3E};
    private static final int[] filter_6_50 = new int[]{0xFFFFEF3E, 0xFFFFEF3E, 0xFFFFEF3E, 0xFFFFEF3E, 0xFFFFEF3E, 0xFFFFEF3E, 0xFFFFEF3E};
    private static final int[] filter_6_55 = new int[]{0xFFFF6697, 0xFFFF6697, 0xFFFF6697, 0xFFFF6697, 0xFFFF6697, 0xFFFF6697, 0xFFFF6697};

    private static final int[] filter_6_58 = new int[]{0xFFFF2637, 0xFFFF2637, 0xFFFF2637, 0xFFFF2637, 0xFFFF2637, 0xFFFF2637, 0xFFFF2637};
    private static final int[] filter_6_59 = new int[]{0xFF4599FF, 0xFF4599FF, 0xFF4599FF, 0xFF4599FF, 0xFF4599FF, 0xFF4599FF, 0xFF4599FF};
    private static final int[] filter_6_60 = new int[]{0xFFFF26F7, 0xFFFF26F7, 0xFFFF26F7, 0xFFFF26F7, 0xFFFF26F7, 0xFFFF26F7, 0xFFFF26F7};
    private static final int[] filter_7_31_1_12 = new int[]{0xFFB0FF90, 0xFFB0FF90, 0xFFB0FF90, 0xFFB0FF90, 0xFFB0FF90, 0xFFB0FF90, 0xFFB0FF90, 0xFFB0FF90};

    /**
     * Shared by all five Lotto10e constants.
     */
    private static final int[] filter_e_90 = new int[]{0xFF63AAE7, 0xFF63AAE7, 0xFF63AAE7, 0xFF63AAE7, 0xFF63AAE7, 0xFF63AAE7, 0xFF63AAE7};

    // lower bounds in the first row, upper bounds in the second row
    private static Integer[][] rangePick2 = new Integer[][]{{0, 0, 0, 0, 0, 0, 0}, {10, 10, 10, 10, 10, 10, 10}};
    private static Integer[][] rangePick3 = new Integer[][]{{0, 0, 0, 0, 0, 0, 0}, {10, 10, 10, 10, 10, 10, 10}};
    private static Integer[][] rangePick4 = new Integer[][]{{0, 0, 0, 0, 0, 0, 0}, {10, 10, 10, 10, 10, 10, 10}};
    private static Integer[][] rangePick5 = new Integer[][]{{0, 0, 0, 0, 0, 0, 0}, {10, 10, 10, 10, 10, 10, 10}};
    private static Integer[][] rangePick6 = new Integer[][]{{0, 0, 0, 0, 0, 0, 0}, {10, 10, 10, 10, 10, 10, 10}};
    private static Integer[][] rangePick7 = new Integer[][]{{0, 0, 0, 0, 0, 0, 0}, {10, 10, 10, 10, 10, 10, 10}};

    /**
     * Only the last slot differs, with an upper bound of 12, while ZodiacBall shows five slots
     * through positions5.
     */
    private static Integer[][] rangeTotoZodiac = new Integer[][]{{0, 0, 0, 0, 0, 0, 0}, {10, 10, 10, 10, 10, 10, 12}};
    private static Integer[][] rangePowerBall = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {69, 69, 69, 69, 69, 69, 26}};
    private static Integer[][] rangeMegaMill = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {70, 70, 70, 70, 70, 70, 25}};
    /**
     * The two trailing slots are bounded at 12, matching the two differently colored slots in
     * filter_5_50_2_12.
     */
    private static Integer[][] rangeEuroMill = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {50, 50, 50, 50, 50, 12, 12}};
    private static Integer[][] rangePowerTOTO = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {55, 55, 55, 55, 55, 55, 55}};

    private static Integer[][] range_5_35 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {35, 35, 35, 35, 35, 35, 35}};
    private static Integer[][] range_5_37 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {37, 37, 37, 37, 37, 37, 37}};
    private static Integer[][] range_5_39 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {39, 39, 39, 39, 39, 39, 39}};
    private static Integer[][] range_5_43 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {43, 43, 43, 43, 43, 43, 43}};
    private static Integer[][] range_5_48_1_12 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {48, 48, 48, 48, 48, 12, 12}};
    private static Integer[][] range_5_48_2_12 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {48, 48, 48, 48, 48, 12, 12}};
    private static Integer[][] range_5_48_1_18 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {48, 48, 48, 48, 48, 48, 18}};
    private static Integer[][] range_5_48_2_18 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {48, 48, 48, 48, 48, 18, 18}};
    private static Integer[][] range_5_55_2_10 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {55, 55, 55, 55, 55, 10, 10}};

    private static Integer[][] range_5_80 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {80, 80, 80, 80, 80, 80, 80}};
    private static Integer[][] range_6_49 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {49, 49, 49, 49, 49, 49, 49}};
    private static Integer[][] range_6_47 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {47, 47, 47, 47, 47, 47, 47}};
    private static Integer[][] range_6_49_1_49 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {49, 49, 49, 49, 49, 49, 49}};
    private static Integer[][] range_6_50 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {50, 50, 50, 50, 50, 50, 50}};
    private static Integer[][] range_6_55 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {55, 55, 55, 55, 55, 55, 55}};
    private static Integer[][] range_6_58 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {58, 58, 58, 58, 58, 58, 58}};
    private static Integer[][] range_6_59 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {59, 59, 59, 59, 59, 59, 59}};
    private static Integer[][] range_6_60 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {60, 60, 60, 60, 60, 60, 60}};
    /**
     * Eight slots like positions8: seven numbers from 31 (the seven tubes), then the eighth from 12
     * ("7/31", "1/12").
     */
    private static Integer[][] range_7_31_1_12 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1, 1}, {31, 31, 31, 31, 31, 31, 31, 12}};
    /**
     * Five modes hold this same array through their numbers field, so a write to one mode's bounds
     * changes all of them.
     */
    private static Integer[][] range_e_90 = new Integer[][]{{1, 1, 1, 1, 1, 1, 1}, {90, 90, 90, 90, 90, 90, 90}};
}
