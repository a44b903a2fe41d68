/*
 * Builds the main screen's bottom tab bar at run time. init adds eight pages, each with a text tab
 * that takes an equal share of the bar, and select swaps which page is visible in the container.
 * The fragments and tabViews lists grow in step, so a tab's index in one list is its page's index
 * in the other. current holds the shown index, or -1 before the first selection.
 */
package noval.reader.lfive;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.fragment.LogFrament;
import noval.reader.lfive.fragment.SettingFragment;
import noval.reader.lfive.fragment.ToolFrament;
import noval.reader.lfive.fragment.ArticleFrament;
import noval.reader.lfive.fragment.CatFrament;
import noval.reader.lfive.fragment.ImageFrament;
import noval.reader.lfive.fragment.PuzzleFrament;
import noval.reader.lfive.fragment.ReadFrament;

/** The main screen: one tab for each of the app's pages, chosen in the bar at the bottom. */
public class MainActivity extends AdActivity {
    private LinearLayout tabs;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    /**
     * -1 means nothing is shown yet, so the first select has no page to hide or grey out.
     */
    private int current = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        tabs = findViewById(R.id.tabs);
        addTab("首页", new ImageFrament());
        addTab("小说", new ArticleFrament());
        addTab("拼图", new PuzzleFrament());
        addTab("阅读器", new ReadFrament());
        addTab("写小说", new LogFrament());
        addTab("神器", new ToolFrament());
        addTab("猫咪", new CatFrament());
        addTab("我的", new SettingFragment());
        // This must come after the addTab calls, because select ignores an index at or past
        // fragments.size(); called earlier it would show nothing.
        select(0);
    }

    private void addTab(String title, Fragment fragment) {
        // The index is taken before the add, so it equals the new page's position, and the click
        // lambda captures it; for example, the third tab selects index 2.
        int index = fragments.size();
        fragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(12);
        tab.setOnClickListener(v -> select(index));
        // Width 0 with weight 1 gives every tab the same share of the bar's width.
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabViews.add(tab);
    }

    /** Shows the tab at the index, adding its page the first time. */
    public void select(int index) {
        if (index == current || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
            tabViews.get(current).setTextColor(Color.DKGRAY);
        }
        Fragment fragment = fragments.get(index);
        // Each page is added once and afterwards only hidden and shown, so it keeps its view and
        // state between tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.container, fragment);
        }
        // commitNow applies the change at once, before the tab colours and current are updated.
        transaction.commitNow();
        tabViews.get(index).setTextColor(Color.parseColor("#3F51B5"));
        current = index;
    }
}
