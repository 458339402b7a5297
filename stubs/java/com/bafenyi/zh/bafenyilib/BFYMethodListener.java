// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib): its callback types.
package com.bafenyi.zh.bafenyilib;

public class BFYMethodListener {

    public interface ITenseCityCallback {
        void onShowResult(boolean isSuccess, boolean isTenseCity, String data, String msg);
    }
}
