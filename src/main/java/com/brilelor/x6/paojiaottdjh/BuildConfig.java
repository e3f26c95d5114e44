package com.brilelor.x6.paojiaottdjh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
