// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh) obfuscated RefreshLayout interface `a.j`.
package com.scwang.smartrefresh.layout.a;

public interface j {

    /** Finishes a load-more. */
    j a();

    /** Finishes a refresh. */
    j b();
}
