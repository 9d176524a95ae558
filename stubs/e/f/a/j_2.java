/*
 * Stand-in for the dialog library's dialog (the library is not served): a real dialog showing the
 * title, the single-choice items and the buttons of its params, as NewsAdapter's report dialog
 * sets them.
 */
package e.f.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class j_2 extends Dialog {
    /** What the dialog shows; set before show(). */
    public e_2 b;

    public j_2(Context context, DialogInterface.OnCancelListener onCancel) {
        this(context, 0, onCancel);
    }

    public j_2(Context context, int theme, DialogInterface.OnCancelListener onCancel) {
        super(context, theme);
        setOnCancelListener(onCancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e_2 params = this.b;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setId(android.R.id.title);
        title.setText(params.g);
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 16);
        root.addView(title);
        ListView items = new ListView(getContext());
        items.setId(android.R.id.list);
        items.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        items.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, params.y));
        if (params.A >= 0 && params.A < params.y.length) {
            items.setItemChecked(params.A, true);
        }
        items.setOnItemClickListener((parent, view, position, id) -> {
            if (params.C != null) {
                params.C.onClick(this, position);
            }
        });
        root.addView(items, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < params.t.size(); i++) {
            j_2.b button = params.t.get(i);
            Button view = new Button(button.context);
            if (button.type == c.POSITIVE) {
                view.setId(android.R.id.button1);
            }
            view.setText(button.text);
            view.setTextColor(button.textColor);
            view.setBackgroundColor(button.backgroundColor);
            final int position = i;
            view.setOnClickListener(v -> button.listener.onClick(this, position));
            buttons.addView(view);
        }
        root.addView(buttons);
        setContentView(root);
    }

    /** The dialog's look; only ALERT (a centred dialog) is used. */
    public enum d {
        ALERT
    }

    /** A button's role. */
    public enum c {
        POSITIVE
    }

    /** A button's place in its row. */
    public enum a {
        END
    }

    /** A button: text, colours, role, place and what a click does. */
    public static class b {
        public final Context context;
        public final CharSequence text;
        public final int textColor;
        public final int backgroundColor;
        public final c type;
        public final a gravity;
        public final DialogInterface.OnClickListener listener;

        public b(Context context, CharSequence text, int textColor, int backgroundColor, c type, a gravity,
                 DialogInterface.OnClickListener listener) {
            this.context = context;
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.type = type;
            this.gravity = gravity;
            this.listener = listener;
        }
    }

    /**
     * The params: context a, look m, title g, items y, checked item A, item listener C, buttons t,
     * theme i (0 = default) and dismiss listener u.
     */
    public static class e_2 {
        public Context a;
        public d m = d.ALERT;
        public CharSequence g = "";
        public String[] y = new String[0];
        public int A = -1;
        public DialogInterface.OnClickListener C;
        public final List<j_2.b> t = new ArrayList<>();
        public int i;
        public DialogInterface.OnDismissListener u;

        public e_2(Context context) {
            this.a = context;
        }
    }
}
