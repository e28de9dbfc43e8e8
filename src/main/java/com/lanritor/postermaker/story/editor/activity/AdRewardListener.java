/*
 * Handles the callbacks of the rewarded-ad object that PremiumClickListener registers, and decides
 * from them whether the chosen template opens. a(t5) only raises the adapter's rewardEarned flag.
 * G() reads and clears that flag, so one reward opens one template.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import d.e.b.a.a.q.a_2;
import d.e.b.a.e.a.t5;

public class AdRewardListener implements a_2 {

    public AdRewardListener(PremiumClickListener premiumClickListener) {
        this.premiumClickListener=premiumClickListener;
    }
    PremiumClickListener premiumClickListener;

    @Override
    public void b() {
    }

    @Override
    public void x() {

    }

    @Override
    public void b(int i) {
    }

    @Override
    public void K() {
    }

    @Override
    public void G() {
        // Runs before the flag check, so a new ad object is requested whether or not a reward was
        // earned.
        TemplateActivity.requestRewardedVideoAd(premiumClickListener.adapter.getActivity());
        premiumClickListener.dialog.dismiss();
        if (premiumClickListener.adapter.rewardEarned) {
            premiumClickListener.adapter.rewardEarned = false;
            premiumClickListener.adapter.getActivity().progressview.setVisibility(View.VISIBLE);
            // The open runs 100 ms later on this thread's Looper, after the progress view was made
            // visible.
            new Handler().postDelayed(new ReopenTemplateRunnable(this), 100);

        }else {
            Toast.makeText(premiumClickListener.adapter.context, "Please show full video to use this template", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void r() {

    }

    @Override
    public void a(t5 reward) {
        premiumClickListener.adapter.rewardEarned=true;

    }

    @Override
    public void c() {

    }

}
