/*
 * Renders a row of text tabs from titles given in arguments, styles one as active and reports
 * clicks to a TabListener. newInstance stores the titles and active index, and onCreate reads them
 * back. onCreateView inflates one item per title and tags its TextView with its index. A click
 * stores that tag as the active index, restyles every tab, then notifies the listener. The
 * listener is resolved in onAttach and reset to the shared no-op on detach, so it is never null.
 */
package com.ixlemex.merchant.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlemex.merchant.R;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.ColorResolver;

public class TabsFragment extends BaseFragment {

    /**
     * One no-op instance is shared by all tab fragments as the default and post-detach listener.
     */
    private static final TabListener noOpTabListener = NoOpTabListener.getInstance();
    private String[] titles;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int activeTabIndex = 0;
    private TabListener listener = noOpTabListener;

    /**
     * Allocated in createTabViews, so it is null until onCreateView runs.
     */
    private TextView[] tabViews;

    public static TabsFragment newInstance(String[] titlesList, int activeTabIndex_) {
        TabsFragment fragment = new TabsFragment();
        Bundle args = new Bundle();

        args.putStringArray("titles", titlesList);
        args.putInt("active_tab_index", activeTabIndex_);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            titles = args.getStringArray("titles");
            // getInt returns 0 if the key is missing.
            activeTabIndex = args.getInt("active_tab_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);

        // The tabs_layout element must be a ViewGroup, since the tab items are added to it.
        ViewGroup tabs = view.findViewById(R.id.tabs_layout);
        createTabViews(tabs, inflater);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // initialize listener
        Object[] parents = {getParentFragment(), getTargetFragment(), getContext()};

        // The first of these that implements TabListener wins. If none does, the no-op
        // listener stays.
        for (Object parent : parents) {
            if (parent instanceof TabListener) {
                listener = (TabListener) parent;
                break;
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset to the no-op listener so clicks after detach reach no earlier parent and never see
        // null.
        listener = noOpTabListener;
    }

    private void createTabViews(ViewGroup tabs, LayoutInflater inflater) {
        AppLogger.logCaller();

        // The array is sized before the loop because applyBackground reads tabViews.length for
        // each tab while the array is still being filled.
        tabViews = new TextView[titles.length];

        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];

            View tabView = inflater.inflate(R.layout.item_tab, tabs, false);
            TextView text = tabView.findViewById(R.id.text_tab);

            text.setText(title);
            // The tag holds the index as an Integer. applyTextColor, applyBackground and
            // onTabClicked unbox it with an int cast.
            text.setTag(i);

            applyTextColor(text);
            applyBackground(text);

            // Each tab gets its own listener, but all of them forward to this fragment.
            text.setOnClickListener(TabClickListener.create(this));

            tabViews[i] = text;

            // The inflated item root is added, which may wrap the TextView.
            tabs.addView(tabView);
        }
    }

    private void applyTextColor(TextView text) {
        int i = (int) text.getTag();
        // With activeTabIndex 1, the tab tagged 1 gets the active colour and tags 0 and 2 get the
        // inactive one. If no tag matches the index, every tab is inactive.
        int colorResource = (i == activeTabIndex ? R.color.tab_text_active : R.color.tab_text_inactive);
        text.setTextColor(ColorResolver.resolveColor(getContext(), colorResource));
    }

    private void applyBackground(TextView text) {
        int layoutResource;
        int tabCount = tabViews.length;
        int i = (int) text.getTag();

        // Example with three tabs and activeTabIndex 1: tab 0 gets inactive_left, tab 1
        // active_middle and tab 2 inactive_right. A single tab always gets active_full, whatever
        // the index.
        if (tabCount > 1) {
            if (i == activeTabIndex) {
                // currently active tab
                if (i == 0) {
                    // first tab
                    layoutResource = R.drawable.bg_tab_active_left;

                } else if (tabCount - 1 == i) {
                    // last tab
                    layoutResource = R.drawable.bg_tab_active_right;
                } else {
                    // in the middle
                    layoutResource = R.drawable.bg_tab_active_middle;
                }
            } else {
                // inactive tab
                if (i == 0) {
                    // first tab
                    layoutResource = R.drawable.bg_tab_inactive_left;
                } else if (tabCount - 1 == i) {
                    // last tab
                    layoutResource = R.drawable.bg_tab_inactive_right;
                } else {
                    // in the middle
                    layoutResource = R.drawable.bg_tab_inactive_middle;
                }
            }
        } else {
            // only a single tab
            layoutResource = R.drawable.bg_tab_active_full;
        }

        text.setBackgroundResource(layoutResource);
    }

    void onTabClicked(View v) {
        // Store the new index before restyleTabs so the repaint marks the clicked tab active.
        activeTabIndex = (int) v.getTag();

        restyleTabs();
        // The listener is called after the repaint, so it observes the tabs already restyled.
        listener.onTabSelected(activeTabIndex);
    }

    private void restyleTabs() {
        for (TextView tab : tabViews) {
            applyTextColor(tab);
            applyBackground(tab);
        }
    }

    /**
     * Called by NoOpTabListener to log a position when no real listener is attached.
     */
    static void logValue(Object value) {
        AppLogger.describe(value);
    }

    /**
     * Implemented by the parent fragment, target fragment or host context to receive the index of
     * each clicked tab.
     */
    public interface TabListener {
        void onTabSelected(int position);
    }

}
