// Working replacement, written from the app's callers, for the multi-image-selector library
// (me.nereo.multi_image_selector, not served by the registries): picks images through the system
// picker (MultiImageSelectorActivity) and returns their file paths.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Builder of a pick request. The result comes back to the caller's onActivityResult as an
 * ArrayList of file paths under {@link MultiImageSelectorActivity#EXTRA_RESULT}.
 */
public class MultiImageSelector {

    private int maxCount = 9;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** Most images kept from one pick. */
    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    /** Accepted; whether the system picker offers the camera is up to the picker. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** Accepted; the system picker is always asked to allow several images. */
    public MultiImageSelector multi() {
        return this;
    }

    /** Accepted; the system picker cannot preselect the current selection, the result replaces it. */
    public MultiImageSelector origin(ArrayList<String> images) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
