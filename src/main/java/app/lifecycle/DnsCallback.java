/*
 * Receives a list of DNS server addresses and records "Avail" or "!Avail" under TEST_DNS in the
 * event log, depending on whether the list has any entries. It also writes the list size to the
 * debug log and returns null.
 */
package app.lifecycle;

import android.app.Activity;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import app.anim.EventLogger;
import app.core.Transformer;
import app.log.Logger2;

import java.util.List;

/** Callback that records whether DNS servers are available. */
public final class DnsCallback implements Transformer {
    public final Activity activity;
    public final ManagedActivity.ActivityHelper owner;

    public DnsCallback(ManagedActivity.ActivityHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final Object apply(final Object dnsAddresses) {
        // A non-list argument throws ClassCastException and a null one fails at size().
        List<?> dnsList = (List<?>)dnsAddresses;
        EventLogger logger = EventLogger.getInstance();
        J42ApplicationMain_DATA data = owner.appDataHolder;
        String dnsStatus = dnsList.size()> 0? "Avail":"!Avail";
        logger.recordDebugString(data, "TEST_DNS", dnsStatus);
        
        Logger2.debug("J42AM2519D: Active DNS size:"+dnsList.size());
        return null;
    }
}
