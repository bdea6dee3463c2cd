package hk.weltemex.smarts;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
