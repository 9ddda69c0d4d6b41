package app.proto.wire;

/** A message: toBuilder gives a builder that starts from its fields. */
public interface AdConfig2 extends ThemeColors {
    AdConfig2.Builder toBuilder();

    interface Builder extends ThemeColors {
        AdConfig2 build();
    }
}
