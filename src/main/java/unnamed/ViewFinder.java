/*
 * Each method forwards its arguments unchanged to the matching ButterKnife Utils call, so lookup
 * and error behaviour are ButterKnife's.
 */
package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * ButterKnife's view lookup for the hand-written *_ViewBinding classes.
 */
public class ViewFinder {

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findView(View source, int id, String who, Class<T> cls) {
        // This uses the optional lookup, unlike the two required ones above, so a missing view is
        // not an error here.
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
