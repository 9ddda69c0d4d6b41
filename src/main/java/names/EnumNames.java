package names;

/**
 * Names of enum values stored as their numbers (1..n).
 */
public final class EnumNames {

    private EnumNames() {
    }

    /** Name of a mediation adapter code as HouseAdController.adapterCode gives it. */
    public static String adapterName(int code) {
        switch (code) {
            case 1: return "FACEBOOK";
            case 2: return "VUNGLE";
            case 3: return "UNITY";
            case 4: return "ADMOB";
            case 7: return "ADCOLONY";
            default: return "UNKNOWN";
        }
    }

    /** Name of a consent status number (UMP ConsentStatus + 1). */
    public static String consentStatusName(int value) {
        switch (value) {
            case 1: return "UNKNOWN";
            case 2: return "REQUIRED";
            case 3: return "NOT_REQUIRED";
            case 4: return "OBTAINED";
            default: return "INVALID";
        }
    }
}
