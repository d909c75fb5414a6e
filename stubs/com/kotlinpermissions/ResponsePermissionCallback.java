// Stand-in for KotlinPermissions (ru.superjob:kotlin-permissions), which no registry here serves:
// receives the permissions that a request accepted, denied or denied for good.
package com.kotlinpermissions;

import java.util.List;

public interface ResponsePermissionCallback {
    void onResult(List<String> permissions);
}
