/*
 * Shows and edits the app's stored display preferences (a battery style, a screen style, an
 * always-awake flag and a lunar flag), each kept through SPUtil. ButterKnife binds the views and
 * sends row taps to onViewClicked. Style rows open a list dialog whose tapped index dealChose
 * stores, and switch rows flip a Switch whose listener stores the new state. Every write is
 * followed by loadConfig, which re-reads the values and repaints the labels and switches, so the
 * screen mirrors what is stored.
 */
package com.dravefen.slientwatch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravefen.slientwatch.utils.MLog;
import com.dravefen.slientwatch.utils.SPUtil;

public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.tv_batery_style)
    TextView mTvBateryStyle;
    @BindView(R.id.tv2_batery_style)
    TextView mTv2BateryStyle;
    @BindView(R.id.rl_batery_style)
    RelativeLayout mRlBateryStyle;
    @BindView(R.id.rl_screenalwayswake)
    RelativeLayout mRlScreenalwayswake;
    @BindView(R.id.sb_screenalwayswake)
    Switch mSbScreenalwayswake;
    @BindView(R.id.tv_screen_style)
    TextView tvScreenStyle;
    @BindView(R.id.tv2_screen_style)
    TextView tv2ScreenStyle;
    @BindView(R.id.rl_screen_style)
    RelativeLayout rlScreenStyle;
    @BindView(R.id.sb_show_lunar)
    Switch sbShowLunar;
    @BindView(R.id.rl_show_lunar)
    RelativeLayout rlShowLunar;

    /**
     * If the system font scale is not 1, it is forced back to 1 before resources are returned. On
     * API 17 and later, resources come from a configuration context and scaledDensity is reset to
     * density times 1. With density 2.0 and a user scale of 1.3, sp text then renders at 2.0
     * pixels per unit instead of 2.6. Older versions update the configuration in place.
     */
    @Override
    public Resources getResources()//重写getResource方法，防止在APP内更改了系统字体大小后造成APP内部字体大小异常
    {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (resources != null && configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                metrics.scaledDensity = (metrics.density * configuration.fontScale);
            } else {
                resources.updateConfiguration(configuration, metrics);
            }
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Binding must follow setContentView, because the lookups search the inflated layout. It
        // must also come before every call below, since they use the bound fields.
        ButterKnife.bind(this);
        setBateryStyle(SPUtil.getSPData(this, SPUtil.BATERY_STYLE, 0));
        // The stored switch states are filled in before setSwitchBtnEvent attaches the listeners,
        // so loading them does not trigger a write back.
        loadConfig();
        setSwitchBtnEvent();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and only closes this
            // screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.rl_batery_style, R.id.rl_screenalwayswake, R.id.rl_screen_style, R.id.rl_show_lunar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_batery_style:
                showItemsDialog(getResources().getStringArray(R.array.batery_style_array), SPUtil.BATERY_STYLE);
                break;
            case R.id.rl_screenalwayswake:
                // Flipping the switch fires its change listener from setSwitchBtnEvent, which
                // saves the new state, so tapping the row saves it the same way as tapping the
                // switch.
                mSbScreenalwayswake.setChecked(!mSbScreenalwayswake.isChecked());
                break;
            case R.id.rl_screen_style:
                showItemsDialog(getResources().getStringArray(R.array.screen_style_array), SPUtil.SCREEN_STYLE);
                break;
            case R.id.rl_show_lunar:
                sbShowLunar.setChecked(!sbShowLunar.isChecked());
                break;
        }
    }

    /**
     * Stores the position of the tapped dialog item under the given key, then repaints from
     * storage. For example, picking the third entry of the battery list stores 2, which
     * setBateryStyle shows as batery_style_white.
     */
    private void dealChose(int index, String style) {
        SPUtil.setSPData(this, style, index);
        loadConfig();
    }

    private void loadConfig() {
        // Builds one slash-joined string of seven stored values and passes it to MLog.e. It only
        // logs; the values that drive the screen are read again below.
        MLog.e("configdata", SPUtil.getSPData(this, SPUtil.IS_24_HOUR, true) + "/" + SPUtil.getSPData(this, SPUtil.BATERY_STYLE, 0) + "/"
                + SPUtil.getSPData(this, SPUtil.DAY_STYLE, 0) + "/" + SPUtil.getSPData(this, SPUtil.WEEK_STYLE, 0) + "/"
                + SPUtil.getSPData(this, SPUtil.DATE_STYLE, 0) + "/" + SPUtil.getSPData(this, SPUtil.SCREEN_ALWAYS_WAKE, true) + "/"
                + SPUtil.getSPData(this, SPUtil.MAOHAO_STYLE, true));
        setBateryStyle(SPUtil.getSPData(this, SPUtil.BATERY_STYLE, 0));
        setScreenAlways(SPUtil.getSPData(this, SPUtil.SCREEN_ALWAYS_WAKE, true));
        setScreenStyle(SPUtil.getSPData(this, SPUtil.SCREEN_STYLE, 0));
        setShowLunar(SPUtil.getSPData(this, SPUtil.SHOW_LUNAR, true));
    }

    private void setShowLunar(boolean lunar) {
        sbShowLunar.setChecked(lunar);
    }

    /**
     * Maps the stored index to a label. A value other than 0, 1 or 2 matches no case and leaves
     * the previous text in place.
     */
    private void setScreenStyle(int screenStyle) {
        switch (screenStyle) {
            case 0:
                tv2ScreenStyle.setText(R.string.screen_style_bydevice);
                break;
            case 1:
                tv2ScreenStyle.setText(R.string.screen_style_land);
                break;
            case 2:
                tv2ScreenStyle.setText(R.string.screen_style_por);
                break;
        }
    }

    /**
     * The default branch covers 0 and every value besides 1 and 2, so an unknown stored index such
     * as 5 shows batery_style_none.
     */
    private void setBateryStyle(int bateryStyle) {
        switch (bateryStyle) {
            default:
                mTv2BateryStyle.setText(R.string.batery_style_none);
                break;
            case 1:
                mTv2BateryStyle.setText(R.string.batery_style_color);
                break;
            case 2:
                mTv2BateryStyle.setText(R.string.batery_style_white);
                break;
        }
    }

    private void setScreenAlways(boolean always) {
        mSbScreenalwayswake.setChecked(always);
    }

    private void setSwitchBtnEvent() {
        mSbScreenalwayswake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // loadConfig calls setChecked with the value just stored, and a CompoundButton
                // only notifies on an actual change, so this listener does not call itself again.
                SPUtil.setSPData(SettingsActivity.this, SPUtil.SCREEN_ALWAYS_WAKE, mSbScreenalwayswake.isChecked());
                loadConfig();
            }
        });
        sbShowLunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.setSPData(SettingsActivity.this, SPUtil.SHOW_LUNAR, sbShowLunar.isChecked());
                loadConfig();
            }
        });
    }

    /**
     * Lists the given strings and passes the tapped position, with spKey, to dealChose. Cancelling
     * with back stores nothing and the dismiss listener does nothing, so only a tap on an item
     * changes the setting.
     */
    private void showItemsDialog(String[] items, final String spKey) {
        AlertDialog.Builder items_dialog = new AlertDialog.Builder(SettingsActivity.this);
        items_dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dealChose(which, spKey);
            }
        });
        items_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        items_dialog.setCancelable(true);
        items_dialog.show();
    }

}
