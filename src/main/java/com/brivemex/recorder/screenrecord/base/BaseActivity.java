/*
 * Gives activities a fixed startup sequence. onCreate sets the layout from getLayoutId, binds
 * views with ButterKnife, calls initViews, initData and initListeners in that order, and then
 * registers with the event bus if that is enabled. onDestroy undoes the registration and disposes
 * the RxJava subscriptions tracked through addDisposable.
 */
package com.brivemex.recorder.screenrecord.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.brivemex.recorder.screenrecord.utils.eventbus.EventBusUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Description: 基类Activity
 */

public abstract class BaseActivity extends AppCompatActivity {

    private boolean eventBusEnabled;
    private CompositeDisposable disposables= new CompositeDisposable();
    /**
     * One RxPermissions instance per activity, created with the activity itself; subclasses reach
     * it directly or through getPermissions.
     */
    public RxPermissions permissions = new RxPermissions(this);

    public RxPermissions getPermissions() {
        return this.permissions;
    }

    /**
     * Registration is decided after initListeners returns, so this must be called before or inside
     * the init methods to take effect. It returns the value it stored.
     */
    public boolean setEventBusEnabled(boolean enabled) {
        return this.eventBusEnabled = enabled;
    }


    public void showToast(String message) {
        // Null or empty messages are skipped without showing a toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();


    public void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    public boolean isEventBusEnabled() {
        return this.eventBusEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData();
        initListeners();
        if (isEventBusEnabled()) {
            EventBusUtils.register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscriptions added through addDisposable end with the activity.
        disposables.clear();
        if (isEventBusEnabled()) {
            EventBusUtils.unregister(this);
        }
    }
}
