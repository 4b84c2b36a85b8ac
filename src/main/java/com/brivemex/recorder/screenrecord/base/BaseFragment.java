/*
 * Gives fragments a layout-and-init sequence. onCreateView inflates getLayoutId with the activity
 * context captured in onCreate, binds views with ButterKnife and calls initViews, while initData
 * and initListeners wait for onResume. The needsLoad flag makes that later step run once per
 * created view: onResume clears the flag after running, and onDestroyView sets it again so a
 * rebuilt view is reloaded. Subclasses opt into event-bus registration by overriding
 * isEventBusEnabled.
 */
package com.brivemex.recorder.screenrecord.base;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.brivemex.recorder.screenrecord.utils.eventbus.EventBusUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseFragment extends Fragment {

    private boolean needsLoad = true;

    private Context activity;

    protected abstract int getLayoutId();

    protected abstract void initViews(View root, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListeners();

    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 判断通知是否可用
     */
    private boolean checkNotificationEnabled(Context context) {
        // Below KitKat there is no check and the answer is true. From KitKat up to but not
        // including N, the notification app-op is read through reflection, and from N on
        // NotificationManagerCompat answers.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT && sdkInt < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();

            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // OP_POST_NOTIFICATION is a static field, so the argument passed to get is
                // ignored.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
        return true;
    }


    public void showToast(String message) {
        if (!checkNotificationEnabled(getContext())) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing null as the parent means the container's layout params are not applied to the
        // inflated root.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        new RxPermissions(this);
        initViews(root, savedInstanceState);
        if (isEventBusEnabled()) {
            EventBusUtils.register(this);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set again here so that the next onResume after the view is rebuilt runs initData and
        // initListeners against the new views.
        needsLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsLoad) {
            initData();
            initListeners();
            needsLoad = false;
        }
    }

}
