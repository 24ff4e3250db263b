package com.meltara.speech.install;

/**
 * The install check's shared instance.
 */
public class AppInstallChecker {
    public static class Holder {
        public static final AppInstallChecker INSTANCE = new AppInstallChecker();
    }
}
