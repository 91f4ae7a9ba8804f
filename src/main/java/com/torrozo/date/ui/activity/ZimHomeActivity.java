/*
 * Switches between two tab fragments in one container. Each tab click runs showTab, which hides
 * every fragment the manager holds and then shows or adds the fragment tagged with the tab's
 * number. Fragments are found again by that tag, so each tab's fragment keeps its state across
 * switches. AppConfig.tabIndex records the tab chosen last.
 */
package com.torrozo.date.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torrozo.date.R;
import com.torrozo.date.config.AppConfig;
import com.torrozo.date.ui.fragment.ZimNavHomeFragment;
import com.torrozo.date.ui.fragment.ZimNavVideoFragment;

/**
 * The launcher: the home and video tabs. Each tab's fragment is made when first shown and kept
 * hidden while the other tab shows; AppConfig.tabIndex tells which tab is shown.
 */
public class ZimHomeActivity extends AppCompatActivity {
    private static final int TAB_VIDEO = 1;
    public static final int TAB_HOME = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.tab_home).setOnClickListener(v -> showTab(TAB_HOME));
        findViewById(R.id.tab_video).setOnClickListener(v -> showTab(TAB_VIDEO));
        showTab(TAB_HOME);
    }

    private void showTab(int tab) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Everything is hidden first, including the fragment about to be shown, so the show or add
        // below alone decides what is visible.
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        // Tags are the tab numbers as text, for example "3" for home and "1" for video.
        Fragment shown = manager.findFragmentByTag(String.valueOf(tab));
        if (shown == null) {
            shown = tab == TAB_HOME ? ZimNavHomeFragment.newInstance() : ZimNavVideoFragment.newInstance();
            transaction.add(R.id.home_container, shown, String.valueOf(tab));
        } else {
            transaction.show(shown);
        }
        transaction.commit();
        AppConfig.tabIndex = tab;
    }
}
