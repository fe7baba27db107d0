// Stand-in for SmoothRefreshLayout (me.dkzwm.widget.srl): the classic header, a spinner with a
// status line and the time of the last refresh (kept under a key in SharedPreferences).
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

public class ClassicHeader<T extends SmoothRefreshLayout> extends LinearLayout implements IRefreshView<T> {
    private final ProgressBar progress;
    private final TextView title;
    private final TextView lastUpdate;
    private String lastUpdateTimeKey;

    public ClassicHeader(Context context) {
        this(context, null);
    }

    public ClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(pad * 2, pad * 2));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        // Texts here are fixed Chinese strings; the library reads them from its string resources,
        // which follow the device language.
        title.setText("下拉刷新");
        lastUpdate = new TextView(context);
        lastUpdate.setVisibility(GONE);
        texts.addView(title);
        texts.addView(lastUpdate);
        addView(texts);
    }

    /** Keeps the last refresh time under this key and shows it. */
    public void setLastUpdateTimeKey(String key) {
        lastUpdateTimeKey = key;
        showLastUpdate();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("srl_classic_header", Context.MODE_PRIVATE);
    }

    private void showLastUpdate() {
        long time = lastUpdateTimeKey == null ? 0 : prefs().getLong(lastUpdateTimeKey, 0);
        lastUpdate.setVisibility(time == 0 ? GONE : VISIBLE);
        if (time != 0) {
            lastUpdate.setText("上次更新: "
                    + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time)));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean triggersRefresh() {
        return true;
    }

    @Override
    public void onPull(T layout, float percent) {
        progress.setVisibility(GONE);
        title.setText(percent >= 1 ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshBegin(T layout) {
        progress.setVisibility(VISIBLE);
        title.setText("正在刷新...");
    }

    @Override
    public void onRefreshComplete(T layout, boolean isSuccessful) {
        progress.setVisibility(GONE);
        title.setText(isSuccessful ? "刷新完成" : "刷新失败");
        if (isSuccessful && lastUpdateTimeKey != null) {
            prefs().edit().putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
            showLastUpdate();
        }
    }
}
