// Stand-in for SmartRefreshLayout's RefreshKernel (com.scwang.smartrefresh.layout.api.RefreshKernel):
// the layout as handed to its header in RefreshHeader.onInitialized.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
