// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh) obfuscated refresh + load-more listener `b.e_2`.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface e_2 extends d_2 {

    /** Called when the user asks for a refresh. */
    void a(j refreshLayout);
}
