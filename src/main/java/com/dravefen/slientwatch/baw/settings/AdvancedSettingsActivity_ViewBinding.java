/*
 * Binds the advanced-settings screen's views into fields of AdvancedSettingsActivity and unbinds
 * them later. The constructor looks up each view by resource id in a root view, type-checks it and
 * assigns it to the activity's field. Thirteen row layouts get click listeners that all forward to
 * the activity's single onViewClicked method. The binding keeps its own reference to each
 * clickable row so that unbind can detach those listeners and clear every activity field. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.dravefen.slientwatch.baw.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravefen.slientwatch.R;

/**
 * Holds the bound activity and the clickable rows from construction until unbind, so one instance
 * serves one binding.
 */
public class AdvancedSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null value here means the bindings are
     * already cleared, and a second unbind throws.
     */
    private AdvancedSettingsActivity target;

    /**
     * Each viewRl… field keeps the same row view that the activity holds, so unbind can remove the
     * listener even after the activity's field has been nulled.
     */
    private View viewRlShowLunar;

    private View viewRlAutoScreenlight;

    private View viewRlBateryStyle;

    private View viewRlDateStyle;

    private View viewRlDefaultSettings;

    private View viewRlDiveSplash;

    private View viewRlDonate;

    private View viewRlHour;

    private View viewRlScreenStyle;

    private View viewRlScreenalwayswake;

    private View viewRlShowDay;

    private View viewRlShowweek;

    private View viewRlTextMulticolor;

    /**
     * Convenience constructor that searches the whole window, because the decor view is the root
     * of the activity's view tree; the layout must already be set on the activity, or the required
     * lookups will fail.
     */
    @UiThread
    public AdvancedSettingsActivity_ViewBinding(AdvancedSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, so the ids must all exist somewhere under source; the target
     * parameter is final because every anonymous listener below captures it.
     */
    @UiThread
    public AdvancedSettingsActivity_ViewBinding(final AdvancedSettingsActivity target, View source) {
        this.target = target;

        // One temporary is reused for every clickable row, and each row is also copied into its
        // own viewRl… field.
        View view;
        // findRequiredViewAsType fails with an exception instead of returning null when the id is
        // absent or the view is not a Switch, so a layout missing any of these ids fails here at
        // bind time.
        target.mSbShowLunar = Utils.findRequiredViewAsType(source, R.id.sb_show_lunar, "field 'mSbShowLunar'", Switch.class);
        // The quoted description names the field and handler that need this view, and the library
        // puts it into the failure message when the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_show_lunar, "field 'mRlShowLunar' and method 'onViewClicked'");
        // castView checks the already-found view against RelativeLayout; the same view object then
        // goes to the activity field and the binding field.
        target.mRlShowLunar = Utils.castView(view, R.id.rl_show_lunar, "field 'mRlShowLunar'", RelativeLayout.class);
        viewRlShowLunar = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so quick double taps on a row reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every row forwards here with the view that was clicked, so onViewClicked must
                // tell the rows apart by that view, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        // Only looked up and stored; no listener is attached, so unbind just clears the field.
        target.mIvCola = Utils.findRequiredViewAsType(source, R.id.iv_cola, "field 'mIvCola'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_auto_screenlight, "field 'mRlAutoScreenlight' and method 'onViewClicked'");
        target.mRlAutoScreenlight = Utils.castView(view, R.id.rl_auto_screenlight, "field 'mRlAutoScreenlight'", RelativeLayout.class);
        viewRlAutoScreenlight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same pattern as the rows above: required lookup, RelativeLayout cast, copy into the
        // binding field, then a listener that forwards to the shared handler.
        view = Utils.findRequiredView(source, R.id.rl_batery_style, "field 'mRlBateryStyle' and method 'onViewClicked'");
        target.mRlBateryStyle = Utils.castView(view, R.id.rl_batery_style, "field 'mRlBateryStyle'", RelativeLayout.class);
        viewRlBateryStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_date_style, "field 'mRlDateStyle' and method 'onViewClicked'");
        target.mRlDateStyle = Utils.castView(view, R.id.rl_date_style, "field 'mRlDateStyle'", RelativeLayout.class);
        viewRlDateStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_default_settings, "field 'mRlDefaultSettings' and method 'onViewClicked'");
        target.mRlDefaultSettings = Utils.castView(view, R.id.rl_default_settings, "field 'mRlDefaultSettings'", RelativeLayout.class);
        viewRlDefaultSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dive_splash, "field 'mRlDiveSplash' and method 'onViewClicked'");
        target.mRlDiveSplash = Utils.castView(view, R.id.rl_dive_splash, "field 'mRlDiveSplash'", RelativeLayout.class);
        viewRlDiveSplash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_donate, "field 'mRlDonate' and method 'onViewClicked'");
        target.mRlDonate = Utils.castView(view, R.id.rl_donate, "field 'mRlDonate'", RelativeLayout.class);
        viewRlDonate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hour, "field 'mRlHour' and method 'onViewClicked'");
        target.mRlHour = Utils.castView(view, R.id.rl_hour, "field 'mRlHour'", RelativeLayout.class);
        viewRlHour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_screen_style, "field 'mRlScreenStyle' and method 'onViewClicked'");
        target.mRlScreenStyle = Utils.castView(view, R.id.rl_screen_style, "field 'mRlScreenStyle'", RelativeLayout.class);
        viewRlScreenStyle = view;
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
        view = Utils.findRequiredView(source, R.id.rl_show_day, "field 'mRlShowDay' and method 'onViewClicked'");
        target.mRlShowDay = Utils.castView(view, R.id.rl_show_day, "field 'mRlShowDay'", RelativeLayout.class);
        viewRlShowDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_showweek, "field 'mRlShowweek' and method 'onViewClicked'");
        target.mRlShowweek = Utils.castView(view, R.id.rl_showweek, "field 'mRlShowweek'", RelativeLayout.class);
        viewRlShowweek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_text_multicolor, "field 'mRlTextMulticolor' and method 'onViewClicked'");
        target.mRlTextMulticolor = Utils.castView(view, R.id.rl_text_multicolor, "field 'mRlTextMulticolor'", RelativeLayout.class);
        viewRlTextMulticolor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The rest are plain lookups with no listener: switches and text views that the activity
        // reads or updates itself, each still required to exist with the stated type.
        target.mSbAutoScreenlight = Utils.findRequiredViewAsType(source, R.id.sb_auto_screenlight, "field 'mSbAutoScreenlight'", Switch.class);
        target.mSbDiveSplash = Utils.findRequiredViewAsType(source, R.id.sb_dive_splash, "field 'mSbDiveSplash'", Switch.class);
        target.mSbScreenalwayswake = Utils.findRequiredViewAsType(source, R.id.sb_screenalwayswake, "field 'mSbScreenalwayswake'", Switch.class);
        target.mSbTextMulticolor = Utils.findRequiredViewAsType(source, R.id.sb_text_multicolor, "field 'mSbTextMulticolor'", Switch.class);
        target.mSwitchbtn24 = Utils.findRequiredViewAsType(source, R.id.switchbtn24, "field 'mSwitchbtn24'", Switch.class);
        target.mTv2BateryStyle = Utils.findRequiredViewAsType(source, R.id.tv2_batery_style, "field 'mTv2BateryStyle'", TextView.class);
        target.mTv2DateStyle = Utils.findRequiredViewAsType(source, R.id.tv2_date_style, "field 'mTv2DateStyle'", TextView.class);
        target.mTv2DayStyle = Utils.findRequiredViewAsType(source, R.id.tv2_day_style, "field 'mTv2DayStyle'", TextView.class);
        target.mTv2ScreenStyle = Utils.findRequiredViewAsType(source, R.id.tv2_screen_style, "field 'mTv2ScreenStyle'", TextView.class);
        target.mTv2WeekStyle = Utils.findRequiredViewAsType(source, R.id.tv2_week_style, "field 'mTv2WeekStyle'", TextView.class);
        target.mTvBateryStyle = Utils.findRequiredViewAsType(source, R.id.tv_batery_style, "field 'mTvBateryStyle'", TextView.class);
        target.mTvDateStyle = Utils.findRequiredViewAsType(source, R.id.tv_date_style, "field 'mTvDateStyle'", TextView.class);
        target.mTvScreenStyle = Utils.findRequiredViewAsType(source, R.id.tv_screen_style, "field 'mTvScreenStyle'", TextView.class);
    }

    /**
     * Must be called once; it drops the activity's view references and detaches the row listeners
     * so that neither the views nor the listeners keep the activity reachable.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local before it is nulled so the activity's fields can still be
        // cleared below.
        AdvancedSettingsActivity target = this.target;
        // A repeated unbind lands here because the first call nulled the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field first makes any later call fail fast at the check above, even though
        // the clearing below has not run yet.
        this.target = null;

        // Every field assigned in the constructor is reset here, so any field added to the
        // constructor needs a matching line in this list.
        target.mSbShowLunar = null;
        target.mRlShowLunar = null;
        target.mIvCola = null;
        target.mRlAutoScreenlight = null;
        target.mRlBateryStyle = null;
        target.mRlDateStyle = null;
        target.mRlDefaultSettings = null;
        target.mRlDiveSplash = null;
        target.mRlDonate = null;
        target.mRlHour = null;
        target.mRlScreenStyle = null;
        target.mRlScreenalwayswake = null;
        target.mRlShowDay = null;
        target.mRlShowweek = null;
        target.mRlTextMulticolor = null;
        target.mSbAutoScreenlight = null;
        target.mSbDiveSplash = null;
        target.mSbScreenalwayswake = null;
        target.mSbTextMulticolor = null;
        target.mSwitchbtn24 = null;
        target.mTv2BateryStyle = null;
        target.mTv2DateStyle = null;
        target.mTv2DayStyle = null;
        target.mTv2ScreenStyle = null;
        target.mTv2WeekStyle = null;
        target.mTvBateryStyle = null;
        target.mTvDateStyle = null;
        target.mTvScreenStyle = null;

        // Each anonymous listener captures the final target, so it is detached before the row
        // reference is dropped; otherwise a row that outlives this binding would still hold the
        // activity.
        viewRlShowLunar.setOnClickListener(null);
        viewRlShowLunar = null;
        viewRlAutoScreenlight.setOnClickListener(null);
        viewRlAutoScreenlight = null;
        viewRlBateryStyle.setOnClickListener(null);
        viewRlBateryStyle = null;
        viewRlDateStyle.setOnClickListener(null);
        viewRlDateStyle = null;
        viewRlDefaultSettings.setOnClickListener(null);
        viewRlDefaultSettings = null;
        viewRlDiveSplash.setOnClickListener(null);
        viewRlDiveSplash = null;
        viewRlDonate.setOnClickListener(null);
        viewRlDonate = null;
        viewRlHour.setOnClickListener(null);
        viewRlHour = null;
        viewRlScreenStyle.setOnClickListener(null);
        viewRlScreenStyle = null;
        viewRlScreenalwayswake.setOnClickListener(null);
        viewRlScreenalwayswake = null;
        viewRlShowDay.setOnClickListener(null);
        viewRlShowDay = null;
        viewRlShowweek.setOnClickListener(null);
        viewRlShowweek = null;
        viewRlTextMulticolor.setOnClickListener(null);
        viewRlTextMulticolor = null;
    }
}
