/*
 * Deferred action that opens the template at the position held by the listener's
 * PremiumClickListener; AdRewardListener.G() posts it after a reward.
 */
package com.lanritor.postermaker.story.editor.activity;

public class ReopenTemplateRunnable implements Runnable {

    public ReopenTemplateRunnable(AdRewardListener adRewardListener) {
        this.adRewardListener=adRewardListener;
    }

    AdRewardListener adRewardListener;
    @Override
    public void run() {
        adRewardListener.premiumClickListener.adapter.openTemplate(adRewardListener.premiumClickListener.position);
    }
}
