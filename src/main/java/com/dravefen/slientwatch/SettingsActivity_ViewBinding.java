/*
 * Connects SettingsActivity's annotated fields and click handler to the views of its layout, and
 * later disconnects them. ButterKnife.bind finds this class by the target's class name plus
 * _ViewBinding and runs the constructor. The constructor finds each required view, casts it and
 * assigns it to the target. For the four clickable rows it also installs a debouncing listener
 * that forwards to onViewClicked. unbind reverses this by clearing all ten fields and the four
 * listeners, and it may run only once.
 */
package com.dravefen.slientwatch;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * The four clickable rows are kept here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View viewRlBateryStyle;

  private View viewRlScreenalwayswake;

  private View viewRlScreenStyle;

  private View viewRlShowLunar;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and the method, so the error raised when the id is missing from the
    // layout says what needed it.
    view = Utils.findRequiredView(source, R.id.rl_batery_style, "field 'mRlBateryStyle' and method 'onViewClicked'");
    target.mRlBateryStyle = Utils.castView(view, R.id.rl_batery_style, "field 'mRlBateryStyle'", RelativeLayout.class);
    viewRlBateryStyle = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
    // finished with the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_screenalwayswake, "field 'mRlScreenalwayswake' and method 'onViewClicked'");
    target.mRlScreenalwayswake = Utils.castView(view, R.id.rl_screenalwayswake, "field 'mRlScreenalwayswake'", RelativeLayout.class);
    viewRlScreenalwayswake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The switches and text views need no listener, so only their references are assigned.
    target.mSbScreenalwayswake = Utils.findRequiredViewAsType(source, R.id.sb_screenalwayswake, "field 'mSbScreenalwayswake'", Switch.class);
    target.mTv2BateryStyle = Utils.findRequiredViewAsType(source, R.id.tv2_batery_style, "field 'mTv2BateryStyle'", TextView.class);
    target.mTvBateryStyle = Utils.findRequiredViewAsType(source, R.id.tv_batery_style, "field 'mTvBateryStyle'", TextView.class);
    target.tvScreenStyle = Utils.findRequiredViewAsType(source, R.id.tv_screen_style, "field 'tvScreenStyle'", TextView.class);
    target.tv2ScreenStyle = Utils.findRequiredViewAsType(source, R.id.tv2_screen_style, "field 'tv2ScreenStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_screen_style, "field 'rlScreenStyle' and method 'onViewClicked'");
    target.rlScreenStyle = Utils.castView(view, R.id.rl_screen_style, "field 'rlScreenStyle'", RelativeLayout.class);
    viewRlScreenStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sbShowLunar = Utils.findRequiredViewAsType(source, R.id.sb_show_lunar, "field 'sbShowLunar'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_show_lunar, "field 'rlShowLunar' and method 'onViewClicked'");
    target.rlShowLunar = Utils.castView(view, R.id.rl_show_lunar, "field 'rlShowLunar'", RelativeLayout.class);
    viewRlShowLunar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be unbound
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBateryStyle = null;
    target.mRlScreenalwayswake = null;
    target.mSbScreenalwayswake = null;
    target.mTv2BateryStyle = null;
    target.mTvBateryStyle = null;
    target.tvScreenStyle = null;
    target.tv2ScreenStyle = null;
    target.rlScreenStyle = null;
    target.sbShowLunar = null;
    target.rlShowLunar = null;

    // Removing the listeners means these views no longer reach the activity through the forwarding
    // listener objects.
    viewRlBateryStyle.setOnClickListener(null);
    viewRlBateryStyle = null;
    viewRlScreenalwayswake.setOnClickListener(null);
    viewRlScreenalwayswake = null;
    viewRlScreenStyle.setOnClickListener(null);
    viewRlScreenStyle = null;
    viewRlShowLunar.setOnClickListener(null);
    viewRlShowLunar = null;
  }
}
