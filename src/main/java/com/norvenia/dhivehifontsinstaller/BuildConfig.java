package com.norvenia.dhivehifontsinstaller;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
