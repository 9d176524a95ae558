/*
 * Stand-in for the dialog library's dialog (the library is not served): a real dialog showing the
 * title, the single-choice items and the buttons of its params, as NewsAdapter's report dialog
 * sets them.
 */
package dialog;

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

public class ChoiceDialog extends Dialog {
    /** What the dialog shows; set before show(). */
    public Params params;

    public ChoiceDialog(Context context, DialogInterface.OnCancelListener onCancel) {
        this(context, 0, onCancel);
    }

    public ChoiceDialog(Context context, int theme, DialogInterface.OnCancelListener onCancel) {
        super(context, theme);
        setOnCancelListener(onCancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Params params = this.params;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setId(android.R.id.title);
        title.setText(params.title);
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 16);
        root.addView(title);
        ListView items = new ListView(getContext());
        items.setId(android.R.id.list);
        items.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        items.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, params.items));
        if (params.checkedItem >= 0 && params.checkedItem < params.items.length) {
            items.setItemChecked(params.checkedItem, true);
        }
        items.setOnItemClickListener((parent, view, position, id) -> {
            if (params.itemListener != null) {
                params.itemListener.onClick(this, position);
            }
        });
        root.addView(items, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < params.buttons.size(); i++) {
            ActionButton button = params.buttons.get(i);
            Button view = new Button(button.context);
            if (button.type == ButtonType.POSITIVE) {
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
    public enum Style {
        ALERT
    }

    /** A button's role. */
    public enum ButtonType {
        POSITIVE
    }

    /** A button's place in its row. */
    public enum ButtonGravity {
        END
    }

    /** A button: text, colours, role, place and what a click does. */
    public static class ActionButton {
        public final Context context;
        public final CharSequence text;
        public final int textColor;
        public final int backgroundColor;
        public final ButtonType type;
        public final ButtonGravity gravity;
        public final DialogInterface.OnClickListener listener;

        public ActionButton(Context context, CharSequence text, int textColor, int backgroundColor, ButtonType type, ButtonGravity gravity,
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
     * What the dialog shows, and its theme (0 = default) and dismiss listener.
     */
    public static class Params {
        public Context context;
        public Style style = Style.ALERT;
        public CharSequence title = "";
        public String[] items = new String[0];
        public int checkedItem = -1;
        public DialogInterface.OnClickListener itemListener;
        public final List<ActionButton> buttons = new ArrayList<>();
        public int theme;
        public DialogInterface.OnDismissListener dismissListener;

        public Params(Context context) {
            this.context = context;
        }
    }
}
