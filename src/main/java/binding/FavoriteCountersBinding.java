/*
 * Plain holder of view references for one row that were found elsewhere. The constructor stores
 * the root and the ten CounterHolder objects as given and does no lookup, inflation or checking of
 * its own.
 */
package binding;

import android.widget.LinearLayout;

import counters.CounterHolder;

/**
 * View binding of the main screen's favorite counters row (appDisplay4) and its ten counters, one
 * per digit 0-9.
 */
public final class FavoriteCountersBinding {

    public final LinearLayout root;

    public final CounterHolder counter00;

    public final CounterHolder counter01;

    public final CounterHolder counter02;

    public final CounterHolder counter03;

    public final CounterHolder counter04;

    public final CounterHolder counter05;

    public final CounterHolder counter06;

    public final CounterHolder counter07;

    public final CounterHolder counter08;

    public final CounterHolder counter09;

    /**
     * Parameters follow the field order counter00 to counter09, so swapping two arguments silently
     * swaps those counters. Nulls are stored as they are.
     */
    public FavoriteCountersBinding(LinearLayout root, CounterHolder counter00, CounterHolder counter01,
            CounterHolder counter02, CounterHolder counter03, CounterHolder counter04, CounterHolder counter05,
            CounterHolder counter06, CounterHolder counter07, CounterHolder counter08, CounterHolder counter09) {
        this.root = root;
        this.counter00 = counter00;
        this.counter01 = counter01;
        this.counter02 = counter02;
        this.counter03 = counter03;
        this.counter04 = counter04;
        this.counter05 = counter05;
        this.counter06 = counter06;
        this.counter07 = counter07;
        this.counter08 = counter08;
        this.counter09 = counter09;
    }
}
