/*
 * Grid adapter that passes the context and item list to BaseNewsAdapter and keeps a reference to
 * the owning MoreFragment.
 */
package app.news.ui;

import android.content.Context;

import app.news.list.BaseNewsAdapter;

import java.util.ArrayList;

public class MoreGridAdapter extends BaseNewsAdapter {

    public final MoreFragment  moreFragment;

    public MoreGridAdapter(MoreFragment moreFragment, Context context, ArrayList moreGridResponse) {
        super(context, moreGridResponse);
        this.moreFragment = moreFragment;
    }


}
