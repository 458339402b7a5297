// Stand-in for AnyLayer's entry point (per.goweii.anylayer.AnyLayer): builds dialog layers.
package per.goweii.anylayer;

import android.content.Context;

public class AnyLayer {

    /**
     * A dialog layer over the activity that the context belongs to.
     */
    public static Layer dialog(Context context) {
        return new Layer(context);
    }
}
