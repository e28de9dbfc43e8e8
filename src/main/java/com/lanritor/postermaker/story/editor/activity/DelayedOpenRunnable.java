/*
 * Deferred action that opens the template at the listener's stored position; PremiumClickListener
 * posts it when no ad is ready.
 */
package com.lanritor.postermaker.story.editor.activity;

public class DelayedOpenRunnable implements Runnable {

    public DelayedOpenRunnable(PremiumClickListener premiumClickListener) {
        this.premiumClickListener=premiumClickListener;
    }
    PremiumClickListener premiumClickListener;
    @Override
    public void run() {
        premiumClickListener.adapter.openTemplate(premiumClickListener.position);
    }
}
