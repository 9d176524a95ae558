/*
 * Feeds a RecyclerView from newsList, a mixed list in which each entry's type, Taboola slot and ad
 * flag choose the kind of row: news or video cards, infographic cards, native ad rows, up to five
 * Taboola units passed in by the caller, and a loading row for null entries. onCreateViewHolder
 * inflates or wraps the view for the chosen kind, and onBindViewHolder fills it and wires its
 * clicks. Clicks on like, dislike, share, flag, play and card open screens or dialogs and report
 * the action through sendNewsAction, which posts the news id and an action code to the server. The
 * report dialog and sendNewsAction share selectedReportId, and card clicks read categoryManager,
 * which is set when a holder is created.
 */
package app.news.list;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.localvocal.R;
import com.news.localvocal.ReadMoreActivity;
import com.news.localvocal.WebViewActivity;
import com.news.localvocal.moPub.Native;
import com.news.localvocal.model.MoreNewsResponse;
import com.news.localvocal.model.News;
import com.news.localvocal.model.ReportData;
import com.taboola.android.TBLClassicUnit;
import com.vokal.video_sdk.ui.VideoPlayerActivity;

import dialog.ChoiceDialog;
import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.news.data.CategoryManager;
import app.news.comment.CommentDialogFragment;
import app.news.config.AppConfigHelper;
import app.news.network.ApiRequestTask;
import app.news.network.ResponseListener;
import app.news.ui.NewsFragment;
import app.news.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources, preferences and toasts, and to start each activity; card and share
     * clicks call startActivity on it directly.
     */
    public Context context;
    /**
     * Assigned in onCreateViewHolder, so it is set before any bound card can be clicked; card
     * clicks pass its current category to the detail screens.
     */
    public CategoryManager categoryManager;
    /**
     * Neither constructor sets it, so the owner must assign it before a comment icon is clicked,
     * since both comment dialogs are shown on it.
     */
    public FragmentManager fragmentManager;
    /**
     * Filled by the caller except in the recommended-news constructor; a null entry is drawn as
     * the loading row, and removeLoadingItem drops the last entry.
     */
    public List<News> newsList;
    /**
     * Report id picked in the report dialog. showReportDialog resets it to the first report's id,
     * the item listener replaces it on each choice, and SUBMIT sends it. With an empty report list
     * it keeps the previous value.
     */
    public String selectedReportId = "";
    /**
     * Each unit is handed as the row view to a TaboolaViewHolder, this one for view type 1 and the
     * next four for types 2 to 5 in order; the recommended-news constructor passes null for all
     * five.
     */
    public final TBLClassicUnit firstTaboolaUnit;
    public final TBLClassicUnit secondTaboolaUnit;
    public final TBLClassicUnit thirdTaboolaUnit;
    public final TBLClassicUnit fourthTaboolaUnit;
    public final TBLClassicUnit fifthTaboolaUnit;
    /**
     * When true, binding leaves the icon row's visibility untouched; when false, the icons show
     * only for news whose status is ACTIVE.
     */
    public boolean isRestricted;
    /**
     * Set by the owner of a recommended-news list; it asks nothing of the owner yet.
     */
    public Listener listener;

    /**
     * Declares no methods, so any object can be assigned without implementing anything.
     */
    public interface Listener {
    }

    /**
     * Opens the comment dialog with the news id under "newsId"; any exception during setup or show
     * is printed, and the click then does nothing more. The view argument is not read.
     */
    public void showCommentDialog(News news, View view) {
        try {
            String newsId = news.getNewsid();
            CommentDialogFragment dialogFragment = new CommentDialogFragment();
            Bundle args = new Bundle();
            args.putString("newsId", newsId);
            dialogFragment.setArguments(args);
            dialogFragment.show(fragmentManager, "dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares an infographic card as an image: the card is rendered to a bitmap, written as a PNG
     * file, and sent with the configured sharing text through a chooser, after which action "3" is
     * reported. The shown share count is the model's value plus one, and the News object is not
     * changed. If the stored count is not a number, parseInt throws before anything is shared.
     */
    public void shareNewsImage(News news, InfographicsViewHolder holder, View view) {
        String newsId = news.getNewsid();
        int shareCount = Integer.parseInt(news.getShare_count()) + 1;
        holder.shareCountText.setText(String.valueOf(shareCount));
        // Render the infographic card into a bitmap
        View shareView = holder.infographicsLayout;
        Bitmap bitmap = Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without a background drawable the bitmap is filled white first, so areas the card leaves
        // transparent do not come out transparent in the PNG.
        Drawable background = shareView.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        shareView.draw(canvas);
        Uri uri = null;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        try {
            // The file goes to the app's external pictures directory with the current time in
            // milliseconds in its name, share_image_<millis>.png, so each share writes a new file.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.close();
            // From API 24 (N) a file URI may not be passed to another app, so a content URI from
            // the FileProvider whose authority is the package name plus ".provider" is used; older
            // versions get a plain file URI.
            uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file)
                    : Uri.fromFile(file);
        } catch (IOException e) {
            // On a write failure uri stays null, and the chooser still opens with that null stream
            // extra.
            e.printStackTrace();
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The text comes from the app config preferences, and a missing entry gives empty text.
        // Each NEWS_ID in it is replaced by this news id, so "Read: NEWS_ID" for id 42 becomes
        // "Read: 42".
        String sharingText = AppConfigHelper.getInstance(context).preferences.getString("sharing_text", "");
        if (sharingText.contains("NEWS_ID")) {
            sharingText = sharingText.replace("NEWS_ID", newsId);
        }
        intent.putExtra(Intent.EXTRA_TEXT, "\n" + sharingText);
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, "Share image"));
        try {
            // The id is read again from newsList at the holder's current position; if the row is
            // gone that position is -1, get throws, and the catch only prints it.
            sendNewsAction(newsList.get(holder.getAdapterPosition()).getNewsid(), "3", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Holds the views of a news_card row, used for both plain news and video news.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView readMoreText;
        public TextView timeAgoText;
        public TextView statusText;
        public RelativeLayout readMoreLayout;
        public RelativeLayout videoLayout;
        public TextView viewCountText;
        public TextView likesText;
        public TextView dislikesText;
        public TextView commentCountText;
        public TextView reporterNameText;
        public TextView shareCountText;
        public TextView flagCountText;
        public TextView headlineText;
        public TextView followText;
        public ImageView reporterImage;
        public ImageView newsImage;
        public ImageView playIcon;
        public CardView cardView;
        public ImageView starIcon;
        public ImageView likeIcon;
        public ImageView dislikeIcon;
        public ImageView shareIcon;
        public ImageView commentIcon;
        public ImageView flagIcon;
        public VideoView videoView;
        public LinearLayout categoryLayout;
        public LinearLayout iconsLayout;

        public NewsViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.news_status);
            iconsLayout = itemView.findViewById(R.id.ll_icon);
            categoryLayout = itemView.findViewById(R.id.category);
            reporterImage = itemView.findViewById(R.id.repoerterimage);
            reporterNameText = itemView.findViewById(R.id.reporterName);
            followText = itemView.findViewById(R.id.tv_follow);
            viewCountText = itemView.findViewById(R.id.viewcount);
            headlineText = itemView.findViewById(R.id.tvNewsHeadline);
            timeAgoText = itemView.findViewById(R.id.tv_newsheadlinesago);
            readMoreText = itemView.findViewById(R.id.newsreadmore);
            likesText = itemView.findViewById(R.id.tv_likes);
            dislikesText = itemView.findViewById(R.id.tvdislike);
            shareCountText = itemView.findViewById(R.id.tvshare);
            commentCountText = itemView.findViewById(R.id.tv_comment);
            flagCountText = itemView.findViewById(R.id.tvflag);
            reporterImage = itemView.findViewById(R.id.repoerterimage);
            starIcon = itemView.findViewById(R.id.star);
            newsImage = itemView.findViewById(R.id.imagenews);
            likeIcon = itemView.findViewById(R.id.imagelike);
            dislikeIcon = itemView.findViewById(R.id.ivdislike);
            shareIcon = itemView.findViewById(R.id.ivshare);
            commentIcon = itemView.findViewById(R.id.ivcomment);
            flagIcon = itemView.findViewById(R.id.ivflag);
            cardView = itemView.findViewById(R.id.card_view);
            videoView = itemView.findViewById(R.id.videoNews);
            playIcon = itemView.findViewById(R.id.iv_play);
            videoLayout = itemView.findViewById(R.id.rl_video);
            readMoreLayout = itemView.findViewById(R.id.rlreadmore);

            // This listener lasts only until the row is bound, because onBindViewHolder sets a new
            // flag listener that opens the report dialog.
            flagIcon.setOnClickListener(v -> {
                Toast.makeText(likeIcon.getContext(), "Flag clicked", Toast.LENGTH_SHORT).show();
                Log.d("hello", "Element " + getAdapterPosition() + " clicked.");

            });
        }
    }

    /**
     * Same steps as showCommentDialog; news cards use this one and infographic cards the other.
     */
    public void showNewsDialog(News news, View view) {
        try {
            String newsId = news.getNewsid();
            CommentDialogFragment dialogFragment = new CommentDialogFragment();
            Bundle args = new Bundle();
            args.putString("newsId", newsId);
            dialogFragment.setArguments(args);
            dialogFragment.show(fragmentManager, "dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row for a native ad; its constructor is private, so only this adapter creates it.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder  {
        public LinearLayout nativeLayout;
        public Native nativeAd;

        private NativeAdViewHolder(View itemView) {
            super(itemView);
            nativeLayout = itemView.findViewById(R.id.linNative);
            nativeAd = itemView.findViewById(R.id.mNative);

        }
    }

    /**
     * Builds and shows the single-choice report dialog for a news id. The choices come in order
     * from the "report_json" preference, a JSON array of ReportData. The first choice starts
     * checked and its id is preselected, so SUBMIT without a tap reports it. SUBMIT sends action
     * "5" with the selected id and closes the dialog.
     */
    public final void showReportDialog(final String newsId) {
        AppConfigHelper config = AppConfigHelper.getInstance(context);
        List<ReportData> listOfReports = new ArrayList<>();
        String reportJson = config.preferences.getString("report_json", "");
        // An empty or missing preference leaves an empty list, which gives a dialog with no
        // choices.
        if (!TextUtils.isEmpty(reportJson)) {
            listOfReports = Arrays.asList(new Gson().fromJson(reportJson, ReportData[].class));
        }
        final String[] listItems = new String[listOfReports.size()];
        for (int i = 0; i < listOfReports.size(); i++) {
            listItems[i] = listOfReports.get(i).getText();
        }
        try {
            // Keeps the selection in step with checkedItem 0 below; without it, SUBMIT would send
            // whatever id an earlier dialog left.
            if (listOfReports.size() > 0) {
                selectedReportId = listOfReports.get(0).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A final copy is needed because the lambda captures it and listOfReports is reassigned
        // above.
        final List<ReportData> reports = listOfReports;
        ChoiceDialog.Params dialogParams = new ChoiceDialog.Params(null);
        dialogParams.context = context;
        dialogParams.style = ChoiceDialog.Style.ALERT;
        dialogParams.title = AppConfigHelper.getInstance(context).preferences.getString("reportTitle", "");
        dialogParams.items = listItems;
        dialogParams.checkedItem = 0;
        // which is the tapped index, the same as the report's index in reports, since listItems
        // was built in list order.
        dialogParams.itemListener = (dialog, which) -> selectedReportId = reports.get(which).getId();
        dialogParams.buttons.add(new ChoiceDialog.ActionButton(dialogParams.context, "SUBMIT", Color.parseColor("#FFFFFF"), Color.parseColor("#003c84"),
                ChoiceDialog.ButtonType.POSITIVE, ChoiceDialog.ButtonGravity.END, (dialog, position) -> {
                    sendNewsAction(newsId, "5", selectedReportId);
                    dialog.dismiss();
                }));
        ChoiceDialog reportDialog;
        // Nothing here sets theme, so it keeps the value Params starts with; a nonzero theme
        // selects the themed constructor.
        if (dialogParams.theme == 0) {
            reportDialog = new ChoiceDialog(dialogParams.context, null);
        } else {
            reportDialog = new ChoiceDialog(dialogParams.context, dialogParams.theme, null);
        }
        reportDialog.setOnDismissListener(dialogParams.dismissListener);
        reportDialog.params = dialogParams;
        reportDialog.show();
    }

    /**
     * Posts a news action: the common request params from AppUtils plus newsID and the type code,
     * with reportId added only when the type is "5". Callers here use "1" for play and card opens,
     * "2" for like, "3" for share, "4" for dislike and "5" for a submitted report. When offline
     * nothing is sent and nothing is shown.
     */
    public final void sendNewsAction(final String newsId, final String type, final String reportId) {
        if (AppUtils.getInstance().isConnected(FacebookSdk.getApplicationContext())) {
            // A new map is filled from the shared params, so the added keys do not go into the map
            // that getParams returned.
            HashMap<String, String> params = new HashMap<>(AppUtils.getInstance().getParams(context));
            params.put("newsID", newsId);
            params.put("type", type);
            if (type.equalsIgnoreCase("5")) {
                params.put("reportId", reportId);
            }
            new ApiRequestTask("https://feed-service.example/api-v1/EDR", params, true, new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    // Only a successful report rebinds every row, which shows the flag count
                    // raised by the flag click; other actions leave rows as they are.
                    if (type.equalsIgnoreCase("5")) {
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    // Errors are only printed; counts already raised on screen stay as they are.
                    System.out.println("ERROR" + errorCode);
                }
            }).execute();
        }
    }

    @Override
    public int getItemCount() {
        // Null loading entries are counted too, so the loading row takes a position.
        return this.newsList.size();
    }

    // 1-5: Taboola units, 101: native ad, 102: news, 103: infographic, 104: video, 105: loading
    @Override
    public int getItemViewType(int position) {
        // Checks run in order: null first, then a non-empty type, then the Taboola slot, then the
        // ad flag. For example, an entry with an empty type and taboolaDisplay "3" gives 3, and
        // one with type "video" gives 104, since the match ignores case.
        if (newsList.get(position) == null) {
            return 105;
        } else if (!TextUtils.isEmpty(newsList.get(position).getType())) {
            String type = newsList.get(position).getType();
            if (type.equalsIgnoreCase("Video")) {
                return 104;
            } else if (type.equalsIgnoreCase("InfoGraphics")) {
                return 103;
            } else {
                return 102;
            }
        } else {
            // Reached only for entries with an empty type, so getTaboolaDisplay must not return
            // null here or equalsIgnoreCase throws.
            if (newsList.get(position).getTaboolaDisplay().equalsIgnoreCase("1")) {
                return 1;
            } else if (newsList.get(position).getTaboolaDisplay().equalsIgnoreCase("2")) {
                return 2;
            } else if (newsList.get(position).getTaboolaDisplay().equalsIgnoreCase("3")) {
                return 3;
            } else if (newsList.get(position).getTaboolaDisplay().equalsIgnoreCase("4")) {
                return 4;
            } else if (newsList.get(position).getTaboolaDisplay().equalsIgnoreCase("5")) {
                return 5;
            } else {
                Log.d("###", String.valueOf(position) + newsList.get(position).isAdddisplay());
                // With an empty type and no Taboola slot, the ad flag makes the entry a native ad
                // row; otherwise it is a plain news card.
                if (newsList.get(position).isAdddisplay()) {
                    return 101;
                } else {
                    return 102;
                }
            }
        }
    }

    /**
     * Removes the last entry whatever it holds, so call this only while the null loading entry is
     * last; on an empty list it only refreshes.
     */
    public void removeLoadingItem() {
        if (newsList.size() > 0) {
            newsList.remove(newsList.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d("###", String.valueOf(viewType));
        RecyclerView.ViewHolder viewHolder;
        // Card clicks read this when bound views are clicked, so it must be set before binding.
        this.categoryManager = CategoryManager.getInstance(this.context);
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            // Taboola types wrap the unit itself as the row view instead of inflating a layout.
            case 1:
                return new TaboolaViewHolder(firstTaboolaUnit);
            case 2:
                return new TaboolaViewHolder(secondTaboolaUnit);
            case 3:
                return new TaboolaViewHolder(thirdTaboolaUnit);
            case 4:
                return new TaboolaViewHolder(fourthTaboolaUnit);
            case 5:
                return new TaboolaViewHolder(fifthTaboolaUnit);
            case 101:
                itemView = inflater.inflate(R.layout.mobfox_ads_card, viewGroup, false);
                Log.d("###", "AD_TYPE");
                viewHolder = new NativeAdViewHolder(itemView);
                break;
            // Video and plain news share the news_card layout; binding tells them apart by the
            // video URL, not the view type.
            case 102:
            case 104:
                return new NewsViewHolder(inflater.inflate(R.layout.news_card, viewGroup, false));
            case 103:
                return new InfographicsViewHolder(inflater.inflate(R.layout.info_card, viewGroup, false));
            case 105:
                return new LoadingViewHolder(inflater.inflate(R.layout.item_loading, viewGroup, false));
            // Unknown types fall back to a news card.
            default:
                return new NewsViewHolder(inflater.inflate(R.layout.news_card, viewGroup, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type comes from the holder, which was created for this position's getItemViewType
        // value.
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            // Ad rows are made visible and loadAd is called on every bind, including when a holder
            // is reused.
            case 101:
                ((NativeAdViewHolder) viewHolder).nativeLayout.setVisibility(View.VISIBLE);
                ((NativeAdViewHolder) viewHolder).nativeAd.setVisibility(View.VISIBLE);
                Log.d("###", "AD_TYPEBind");
                ((NativeAdViewHolder) viewHolder).nativeAd.loadAd();
                break;

            case 102:
            case 104:
                NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
                // The listeners below capture this News object, while most of them read the id
                // again from newsList by the holder's position at click time.
                News news = newsList.get(position);
                newsViewHolder.reporterNameText.setText(news.getReporterName());
                newsViewHolder.commentCountText.setText(news.getComment_count());
                newsViewHolder.headlineText.setText(Html.fromHtml(TextUtils.isEmpty(news.getDiscription()) ? "" : news.getDiscription()));
                newsViewHolder.viewCountText.setText(news.getViews());
                newsViewHolder.flagCountText.setText(news.getFlag_count());
                if (TextUtils.isEmpty(news.getVideo_url())) {
                    // A recycled video row loses its play icon, its image and its disabled card.
                    newsViewHolder.videoLayout.setVisibility(View.GONE);
                    newsViewHolder.playIcon.setVisibility(View.GONE);
                    newsViewHolder.readMoreText.setVisibility(View.VISIBLE);
                    newsViewHolder.cardView.setEnabled(true);
                    // The placeholder is set before loading, so a reused row does not keep the
                    // previous row's picture while the new one loads, or when this row has no
                    // image URL.
                    newsViewHolder.newsImage.setImageResource(R.drawable.no_news);
                    if (!TextUtils.isEmpty(news.getImage_url())) {
                        RequestCreator imageRequest = Picasso.get().load(news.getImage_url());
                        imageRequest.placeholder(R.drawable.no_news);
                        imageRequest.into(newsViewHolder.newsImage, null);
                    }
                } else {
                    // For video news the card is disabled only when an image URL is present; the
                    // play icon starts the video instead of a card click.
                    try {
                        if (!TextUtils.isEmpty(news.getImage_url())) {
                            RequestCreator imageRequest = Picasso.get().load(news.getImage_url());
                            imageRequest.placeholder(R.drawable.no_news);
                            imageRequest.into(newsViewHolder.newsImage, null);
                            newsViewHolder.cardView.setEnabled(false);
                        }
                        newsViewHolder.readMoreText.setVisibility(View.GONE);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    newsViewHolder.playIcon.setVisibility(View.VISIBLE);
                    newsViewHolder.playIcon.setOnClickListener(v -> {
                        try {
                            // The news id is saved under "newsId" in MY_PREFS_NAME first; if the
                            // view count is not a number, parseInt then throws, so the id stays
                            // saved but no action is sent and the player does not start.
                            SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                            editor.putString("newsId", newsList.get(newsViewHolder.getAdapterPosition()).getNewsid());
                            editor.apply();
                            // The shown count is the stored views plus one, so "120" shows 121
                            // while the model keeps "120".
                            int viewCount = Integer.parseInt(news.getViews());
                            sendNewsAction(newsList.get(newsViewHolder.getAdapterPosition()).getNewsid(), "1", "");
                            Intent intent = new Intent(context, VideoPlayerActivity.class);
                            newsViewHolder.viewCountText.setText(String.format("%d", ++viewCount));
                            intent.putExtra("video_url", news.getVideo_url());
                            context.startActivity(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
                try {
                    // A date that getTimeAgo cannot handle leaves the text this reused view
                    // already had.
                    newsViewHolder.timeAgoText.setText(AppUtils.getTimeAgo(context, news.getDatetime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newsViewHolder.shareCountText.setText(news.getShare_count());
                newsViewHolder.dislikesText.setText(news.getDislikes_count());
                newsViewHolder.headlineText.setText(Html.fromHtml(news.getHeadline().trim()));
                newsViewHolder.likesText.setText(news.getLikes());
                // The model's flag count is raised before the dialog opens, so it counts even when
                // no report is submitted; the text shows it only after the rebind that follows a
                // successful report.
                newsViewHolder.flagIcon.setOnClickListener(v -> {
                    int flagCount = Integer.parseInt(news.getFlag_count()) + 1;
                    news.setFlag_count(String.valueOf(flagCount));
                    try {
                        showReportDialog(newsList.get(newsViewHolder.getAdapterPosition()).getNewsid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Shows one more share, hands sharing to AppUtils.shareNews, then reports action
                // "3"; a non-numeric share count stops the click before sharing.
                newsViewHolder.shareIcon.setOnClickListener(v -> {
                    try {
                        int shareCount = Integer.parseInt(news.getShare_count()) + 1;
                        newsViewHolder.shareCountText.setText(String.valueOf(shareCount));
                        AppUtils.getInstance().shareNews(context, news.getHeadline(), news.getNewsid());
                        sendNewsAction(newsList.get(newsViewHolder.getAdapterPosition()).getNewsid(), "3", "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // The count is parsed outside the try, so a non-numeric value throws from the
                // click. The model is not changed, so each tap shows the stored value plus one.
                newsViewHolder.likeIcon.setOnClickListener(v -> {
                    int likeCount = Integer.parseInt(news.getLikes());
                    likeCount++;
                    newsViewHolder.likesText.setText(String.valueOf(likeCount));
                    try {
                        sendNewsAction(newsList.get(newsViewHolder.getAdapterPosition()).getNewsid(), "2", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
                // Same steps as the like click, using the dislike count and action "4".
                newsViewHolder.dislikeIcon.setOnClickListener(v -> {
                    int dislikeCount = Integer.parseInt(news.getDislikes_count());
                    dislikeCount++;
                    newsViewHolder.dislikesText.setText(String.valueOf(dislikeCount));
                    try {
                        sendNewsAction(newsList.get(newsViewHolder.getAdapterPosition()).getNewsid(), "4", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Cards without an image URL ignore clicks. Otherwise action "1" is sent and the
                // news opens according to openAction, compared without case: "App" in
                // ReadMoreActivity, "Browser" in an outside browser, and anything else in
                // WebViewActivity. getOpenAction must not return null here.
                newsViewHolder.cardView.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(news.getImage_url())) {
                        try {
                            sendNewsAction(newsList.get(newsViewHolder.getAdapterPosition()).getNewsid(), "1", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent;
                        if (news.getOpenAction().equalsIgnoreCase("App")) {
                            intent = ReadMoreActivity.newIntent(context, news.getNewsid(), news.getHeadline(), news.getImage_url(),
                                    news.getDiscription(), news.getDetailed_news_url(), news.getAudiourl(), categoryManager.getCategory(), news.getAggregator());
                            intent.putExtra("Lnewsid", news.getNewsid());
                            intent.putExtra("catagory", categoryManager.getCategory());
                        } else if (news.getOpenAction().equalsIgnoreCase("Browser")) {
                            String detailedNewsUrl = news.getDetailed_news_url();
                            // Returns with nothing opened, although action "1" was already sent
                            // above.
                            if (TextUtils.isEmpty(detailedNewsUrl)) {
                                return;
                            }
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(news.getDetailed_news_url()));
                        } else {
                            // Each news field goes as an extra under its own key; the aggregator
                            // value goes under the key "false".
                            intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("key_url", news.getDetailed_news_url());
                            intent.putExtra("key_share", true);
                            intent.putExtra("newsId", news.getNewsid());
                            intent.putExtra("headline", news.getHeadline());
                            intent.putExtra("image_url", news.getImage_url());
                            intent.putExtra("discription", news.getDiscription());
                            intent.putExtra("detailed_news_url", news.getDetailed_news_url());
                            intent.putExtra("promoAction", news.getAudiourl());
                            intent.putExtra("category", categoryManager.getCategory());
                            intent.putExtra("false", news.getAggregator());
                        }
                        context.startActivity(intent);
                    }
                });
                newsViewHolder.commentIcon.setOnClickListener(v -> showNewsDialog(news, v));
                // The star opens the rating dialog of the NewsFragment showing the card.
                newsViewHolder.starIcon.setOnClickListener(v -> {
                    // Any other owning fragment makes the click do nothing.
                    Fragment owner = FragmentManager.findFragment(v);
                    if (owner instanceof NewsFragment) {
                        ((NewsFragment) owner).showRatingDialog(news.getNewsid());
                    }
                });
                // ACTIVE and DEACTIVE each get their own color, and any other non-empty status
                // gets the pending color; an empty status hides the label.
                if (!TextUtils.isEmpty(news.getStatus())) {
                    int statusColor;
                    if (news.getStatus().equalsIgnoreCase("ACTIVE")) {
                        statusColor = context.getResources().getColor(R.color.status_active);
                    } else if (news.getStatus().equalsIgnoreCase("DEACTIVE")) {
                        statusColor = context.getResources().getColor(R.color.status_deactive);
                    } else {
                        statusColor = context.getResources().getColor(R.color.status_pending);
                    }
                    newsViewHolder.statusText.setTextColor(statusColor);
                    newsViewHolder.statusText.setText(news.getStatus());
                    newsViewHolder.statusText.setVisibility(View.VISIBLE);
                } else {
                    newsViewHolder.statusText.setVisibility(View.GONE);
                }
                // Skipped when restricted, so the icon row keeps the visibility it was inflated
                // with or last given.
                if (!isRestricted) {
                    if (!TextUtils.isEmpty(news.getStatus()) && news.getStatus().equalsIgnoreCase("ACTIVE")) {
                        newsViewHolder.iconsLayout.setVisibility(View.VISIBLE);
                    } else {
                        newsViewHolder.iconsLayout.setVisibility(View.GONE);
                    }
                }
                // Opens a NewsFragment for the creator's profile in place of R.id.container, with
                // the reporter flag under the key "false". The view's context must be a
                // FragmentActivity, or the cast throws.
                newsViewHolder.categoryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Fragment newsFragment = new NewsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("profileId", news.getCreaterId());
                        bundle.putBoolean("false", news.isReporter());
                        newsFragment.setArguments(bundle);
                        FragmentManager supportFragmentManager = ((FragmentActivity) v.getContext()).getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.replace(R.id.container, newsFragment);
                        transaction.commit();
                    }
                });
                break;

            case 103:
                InfographicsViewHolder infographicsViewHolder = (InfographicsViewHolder) viewHolder;
                News infographicNews = newsList.get(position);
                infographicsViewHolder.commentCountText.setText(infographicNews.getComment_count());
                infographicsViewHolder.shareCountText.setText(infographicNews.getShare_count());
                infographicsViewHolder.flagCountText.setText(infographicNews.getFlag_count());
                // Without an image URL, the image and the card's enabled state stay as the reused
                // holder had them.
                if (!TextUtils.isEmpty(infographicNews.getImage_url())) {
                    RequestCreator imageRequest = Picasso.get().load(infographicNews.getImage_url());
                    imageRequest.placeholder(R.drawable.no_news);
                    imageRequest.into(infographicsViewHolder.newsImage, null);
                    infographicsViewHolder.cardView.setEnabled(true);
                }
                if (!TextUtils.isEmpty(infographicNews.getHeadline())) {
                    infographicsViewHolder.headlineText.setText(Html.fromHtml(infographicNews.getHeadline().trim()));
                    infographicsViewHolder.headlineText.setVisibility(View.VISIBLE);
                } else {
                    infographicsViewHolder.headlineText.setVisibility(View.GONE);
                }
                // "dark" images get white text and any other non-empty type black; an empty type
                // keeps the color last set on this holder.
                if (!TextUtils.isEmpty(infographicNews.getImageType())) {
                    int color = context.getResources().getColor(R.color.black);
                    if (infographicNews.getImageType().equalsIgnoreCase("dark")) {
                        color = context.getResources().getColor(R.color.white);
                    }
                    infographicsViewHolder.headlineText.setTextColor(color);
                }
                try {
                    infographicsViewHolder.timeAgoText.setText(AppUtils.getTimeAgo(context, infographicNews.getDatetime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same flag handling as on news cards.
                infographicsViewHolder.flagIcon.setOnClickListener(v -> {
                    int flagCount = Integer.parseInt(infographicNews.getFlag_count()) + 1;
                    infographicNews.setFlag_count(String.valueOf(flagCount));
                    try {
                        showReportDialog(newsList.get(infographicsViewHolder.getAdapterPosition()).getNewsid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Shares the rendered card as an image rather than as a link.
                infographicsViewHolder.shareIcon.setOnClickListener(v -> shareNewsImage(infographicNews, infographicsViewHolder, v));
                infographicsViewHolder.commentIcon.setOnClickListener(v -> showCommentDialog(infographicNews, v));
                break;

            // Loading and Taboola rows need no binding.
            default:
                break;
        }
    }

    /**
     * Row for a null entry, the loading indicator; nothing is bound to it.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the views of an info_card row; infographicsLayout is the view rendered to a bitmap
     * when the card is shared.
     */
    public static class InfographicsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout infographicsLayout;
        public RelativeLayout readMoreLayout;
        public TextView timeAgoText;
        public TextView commentCountText;
        public TextView shareCountText;
        public TextView flagCountText;
        public TextView headlineText;
        public CardView cardView;
        public ImageView newsImage;
        public ImageView shareIcon;
        public ImageView commentIcon;
        public ImageView flagIcon;

        public InfographicsViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            infographicsLayout = itemView.findViewById(R.id.infographics_layout);
            headlineText = itemView.findViewById(R.id.tvnewsheadline);
            timeAgoText = itemView.findViewById(R.id.tv_newsheadlinesago);
            shareCountText = itemView.findViewById(R.id.tvshare);
            commentCountText = itemView.findViewById(R.id.tv_comment);
            flagCountText = itemView.findViewById(R.id.tvflag);
            newsImage = itemView.findViewById(R.id.imagenews);
            shareIcon = itemView.findViewById(R.id.ivshare);
            commentIcon = itemView.findViewById(R.id.ivcomment);
            flagIcon = itemView.findViewById(R.id.ivflag);
            readMoreLayout = itemView.findViewById(R.id.rlreadmore);
        }
    }

    /**
     * Starts with an empty list for the caller to fill and keeps the five Taboola units for view
     * types 1 to 5.
     */
    public NewsAdapter(Context context, boolean isEdrRestricted, String profileId, TBLClassicUnit first, TBLClassicUnit second, TBLClassicUnit third, TBLClassicUnit fourth, TBLClassicUnit fifth) {
        this.context = context;
        this.isRestricted = isEdrRestricted;
        this.newsList = new ArrayList<>();
        this.firstTaboolaUnit = first;
        this.secondTaboolaUnit = second;
        this.thirdTaboolaUnit = third;
        this.fourthTaboolaUnit = fourth;
        this.fifthTaboolaUnit = fifth;
    }

    /**
     * A list of recommended news, shown as news cards with the fields a recommended item has.
     * There are no Taboola rows.
     */
    public NewsAdapter(List<MoreNewsResponse> items, Context context) {
        // Chains to the main constructor with no restriction and no units, then turns each item
        // into a News with its id as a String, so id 57 becomes "57". Only the fields set below
        // are filled.
        this(context, false, "", null, null, null, null, null);
        for (MoreNewsResponse item : items) {
            News news = new News();
            news.setNewsid(String.valueOf(item.getNewsid()));
            news.setHeadline(item.getHeadline());
            news.setType(item.getType());
            news.setImage_url(item.getImageUrl());
            news.setDatetime(item.getDatetime());
            news.setDetailed_news_url(item.getNewsUrl());
            newsList.add(news);
        }
    }

    /**
     * Wraps a ready view, which is the Taboola unit handed in by onCreateViewHolder.
     */
    public  static class TaboolaViewHolder extends RecyclerView.ViewHolder {
        public TaboolaViewHolder(View itemView) {
            super(itemView);
        }
    }
}
