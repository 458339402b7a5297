// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout.api.RefreshLayout).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * Refreshes as if the user had pulled the header down and released it.
     */
    boolean autoRefresh();

    /**
     * Ends a running refresh; the header shows its result, then hides.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends a running refresh; the header shows success or failure, then hides.
     */
    RefreshLayout finishRefresh(boolean success);
}
