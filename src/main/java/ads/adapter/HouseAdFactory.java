/*
 * Contract for building the house ad views of one slot, returned as an array of ViewGroups, with
 * an AdReporter passed along for event tracking.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.symevex.android.admob.publish.PublishInfo;

/**
 * Builds the house ads that every adapter falls back to. HouseAdCreator is the implementation the
 * publisher hands to its adapters.
 */
public interface HouseAdFactory {

    ViewGroup[] createHouseAds(Activity context, PublishInfo publishInfo, HouseAdController.AdReporter eventTracker);
}
