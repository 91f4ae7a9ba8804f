// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh) obfuscated load-more listener `b.d_2`.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface d_2 {

    /** Called when the user asks for more items. */
    void b(j refreshLayout);
}
