/*
 * Picker listener that only keeps a reference to its KYC fragment; it overrides no methods here.
 */
package app.news.ui;

import com.news.localvocal.ImagePickerActivity;

public class ImagePickerCallback implements ImagePickerActivity.PickerListener {
    public final KycFragment fragment;

    public ImagePickerCallback(KycFragment fragment) {
        this.fragment = fragment;
    }
}
