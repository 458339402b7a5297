// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib): request callbacks.
package com.bafenyi.zh.bafenyilib.request;

public class BFYRequestListener {

    public interface TimeStampResult {
        void onResult(boolean isSuccess, String timestamp);
    }

    public interface GetParamsResult {
        void onResult(boolean isSuccess);
    }
}
