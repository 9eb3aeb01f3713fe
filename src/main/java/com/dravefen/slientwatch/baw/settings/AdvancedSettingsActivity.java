/*
 * Drives a settings screen whose switches and labels mirror values kept through SPUtil. onCreate
 * binds the views, captures today's date and loads every stored value into the widgets before any
 * listener is attached, so that first fill writes nothing back. Later, tapping a row either flips
 * its switch or opens a list dialog. A switch change stores the new state, and a dialog pick
 * stores the tapped index as an int under that row's key. Both paths then call loadConfig, which
 * re-reads every key and redraws the whole screen.
 */
package com.dravefen.slientwatch.baw.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.baw.utils.ConfigUtils;
import com.dravefen.slientwatch.ui.DonateActivity;
import com.dravefen.slientwatch.utils.MLog;
import com.dravefen.slientwatch.utils.SPUtil;

import java.util.Calendar;

public class AdvancedSettingsActivity extends AppCompatActivity {

    /**
     * All bound views are filled by ButterKnife.bind in onCreate and stay null before it, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.tv2_date_style)
    TextView mTv2DateStyle;
    @BindView(R.id.rl_date_style)
    RelativeLayout mRlDateStyle;
    @BindView(R.id.rl_hour)
    RelativeLayout mRlHour;
    @BindView(R.id.switchbtn24)
    Switch mSwitchbtn24;
    @BindView(R.id.tv2_batery_style)
    TextView mTv2BateryStyle;
    @BindView(R.id.rl_batery_style)
    RelativeLayout mRlBateryStyle;
    @BindView(R.id.tv2_day_style)
    TextView mTv2DayStyle;
    @BindView(R.id.rl_show_day)
    RelativeLayout mRlShowDay;
    @BindView(R.id.tv2_week_style)
    TextView mTv2WeekStyle;
    @BindView(R.id.rl_showweek)
    RelativeLayout mRlShowweek;
    @BindView(R.id.tv2_screen_style)
    TextView mTv2ScreenStyle;
    @BindView(R.id.rl_screen_style)
    RelativeLayout mRlScreenStyle;
    @BindView(R.id.sb_dive_splash)
    Switch mSbDiveSplash;
    @BindView(R.id.rl_dive_splash)
    RelativeLayout mRlDiveSplash;
    @BindView(R.id.rl_default_settings)
    RelativeLayout mRlDefaultSettings;
    @BindView(R.id.iv_cola)
    ImageView mIvCola;
    @BindView(R.id.rl_donate)
    RelativeLayout mRlDonate;
    @BindView(R.id.sb_screenalwayswake)
    Switch mSbScreenalwayswake;
    @BindView(R.id.rl_screenalwayswake)
    RelativeLayout mRlScreenalwayswake;
    @BindView(R.id.tv_screen_style)
    TextView mTvScreenStyle;
    @BindView(R.id.tv_date_style)
    TextView mTvDateStyle;
    @BindView(R.id.tv_batery_style)
    TextView mTvBateryStyle;
    @BindView(R.id.sb_auto_screenlight)
    Switch mSbAutoScreenlight;
    @BindView(R.id.rl_auto_screenlight)
    RelativeLayout mRlAutoScreenlight;
    @BindView(R.id.sb_text_multicolor)
    Switch mSbTextMulticolor;
    @BindView(R.id.rl_text_multicolor)
    RelativeLayout mRlTextMulticolor;
    @BindView(R.id.rl_show_lunar)
    RelativeLayout mRlShowLunar;
    @BindView(R.id.sb_show_lunar)
    Switch mSbShowLunar;

    private Calendar calendar; // 通过Calendar获取系统时间
    /**
     * Set once in onCreate, without zero padding, so a day of 5 reads "5", not "05"; labels built
     * from them keep the date when the screen was opened.
     */
    private String year; // 当前日期
    private String month;
    private String day;
    /**
     * Localized unit suffixes loaded by initData and used only for the date-style dialog entries.
     */
    private String yearStr; // 年月日
    private String monthStr;
    private String dayStr;
    private String dayNoneStr; // 年月日None


    /**
     * The order of steps matters: views are bound before use, the date strings exist before
     * loadConfig formats them, and listeners come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced_activity_settings);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);

        // The multicolor-text row is shown only on API 15 and above and is hidden on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            mRlTextMulticolor.setVisibility(View.VISIBLE);
        } else {
            mRlTextMulticolor.setVisibility(View.GONE);
        }

        // 通过Calendar获取系统时间
        calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so January gives 0 and the +1 makes it "1".
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        initData();
        loadConfig();

        setSwitchBtnEvent();
    }

    /**
     * Persists the tapped dialog index, then redraws every control from storage. The index order
     * of each dialog's items must match the 0/1/2 cases of the matching setXxxStyle method.
     */
    private void dealChose(int which, String key) {
        SPUtil.setSPData(this, key, which);
        loadConfig();
    }

    /**
     * Reads through the overridden getResources, so these strings come from the fixed-font-scale
     * resources.
     */
    private void initData() {
        yearStr = getResources().getString(R.string.year_str);
        monthStr = getResources().getString(R.string.month_str);
        dayStr = getResources().getString(R.string.day_str);
        dayNoneStr = getResources().getString(R.string.day_style_none);
    }

    /**
     * Logs the stored values, then pushes each key into its widget. Each read passes a fallback,
     * so keys never written still show a value. Calling setChecked with a value a switch already
     * holds fires no listener, so redrawing from inside a listener does not loop.
     */
    private void loadConfig() {
        MLog.e("configdata", SPUtil.getSPData(this, SPUtil.IS_24_HOUR, true) + "/" +
                SPUtil.getSPData(this, SPUtil.BATERY_STYLE, 0) + "/" +
                SPUtil.getSPData(this, SPUtil.DAY_STYLE, 0) + "/" +
                SPUtil.getSPData(this, SPUtil.WEEK_STYLE, 0) + "/" +
                SPUtil.getSPData(this, SPUtil.DATE_STYLE, 0) + "/" +
                SPUtil.getSPData(this, SPUtil.SCREEN_ALWAYS_WAKE, true) + "/" +
                SPUtil.getSPData(this, SPUtil.MAOHAO_STYLE, true)
        );
        set24Hours(SPUtil.getSPData(this, SPUtil.IS_24_HOUR, true));
        setBateryStyle(SPUtil.getSPData(this, SPUtil.BATERY_STYLE, 0));
        setDayStyle(SPUtil.getSPData(this, SPUtil.DAY_STYLE, 0));
        setWeekStyle(SPUtil.getSPData(this, SPUtil.WEEK_STYLE, 0));
        setDateStyle(SPUtil.getSPData(this, SPUtil.DATE_STYLE, 0));
        setScreenAlways(SPUtil.getSPData(this, SPUtil.SCREEN_ALWAYS_WAKE, true));
        setMaohaoSplashStyle(SPUtil.getSPData(this, SPUtil.MAOHAO_STYLE, true));
        setScreenStyle(SPUtil.getSPData(this, SPUtil.SCREEN_STYLE, 0));
        setAutoSettingScreen(SPUtil.getSPData(this, SPUtil.AUTOSETTING_SCREEN_LIGHT, true));
        setMultiColorText(SPUtil.getSPData(this, SPUtil.TEXT_MULTICOLOR, false));
        setShowLunar(SPUtil.getSPData(this, SPUtil.SHOW_LUNAR, true));
    }

    private void setShowLunar(boolean data) {
        mSbShowLunar.setChecked(data);
    }

    /**
     * 是否24小时
     */
    private void set24Hours(boolean data) {
        mSwitchbtn24.setChecked(data);
    }

    /**
     * 是否自动亮度调节
     */
    private void setAutoSettingScreen(boolean data) {
        mSbAutoScreenlight.setChecked(data);
    }

    /**
     * 设置电池的样式
     */
    private void setBateryStyle(int data) {
        switch (data) {
            case 0:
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

    /**
     * Index 1 is written with literal Chinese unit characters, while the dialog's matching entry
     * uses the localized year/month/day strings; both take their numbers from the fields captured
     * in onCreate.
     */
    private void setDateStyle(int data) {
        switch (data) {
            case 0:
                mTv2DateStyle.setText(R.string.date_style_none);
                break;
            case 1:
                mTv2DateStyle.setText(year + "年" + month + "月" + day + "日");
                break;
            case 2:
                mTv2DateStyle.setText(year + "/" + month + "/" + day);
                break;
        }
    }

    /**
     * 日期当中的星期
     */
    private void setDayStyle(int data) {
        switch (data) {
            case 0:
                mTv2DayStyle.setText(R.string.day_style_none);
                break;
            case 1:
                mTv2DayStyle.setText(R.string.day_style_chinese);
                break;
            case 2:
                mTv2DayStyle.setText(R.string.day_style_english);
                break;
        }
    }


    /**
     * 打点样式
     */
    private void setMaohaoSplashStyle(boolean data) {
        mSbDiveSplash.setChecked(data);
    }

    /**
     * 是否启用多彩文本
     */
    private void setMultiColorText(boolean data) {
        mSbTextMulticolor.setChecked(data);
    }

    /**
     * 是否屏幕常亮
     */
    private void setScreenAlways(boolean data) {
        mSbScreenalwayswake.setChecked(data);
    }

    /**
     * Index 0, 1 or 2 maps to the device, landscape or portrait label, in that order.
     */
    private void setScreenStyle(int data) {
        switch (data) {
            case 0:
                mTv2ScreenStyle.setText(R.string.screen_style_bydevice);
                break;
            case 1:
                mTv2ScreenStyle.setText(R.string.screen_style_land);
                break;
            case 2:
                mTv2ScreenStyle.setText(R.string.screen_style_por);
                break;
        }
    }

    /**
     * Each listener stores the switch's current state under its key and redraws. Row taps in
     * onViewClicked only flip a switch, so they are saved through these same listeners.
     */
    private void setSwitchBtnEvent() {
        mSwitchbtn24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {// 设置开关按钮的设置事件
                SPUtil.setSPData(AdvancedSettingsActivity.this, SPUtil.IS_24_HOUR, mSwitchbtn24.isChecked());
                loadConfig();
            }
        });
        mSbScreenalwayswake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.setSPData(AdvancedSettingsActivity.this, SPUtil.SCREEN_ALWAYS_WAKE, mSbScreenalwayswake.isChecked());
                loadConfig();
            }
        });
        mSbDiveSplash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.setSPData(AdvancedSettingsActivity.this, SPUtil.MAOHAO_STYLE, mSbDiveSplash.isChecked());
                loadConfig();
            }
        });
        mSbAutoScreenlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.setSPData(AdvancedSettingsActivity.this, SPUtil.AUTOSETTING_SCREEN_LIGHT, mSbAutoScreenlight.isChecked());
                loadConfig();
            }
        });
        mSbTextMulticolor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.setSPData(AdvancedSettingsActivity.this, SPUtil.TEXT_MULTICOLOR, mSbTextMulticolor.isChecked());
                loadConfig();
            }
        });
        mSbShowLunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.setSPData(AdvancedSettingsActivity.this, SPUtil.SHOW_LUNAR, mSbShowLunar.isChecked());
                loadConfig();
            }
        });
    }

    /**
     * 周对应的星期
     */
    private void setWeekStyle(int data) {
        switch (data) {
            case 0:
                mTv2WeekStyle.setText(R.string.week_style_none);
                break;
            case 1:
                mTv2WeekStyle.setText(R.string.week_style_chinese);
                break;
            case 2:
                mTv2WeekStyle.setText(R.string.week_style_english);
                break;
        }
    }

    /**
     * Shows a plain list whose tapped position becomes the stored value. Cancelling or dismissing
     * the dialog stores nothing, so the previous value stays.
     */
    private void showItemsDialog(String[] items, final String key) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dealChose(which, key);
            }
        });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Pins font scale at 1.0 so this screen's text ignores the system font-size setting. It is
     * used by the framework and by initData and onViewClicked.
     */
    @Override
    public Resources getResources() {

        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();

        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Only acts when the scale differs from 1.0; at 1.0 the resources are returned unchanged.
        if (resources != null && configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            // From API 17 a configuration context supplies fresh resources, and scaledDensity is
            // reset to density times 1.0 so sp units equal dp. Older versions update the existing
            // Resources object in place instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context context = createConfigurationContext(configuration);
                resources = context.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar home arrow closes the screen, and the event is still passed on to the
        // superclass.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * One handler serves every row; rows that carry a switch only flip it and leave the saving to
     * the switch listeners.
     */
    @OnClick({R.id.rl_default_settings, R.id.rl_donate, R.id.rl_hour, R.id.rl_batery_style, R.id.rl_show_day,
            R.id.rl_showweek, R.id.rl_screen_style, R.id.rl_date_style, R.id.rl_dive_splash, R.id.rl_screenalwayswake, R.id.rl_auto_screenlight
            , R.id.rl_text_multicolor, R.id.rl_show_lunar
    })
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_hour:
                mSwitchbtn24.setChecked(!mSwitchbtn24.isChecked());
                break;
            case R.id.rl_batery_style:
                showItemsDialog(getResources().getStringArray(R.array.batery_style_array), SPUtil.BATERY_STYLE);
                break;
            case R.id.rl_show_day:
                showItemsDialog(getResources().getStringArray(R.array.day_style_array), SPUtil.DAY_STYLE);
                break;
            case R.id.rl_showweek:
                showItemsDialog(getResources().getStringArray(R.array.week_style_array), SPUtil.WEEK_STYLE);
                break;
            case R.id.rl_screen_style:
                showItemsDialog(getResources().getStringArray(R.array.screen_style_array), SPUtil.SCREEN_STYLE);
                break;
            // The three entries are built at click time in the order none, full date, slash date,
            // so indexes 0, 1 and 2 match the cases in setDateStyle.
            case R.id.rl_date_style:
                String noneOption = dayNoneStr;
                String fullDate = year + yearStr + month + monthStr + day + dayStr;
                String slashDate = year + "/" + month + "/" + day;
                showItemsDialog(new String[]{noneOption, fullDate, slashDate}, SPUtil.DATE_STYLE);
                break;
            case R.id.rl_dive_splash:
                mSbDiveSplash.setChecked(!mSbDiveSplash.isChecked());
                break;
            // ConfigUtils writes its defaults and loadConfig then updates the widgets. Any switch
            // that changes fires its listener, which stores the value it was just set to.
            case R.id.rl_default_settings:
                ConfigUtils.setDefaultConfig(this);
                loadConfig();
                Toast.makeText(this, R.string.has_load_default_settings, Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_donate:
                startActivity(new Intent(this, DonateActivity.class));
                break;
            case R.id.rl_screenalwayswake:
                mSbScreenalwayswake.setChecked(!mSbScreenalwayswake.isChecked());
                break;
            case R.id.rl_auto_screenlight:
                mSbAutoScreenlight.setChecked(!mSbAutoScreenlight.isChecked());
                break;
            case R.id.rl_text_multicolor:
                mSbTextMulticolor.setChecked(!mSbTextMulticolor.isChecked());
                break;
            case R.id.rl_show_lunar:
                mSbShowLunar.setChecked(!mSbShowLunar.isChecked());
                break;

        }
    }
}
