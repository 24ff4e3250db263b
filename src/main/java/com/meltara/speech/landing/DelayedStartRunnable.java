/*
 * When run, scrolls the host page's content by its collapse distance, then applies the transition
 * at full progress, 1.0.
 */
package com.meltara.speech.landing;

public class DelayedStartRunnable implements Runnable {

    public final ExperienceLandingPage host;

    public DelayedStartRunnable(ExperienceLandingPage host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.scrollContent(host.getCollapseDistance());
        host.applyTransition(1.0f);
    }
}
