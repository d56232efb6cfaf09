package com.torlerel.listofrpg;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
