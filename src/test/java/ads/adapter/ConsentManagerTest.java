/*
 * Runs ConsentManager on a built activity with the consent status held in a static field of
 * UserMessagingPlatform. Each run checks the status reached and the ConsentState value handed to
 * the result callback. The @After hook puts that static back to NOT_REQUIRED so every test starts
 * from it. A separate test calls ConsentFormShowListener's dismissal handler directly with a
 * FormError and checks that its callback still receives false.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.symevex.j42randomrangegenerator.ApplicationMain_DATA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {

    @After
    public void consentNotRequiredAgain() {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    }

    @Test
    public void theFormIsShownOnlyWhenConsentIsRequired() {
        // Not required: no form, and the status handed on is the raw status plus one.
        ConsentManager.ConsentState notRequired = requestConsent();
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.consentStatus);
        assertEquals(2, notRequired.getConsentStatus());

        // Required: the form is shown, and answering it leaves the status OBTAINED.
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
        ConsentManager.ConsentState required = requestConsent();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.consentStatus);
        assertEquals(4, required.getConsentStatus());
    }

    @Test
    public void aFormDismissedWithAnErrorStillEndsTheFlow() {
        // A one-element array lets the lambda record what it receives, since captured locals must
        // be effectively final.
        final Object[] passed = new Object[1];
        new ConsentFormShowListener(new ConsentManager(), false, null, result -> {
            passed[0] = result;
            return null;
        }).onConsentFormDismissed(new FormError(1, "Internal error."));
        assertEquals(Boolean.FALSE, passed[0]);
    }

    private static ConsentManager.ConsentState requestConsent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final ConsentManager.ConsentState[] state = new ConsentManager.ConsentState[1];
        new ConsentManager().requestConsent(activity, new ApplicationMain_DATA(), false, result -> {
            state[0] = (ConsentManager.ConsentState) result;
            return null;
        });
        // Fails unless the callback ran before requestConsent returned, so the whole consent flow
        // must finish inside that call.
        assertNotNull(state[0]);
        return state[0];
    }
}
