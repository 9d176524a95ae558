/*
 * Ignores both errors and successes; the fragment passed to the constructor is not kept.
 */
package app.news.ui;

import app.news.network.ResponseListener;

public class EmptyResponseListener implements ResponseListener {
    public EmptyResponseListener(InsuranceFragment fragment) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onSuccess(String response) {
    }
}
