/*
 * Receives a picked image's file path for KycFragment. It stores the path as profilePath,
 * compresses the file with Compressor, shows the result as the profile image and hides the picture
 * error. A failure after the first step is caught and printed, and profilePath stays set. onError
 * does nothing.
 */
package app.news.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.news.network.ResponseListener;
import app.news.util.AppUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.Objects;

public class ProfileImageCallback implements ResponseListener {
    public final KycFragment fragment;

    public ProfileImageCallback(KycFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            this.fragment.profilePath = response;
            // Only the compressed copy is displayed; profilePath keeps the original path.
            File compressedImage = new Compressor(this.fragment.requireContext()).compressToFile(new File(response));
            BitmapDrawable bitmapDrawable = new BitmapDrawable(Objects.requireNonNull(this.fragment.getContext()).getResources(), AppUtils.getInstance().getBitmapFromFile(compressedImage));
            this.fragment.profileImage.setImageDrawable(bitmapDrawable);
            this.fragment.picError.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode) {
    }
}
