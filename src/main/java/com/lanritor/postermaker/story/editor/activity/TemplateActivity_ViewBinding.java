/*
 * Binds TemplateActivity's views from a source view into the activity's fields, failing with an
 * error that names the field when a required view is missing. It also wires the back image,
 * through a debouncing click listener, to call the activity's back method.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanritor.postermaker.story.editor.R;

public class TemplateActivity_ViewBinding implements Unbinder {
  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.progressview = Utils.findRequiredViewAsType(source, R.id.progressview, "field 'progressview'", RelativeLayout.class);
    View view;
    // Fetched untyped first because the same view is both cast into imgBack and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }

  /**
   * Leaves the bound fields and the click listener in place; nothing is released here.
   */
  @Override
  public void unbind() {
  }


}
