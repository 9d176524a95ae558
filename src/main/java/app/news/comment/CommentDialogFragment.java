/*
 * A dialog that posts a user comment. onCreateView inflates the layout and wires the post button.
 * A click builds the common request params from AppUtils, adds the news id and the trimmed
 * comment, and sends them with ApiRequestTask. The response listener shows a toast on both paths
 * but dismisses only on success, so a failed post leaves the typed text in place for another try.
 */
package app.news.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.localvocal.R;

import java.util.HashMap;

import app.news.network.ApiRequestTask;
import app.news.network.ResponseListener;
import app.news.util.AppUtils;

/**
 * A comment box for the news item of argument "newsId": the typed comment is posted with the
 * common request params, and the box closes once the server has taken it.
 */
public class CommentDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_dialog, container, false);
        EditText commentText = view.findViewById(R.id.et_comment);
        view.findViewById(R.id.btn_post_comment).setOnClickListener(v -> {
            String comment = commentText.getText().toString().trim();
            // Whitespace-only input trims to empty, so nothing is sent.
            if (TextUtils.isEmpty(comment)) {
                return;
            }
            HashMap<String, String> params = AppUtils.getInstance().getParams(requireContext());
            // Reads the argument "newsId" and posts it under the field name "newsID";
            // requireArguments throws IllegalStateException when the fragment has no arguments.
            params.put("newsID", requireArguments().getString("newsId"));
            params.put("comment", comment);
            new ApiRequestTask("https://feed-service.example/api-v1/comment", params, true, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    Toast.makeText(view.getContext(), "Comment posted", Toast.LENGTH_SHORT).show();
                    // dismissAllowingStateLoss lets the dismiss go through even if the reply
                    // arrives after the fragment's state was saved.
                    dismissAllowingStateLoss();
                }

                @Override
                public void onError(int errorCode) {
                    Toast.makeText(view.getContext(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
                }
            }).execute();
        });
        return view;
    }
}
