// Stand-in for SmartRefreshLayout's SpinnerStyle (com.scwang.smartrefresh.layout.constant.SpinnerStyle):
// how the header moves; this stand-in always moves it together with the content (Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
