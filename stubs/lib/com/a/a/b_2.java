// Stand-in for the permission request helper's callback (XXPermissions' OnPermission), under the
// shortened names the app uses: a(granted, all) when the permissions are held, b(denied, never)
// when they are not.
package com.a.a;

import java.util.List;

public interface b_2 {
    void a(List<String> granted, boolean all);

    void b(List<String> denied, boolean never);
}
