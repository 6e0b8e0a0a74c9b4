package ronny.redmond.videocropper;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
