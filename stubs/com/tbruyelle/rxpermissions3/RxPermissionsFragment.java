// Stand-in for RxPermissions 3 (com.tbruyelle.rxpermissions3): the headless fragment that makes the system request.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Unlike the library's fragment, which calls setRetainInstance(true), this one is not retained
 * across configuration changes, so a recreated activity loses the pending subjects.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 7002;
    private final Map<String, PublishSubject<Permission>> pending = new HashMap<>();

    PublishSubject<Permission> getSubject(String name) {
        return pending.get(name);
    }

    void setSubject(String name, PublishSubject<Permission> subject) {
        pending.put(name, subject);
    }

    void request(String[] names) {
        requestPermissions(names, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = pending.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
