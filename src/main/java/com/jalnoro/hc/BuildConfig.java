package com.jalnoro.hc;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
