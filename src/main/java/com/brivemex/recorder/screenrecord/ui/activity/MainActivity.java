package com.brivemex.recorder.screenrecord.ui.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.brivemex.recorder.screenrecord.ui.fragment.FileFragment;
import com.brivemex.recorder.screenrecord.ui.fragment.HomeFragment;

/**
 * The main screen: the home page (recording) and the files page, switched by the two tabs at the
 * bottom. Both pages stay alive while hidden, so a recording goes on while the files are shown.
 */
public class MainActivity extends BaseActivity {

    private HomeFragment homeFragment;
    private FileFragment fileFragment;
    private TextView tabHome;
    private TextView tabFiles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        tabHome = findViewById(R.id.main_tab_home);
        tabFiles = findViewById(R.id.main_tab_files);
    }

    @Override
    protected void initData() {
        homeFragment = new HomeFragment();
        fileFragment = new FileFragment();
        // Both pages are added once with the files page hidden. The tabs only show and hide them,
        // so neither page is recreated and its state survives.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, homeFragment)
                .add(R.id.main_container, fileFragment)
                .hide(fileFragment)
                .commit();
        showTab(0);
    }

    @Override
    protected void initListeners() {
        tabHome.setOnClickListener(v -> showTab(0));
        tabFiles.setOnClickListener(v -> showTab(1));
    }

    /**
     * 0 shows the home page, 1 the files page.
     */
    private void showTab(int index) {
        // Any index but 0 shows the files page.
        Fragment shown = index == 0 ? homeFragment : fileFragment;
        Fragment hidden = index == 0 ? fileFragment : homeFragment;
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        tabHome.setSelected(index == 0);
        tabFiles.setSelected(index == 1);
        // Each tab swaps between its selected and plain icon along with its selected state.
        tabHome.setCompoundDrawablesWithIntrinsicBounds(0, index == 0 ? R.mipmap.nav_index_cu_icon : R.mipmap.nav_index_cu_icon2, 0, 0);
        tabFiles.setCompoundDrawablesWithIntrinsicBounds(0, index == 1 ? R.mipmap.nav_video_cu_icon : R.mipmap.nav_video_icon, 0, 0);
    }
}
