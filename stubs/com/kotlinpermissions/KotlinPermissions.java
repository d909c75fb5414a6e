// Stand-in for KotlinPermissions (ru.superjob:kotlin-permissions), which no registry here serves.
// with(activity).permissions(...).onAccepted(..).onDenied(..).onForeverDenied(..).ask() checks the
// real permission state; what is missing is asked through the activity's ActivityResultRegistry.
// When all are granted onAccepted gets them; otherwise onForeverDenied gets those the system will no
// longer ask for (no rationale after a denial), or else onDenied gets the denied ones.
package com.kotlinpermissions;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class KotlinPermissions {

    private static final AtomicInteger KEYS = new AtomicInteger();

    private KotlinPermissions() {
    }

    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public static final class PermissionRequest {
        private final FragmentActivity activity;
        private final List<String> permissions = new ArrayList<>();
        private ResponsePermissionCallback acceptedCallback;
        private ResponsePermissionCallback deniedCallback;
        private ResponsePermissionCallback foreverDeniedCallback;

        private PermissionRequest(FragmentActivity activity) {
            this.activity = activity;
        }

        public PermissionRequest permissions(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public PermissionRequest onAccepted(ResponsePermissionCallback callback) {
            acceptedCallback = callback;
            return this;
        }

        public PermissionRequest onDenied(ResponsePermissionCallback callback) {
            deniedCallback = callback;
            return this;
        }

        public PermissionRequest onForeverDenied(ResponsePermissionCallback callback) {
            foreverDeniedCallback = callback;
            return this;
        }

        public void ask() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                deliver(acceptedCallback, new ArrayList<>(permissions));
                return;
            }
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(activity.getActivityResultRegistry().register("kotlinpermissions_" + KEYS.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> results) -> {
                        launcher.get().unregister();
                        onResults(missing, results);
                    }));
            launcher.get().launch(missing.toArray(new String[0]));
        }

        private void onResults(List<String> asked, Map<String, Boolean> results) {
            List<String> denied = new ArrayList<>();
            List<String> foreverDenied = new ArrayList<>();
            for (String permission : asked) {
                if (!Boolean.TRUE.equals(results.get(permission))) {
                    denied.add(permission);
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        foreverDenied.add(permission);
                    }
                }
            }
            if (denied.isEmpty()) {
                deliver(acceptedCallback, new ArrayList<>(permissions));
            } else if (!foreverDenied.isEmpty()) {
                deliver(foreverDeniedCallback, foreverDenied);
            } else {
                deliver(deniedCallback, denied);
            }
        }

        private static void deliver(ResponsePermissionCallback callback, List<String> permissions) {
            if (callback != null) {
                callback.onResult(permissions);
            }
        }
    }
}
