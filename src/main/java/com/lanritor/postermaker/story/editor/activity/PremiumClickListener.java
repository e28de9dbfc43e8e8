/*
 * Handles the premium dialog's watch button for one grid position. If MyApplication holds a
 * rewarded-ad object whose a() returns true, it registers an AdRewardListener and calls b(),
 * leaving the dialog and the open to that listener. Otherwise it closes the dialog, shows the
 * progress view and opens the template after 100 ms with no reward.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.lanritor.postermaker.story.editor.MyApplication;

import d.e.b.a.e.a.y5;

public class PremiumClickListener implements View.OnClickListener {

    public PremiumClickListener(TemplateActivity.TemplateAdapter adapter,
                                Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    final TemplateActivity.TemplateAdapter adapter;
    final Dialog dialog;
    final int position;

    @Override
    public void onClick(View v) {
        MyApplication.onViewClicked(v);
        y5 rewardedVideoAd = MyApplication.rewardedVideoAd;
        if (rewardedVideoAd != null && rewardedVideoAd.a()) {
            MyApplication.rewardedVideoAd.a(new AdRewardListener(this));
            MyApplication.rewardedVideoAd.b();
        } else {
            this.dialog.dismiss();
            adapter.getActivity().progressview.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new DelayedOpenRunnable(this), 100);

        }

    }


}
