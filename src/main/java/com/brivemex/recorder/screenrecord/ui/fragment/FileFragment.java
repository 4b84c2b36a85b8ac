/*
 * Hosts the saved-files screen: a pager with a video list at index 0 and a picture list at index
 * 1, tabs bound to that pager, and a header with a menu button and a cancel button. An int mode
 * controls the header, and each mode change is also passed to the video list through setEditMode
 * so the two stay in step. Switching tabs hides the header buttons away from the video tab and
 * restores them for the current mode on return. Event-bus messages about saved screenshots or
 * videos switch the pager to the matching page.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.adapter.TabPagerAdapter;
import com.brivemex.recorder.screenrecord.base.BaseFragment;
import com.brivemex.recorder.screenrecord.constants.ResultCodes;
import com.brivemex.recorder.screenrecord.utils.event.EventMessage;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileFragment extends BaseFragment {

    @BindView(R.id.files_menu)
    TextView filesMenu;
    @BindView(R.id.files_tab)
    TabLayout filesTab;
    @BindView(R.id.files_vp)
    ViewPager filesVp;
    @BindView(R.id.files_cancel)
    TextView filesCannel;

    /**
     * One title, the video list's; the picture list's tab has none.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"我的视频"};
    /**
     * Kept so the header actions can pass edit modes straight to the video list without looking it
     * up in the pager.
     */
    private VideoListFragment videoListFragment;

    private int mode = 0;//0普通，1和2为编辑状态

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_files;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The adapter gets the titles array and the fragments list, and the two pages are then
        // added in this order; the page indices used in onPushReceiveEvent depend on that order.
        TabPagerAdapter videoListFragmentPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
        videoListFragment = new VideoListFragment();
        fragments.add(videoListFragment);
        fragments.add(new PicListFragment());
        filesVp.setAdapter(videoListFragmentPagerAdapter);
        filesTab.setupWithViewPager(filesVp);
    }

    @Override
    protected void initListeners() {
        filesTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reapplying the stored mode brings the buttons back as they were before the user
                // left the video tab; for example, mode 2 shows both buttons again with the concat
                // label.
                if (tab.getText().equals(titles[0])) {
                    setMode(mode);
                } else {
                    filesMenu.setVisibility(View.GONE);
                    filesCannel.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.files_menu, R.id.files_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.files_menu:
                // What the menu button does depends on the mode. In mode 0 it opens a two-entry
                // popup. In mode 2 it asks the video list for action 3 while this fragment stays
                // in mode 2. In mode 1 setMode hides the button.
                if (mode == 0) {
                    XPopup.Builder builder = new XPopup.Builder(getActivity());
                    builder.atView(requireActivity().findViewById(R.id.files_menu));
                    builder.popupPosition(PopupPosition.Right);
                    builder.asAttachList(new String[]{getResources().getString(R.string.files_menu_choose), getResources().getString(R.string.files_menu_join)},
                            new int[]{R.mipmap.ic_jianji, R.mipmap.ic_pinjie}, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // Entry 0 enters mode 1 and any other entry enters mode 2, and
                                    // the same number is sent to the video list.
                                    if (position == 0) {
                                        setMode(1);
                                        videoListFragment.setEditMode(1);
                                    } else {
                                        setMode(2);
                                        videoListFragment.setEditMode(2);
                                    }
                                }
                            })
                            .show();
                } else if (mode == 2) {
                    videoListFragment.setEditMode(3);
                }
                break;
            case R.id.files_cancel:
                // Cancel returns both the header and the video list to mode 0.
                setMode(0);
                videoListFragment.setEditMode(0);
                break;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Mode 0 shows only the menu, with the edit label. Mode 1 shows only cancel. Mode 2 shows
        // both, with the menu relabelled. Any other value is stored but changes no view.
        switch (mode) {
            case 0:
                filesMenu.setText(R.string.files_menu_edit);
                filesMenu.setVisibility(View.VISIBLE);
                filesCannel.setVisibility(View.GONE);
                break;
            case 1:
                filesMenu.setVisibility(View.GONE);
                filesCannel.setVisibility(View.VISIBLE);
                break;
            case 2:
                filesCannel.setVisibility(View.VISIBLE);
                filesMenu.setVisibility(View.VISIBLE);
                filesMenu.setText(R.string.files_menu_concat);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking: this end call pairs with the start call in onResume under the same
        // page name.
        MobclickAgent.onPageEnd("FileFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushReceiveEvent(EventMessage msg) {
        if (msg.getCode() == ResultCodes.SCREENSHOT_SAVED) {
            // The payload is cast to boolean, and only true switches the page; for example, a
            // screenshot-saved message carrying true shows the picture list at index 1.
            // ThreadMode.MAIN delivers the message on the main thread, so changing the pager here
            // is allowed.
            if ((boolean) msg.getData()) {
                filesVp.setCurrentItem(1);
            }
        } else if (msg.getCode() == ResultCodes.VIDEO_SAVED) {
            if ((boolean) msg.getData()) {
                filesVp.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FileFragment");
    }
}
