/*
 * Takes the local path of a picked image for KycFragment and compresses it. It then shows the
 * result as the fragment's profile image and hides its picture error view.
 */
package app.news.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.news.util.AppUtils;
import app.news.network.ResponseListener;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.Objects;

public class ThumbnailLoadCallback implements ResponseListener {

    public final KycFragment fragment;
    public ThumbnailLoadCallback(KycFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String path) {
        try {
            // The uncompressed path is stored first, so it is kept even if compressing or decoding
            // throws below.
            fragment.profilePath = path;
            File compressedImage = new Compressor(fragment.requireContext()).compressToFile(new File(path));
            BitmapDrawable drawable = new BitmapDrawable(Objects.requireNonNull(fragment.getContext()).getResources(), AppUtils.getInstance().getBitmapFromFile(compressedImage));
            fragment.profileImage.setImageDrawable(drawable);
            fragment.picError.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode) {

    }
}
