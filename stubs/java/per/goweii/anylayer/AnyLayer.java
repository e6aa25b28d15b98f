// Stand-in for the AnyLayer dialog library (per.goweii.anylayer, not served by any registry):
// the entry point the app uses to build a dialog layer.
package per.goweii.anylayer;

import android.content.Context;

import per.goweii.anylayer.dialog.DialogLayer;

public final class AnyLayer {
    private AnyLayer() {
    }

    /** A new, not yet shown dialog layer over the given activity. */
    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
