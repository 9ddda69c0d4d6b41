/*
 * Enumerates named application feature areas as constants with no fields or methods, so other code
 * can refer to each area by a fixed identifier and compare them by identity.
 */
package app.core;

public enum AppFeature {

    PROPERTY_EDITOR,
    HELPER_USB,

    INTENT,

    UTILITY_ANDROID,

    FINAL_CHECKS,

    ADMOB,
    ADMOB_EVENT_PROCESS,
    ADMOB_EVENT_ACTIVITY,
    ADMOB_ERROR_INFO,
    ADMOB_APP_OPEN_SHOW_DISMISS,

    GDPR_CONSENT,

    RELEASE_ERROR_CHECKER,

    FULLSCREEN,

    FB_DATABASE,

    SPEECH_TO_TEXT,


    LIFECYCLE,
    LIFECYCLE_OBSERVER_ACTIVITY,
    LIFECYCLE_OBSERVER_PROCESS,
    ACTIVITY_LAUNCHER,



    ANALYTICS,
    LOG_TO_DEVICE,

    FEATURE_TEST_NLS,
    FEATURE_TEST_NETWORK,

    APPLICATION_DATA,

    SPECIAL
}
