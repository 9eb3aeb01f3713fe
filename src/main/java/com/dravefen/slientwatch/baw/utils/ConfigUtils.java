/*
 * Writes a fixed set of default display preferences through SPUtil, covering most of the keys
 * AdvanceWatchView reads when it loads its configuration.
 */
package com.dravefen.slientwatch.baw.utils;

import android.content.Context;

import com.dravefen.slientwatch.utils.SPUtil;

public class ConfigUtils {

    /**
     * 恢复默认配置
     *
     * @param context
     */
    public static void setDefaultConfig(Context context) {
        // The style keys are set to 1 (Chinese labels), while AdvanceWatchView falls back to 0
        // (labels hidden) when a key is missing, so calling this changes what an unconfigured view
        // shows.
        SPUtil.setSPData(context, SPUtil.IS_24_HOUR, true);
        SPUtil.setSPData(context, SPUtil.BATERY_STYLE, 1);
        SPUtil.setSPData(context, SPUtil.DAY_STYLE, 1);
        SPUtil.setSPData(context, SPUtil.WEEK_STYLE, 1);
        SPUtil.setSPData(context, SPUtil.DATE_STYLE, 1);
        SPUtil.setSPData(context, SPUtil.SCREEN_ALWAYS_WAKE, true);
        SPUtil.setSPData(context, SPUtil.MAOHAO_STYLE, true);
        SPUtil.setSPData(context, SPUtil.IS_ALLOW_SHOW_TIPS, true);
        SPUtil.setSPData(context, SPUtil.SCREEN_STYLE, 0);
        SPUtil.setSPData(context, SPUtil.AUTOSETTING_SCREEN_LIGHT, false);
        SPUtil.setSPData(context, SPUtil.TEXT_MULTICOLOR, false);
    }

}
