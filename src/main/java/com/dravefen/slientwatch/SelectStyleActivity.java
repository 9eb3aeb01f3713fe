/*
 * Lists the clock styles in a RecyclerView and starts the right screen when one is tapped. An item
 * whose isHasSettings() is false opens its own activity class with its styleTag; a true item opens
 * AdvancedClockActivity for "wb" and MainActivity with the tag for any other. A long press saves
 * or clears a default style as a list position in SPUtil.DEFAULT_INDEX, and onCreate opens that
 * default on a fresh start. On Android 7.1 and later it also publishes launcher shortcuts, and its
 * options menu leads to settings, feedback, donation and a store page.
 */
package com.dravefen.slientwatch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.slientwatch.baw.AdvancedClockActivity;
import com.dravefen.slientwatch.bean.WatchItem;
import com.dravefen.slientwatch.ui.DonateActivity;
import com.dravefen.slientwatch.ui.FeedBackActivity;
import com.dravefen.slientwatch.ui.WebViewActivity;
import com.dravefen.slientwatch.utils.MyUtils;
import com.dravefen.slientwatch.utils.SPUtil;
import com.dravefen.slientwatch.utils.StatusBarUtils;
import com.dravefen.slientwatch.view.ViewListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectStyleActivity extends AppCompatActivity {


    private RecyclerView rcyWatchviewList;
    

    /**
     * Filled once by initViewList. Saved defaults are positions in this list, so reordering or
     * inserting items changes which style a stored index opens.
     */
    private ArrayList<WatchItem> viewList = new ArrayList<>();
    /**
     * Assigned only on API 25 and later, right before getNewShortcutInfo reads it; calling that
     * method first would find it null.
     */
    private ShortcutManager mShortcutManager;


    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private void getNewShortcutInfo() {


        Intent donateAppIntent = new Intent(this, DonateActivity.class);
        donateAppIntent.setAction(Intent.ACTION_VIEW);
        // setDynamicShortcuts below replaces the whole dynamic set, so rebuilding these three on
        // every create does not pile up copies.
        ShortcutInfo donateInfo = new ShortcutInfo.Builder(this, "sc_donate")
                .setShortLabel("赏杯可乐？")
                .setLongLabel("赏杯可乐？")
                .setIcon(Icon.createWithResource(this, R.drawable.sc_cola))
                .setIntent(donateAppIntent).build();


        // This shortcut carries styleTag "wb", while the list's "wb" path starts
        // AdvancedClockActivity with no extra.
        Intent wbintent = new Intent(this, AdvancedClockActivity.class);
        wbintent.putExtra("styleTag","wb");
        wbintent.setAction(Intent.ACTION_VIEW);
        ShortcutInfo wbSC = new ShortcutInfo.Builder(this, "sc_wb")
                .setShortLabel("黑白风格")
                .setLongLabel("黑白风格")
                .setIcon(Icon.createWithResource(this, R.drawable.colckimg_wab))
                .setIntent(wbintent).build();


        // Mirrors the list item: WebViewActivity with styleTag "mickey".
        Intent mickeyIntent = new Intent(this, WebViewActivity.class);
        mickeyIntent.putExtra("styleTag","mickey");
        mickeyIntent.setAction(Intent.ACTION_VIEW);
        ShortcutInfo mickeySC = new ShortcutInfo.Builder(this, "sc_mickey")
                .setShortLabel("Mickey风格")
                .setLongLabel("Mickey风格")
                .setIcon(Icon.createWithResource(this, R.drawable.clockimg_mickey))
                .setIntent(mickeyIntent).build();

        mShortcutManager.setDynamicShortcuts(Arrays.asList(donateInfo, wbSC,mickeySC));
    }

    /**
     * 初始化View列表
     */
    private void initViewList() {

        
        // Items flagged true pass a null activity class, since the tap handler reads the class
        // only when the flag is false.
        viewList.add(new WatchItem(R.drawable.colckimg_wab, "黑白风格", null, true, "wb"));
        viewList.add(new WatchItem(R.drawable.clockimg_mickey, "Mickey风格",WebViewActivity.class,false,"mickey"));
        viewList.add(new WatchItem(R.drawable.clockimg_mys, "MYS风格", null, true,"mys"));
        // Below API 21 these six items are skipped, which shifts later positions: the next item is
        // position 9 on API 21 and later but position 3 below it, and the last is 10 against 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewList.add(new WatchItem(R.drawable.clockimg_google_style, "谷歌风格", null, true, "google"));
            // These items pass the numeric tags "1" to "6" to WebViewActivity as their styleTag.
            viewList.add(new WatchItem(R.drawable.clockimg_led_green, "LED风格(绿色)", WebViewActivity.class, false, "1"));
            viewList.add(new WatchItem(R.drawable.clockimg_led_red, "LED风格(红色)", WebViewActivity.class, false, "2"));
            viewList.add(new WatchItem(R.drawable.clockimg_machine, "数字机械表盘", WebViewActivity.class, false, "3"));
            viewList.add(new WatchItem(R.drawable.clockimg_round, "挂墙圆盘时钟", WebViewActivity.class, false, "4"));
            viewList.add(new WatchItem(R.drawable.clockimg_apple_watch, "Apple Watch", WebViewActivity.class, false, "6"));

        }
        viewList.add(new WatchItem(R.drawable.clockimg_color, "可爱圆盘时钟", WebViewActivity.class, false, "5"));
        viewList.add(new WatchItem(R.drawable.poke, "精灵球风格", null, true, "poke"));

        rcyWatchviewList.setLayoutManager(new LinearLayoutManager(this));

        final ViewListAdapter viewListAdapter = new ViewListAdapter(this, viewList);

        viewListAdapter.setRecyclerViewOnItemClickListener(new ViewListAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {

                Log.e("onItemClickListener", "onItemClickListener");
                if (!viewList.get(position).isHasSettings()) {
                    Intent intent = new Intent(SelectStyleActivity.this, viewList.get(position).getSettingsActivity());
                    intent.putExtra("styleTag", viewList.get(position).getStyleTag());
                    startActivity(intent);
                } else {
                    String styleTag = viewList.get(position).getStyleTag();

                    if (TextUtils.equals(styleTag, "wb")) {
                        Intent intent = new Intent(SelectStyleActivity.this, AdvancedClockActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SelectStyleActivity.this, MainActivity.class);
                        intent.putExtra("styleTag", viewList.get(position).getStyleTag());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClickListener(View view, final int position) {

                // Read fresh at each long press; -1 means no default is set.
                final int defaultIndex = SPUtil.getSPData(SelectStyleActivity.this, SPUtil.DEFAULT_INDEX, -1);
                String str;
                if (defaultIndex == position) {
                    str = "您确定取消设置为默认吗？";
                } else {
                    str = "您确定将该风格设置为默认吗？";
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SelectStyleActivity.this)
                        .setTitle("提示")
                        .setMessage(str)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Pressing the current default clears it to -1; any other position
                                // redraws the old default's row and stores the new one. The
                                // pressed row is redrawn in both cases.
                                if (defaultIndex == position) {
                                    SPUtil.setSPData(SelectStyleActivity.this, SPUtil.DEFAULT_INDEX, -1);
                                } else {
                                    viewListAdapter.notifyItemChanged(defaultIndex);
                                    SPUtil.setSPData(SelectStyleActivity.this, SPUtil.DEFAULT_INDEX, position);
                                }
                                viewListAdapter.notifyItemChanged(position);
                            }
                        });
                alertDialog.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        rcyWatchviewList.setAdapter(viewListAdapter);



        // Shortcuts are built after the adapter is attached and only where ShortcutManager exists,
        // on API 25 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mShortcutManager = getSystemService(ShortcutManager.class);
            getNewShortcutInfo();

        }


    }

    /**
     * 不响应系统的字体大小配置
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Same rule as in MainActivity: a system scale such as 1.3 is forced to 1.0, so sp text
        // ignores the user's font size.
        if (resources != null && configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_style);

        rcyWatchviewList = findViewById(R.id.rcy_watchview_list);

        // Has to run before the default lookup below, which indexes into viewList.
        initViewList();

        StatusBarUtils.setWindowStatusBarColor(this, R.color.black);

        Toast.makeText(this, "长按可以选择或者取消默认显示", Toast.LENGTH_LONG).show();

        // The saved position must be within viewList's current size. This activity stays
        // underneath, so Back returns to the list; a rebuilt list (e.g. after turning) does not
        // open the default again.
        int defaultIndex = SPUtil.getSPData(this, SPUtil.DEFAULT_INDEX, -1);
        if (defaultIndex != -1 && savedInstanceState == null) {
            // Uses the same routing as the list's tap handler, so a default opens exactly as a tap
            // on that row would.
            if (!viewList.get(defaultIndex).isHasSettings()) {
                Intent intent = new Intent(this, viewList.get(defaultIndex).getSettingsActivity());
                intent.putExtra("styleTag", viewList.get(defaultIndex).getStyleTag());
                startActivity(intent);
            } else {
                String styleTag = viewList.get(defaultIndex).getStyleTag();

                if (TextUtils.equals(styleTag, "wb")) {
                    Intent intent = new Intent(this, AdvancedClockActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("styleTag", viewList.get(defaultIndex).getStyleTag());
                    startActivity(intent);
                }
            }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.settings_item:
                Intent intent = new Intent(SelectStyleActivity.this,SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.feedback_item:
                Intent intent1 = new Intent(SelectStyleActivity.this, FeedBackActivity.class);
                startActivity(intent1);
                break;
            case R.id.donate_item:
                Intent intent2 = new Intent(SelectStyleActivity.this, DonateActivity.class);
                startActivity(intent2);
                break;
            case R.id.thx_item:
                AlertDialog.Builder builder = new AlertDialog.Builder(SelectStyleActivity.this);

                builder.setTitle(R.string.thx_title_str)
                        .setMessage(R.string.thx_str)
                        .setPositiveButton(R.string.sure_str, null);
                builder.show();
                break;
            case R.id.recommand_item:
                // Opens the market details page for package "com.dravefen.slientwatch.baw" only
                // when MyUtils' check passes; otherwise it shows a toast.
                if (MyUtils.isCoolApkInstalled(this)) {
                    String adrMarket = "market://details?id=";
                    String bawId = "com.dravefen.slientwatch.baw";
                    Uri uri = Uri.parse(adrMarket + bawId);
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(mIntent);
                } else {
                    Toast.makeText(this, "您没有安装酷市场！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }
    
}
