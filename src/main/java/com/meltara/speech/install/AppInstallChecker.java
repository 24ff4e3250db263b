package com.meltara.speech.install;

import java.util.HashMap;
import java.util.Map;

/**
 * What the ad server answered for each package checked as already installed.
 */
public class AppInstallChecker {
    public final Map<String, Boolean> checked = new HashMap<>();

    public static class Holder {
        public static final AppInstallChecker INSTANCE = new AppInstallChecker();
    }
}
