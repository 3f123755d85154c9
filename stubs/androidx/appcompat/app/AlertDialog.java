// Stand-in for androidx.appcompat.app.AlertDialog (AndroidX is not served here): a platform AlertDialog,
// set up by the Builder through the dialog's own setters.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Consumer<AlertDialog>> steps = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        private Builder then(Consumer<AlertDialog> step) {
            steps.add(step);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            return then(d -> d.setTitle(title));
        }

        public Builder setMessage(CharSequence message) {
            return then(d -> d.setMessage(message));
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            return then(d -> d.setButton(BUTTON_POSITIVE, text, listener));
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            return then(d -> d.setButton(BUTTON_NEGATIVE, text, listener));
        }

        public Builder setCancelable(boolean cancelable) {
            return then(d -> d.setCancelable(cancelable));
        }

        /** A list of items; a tap tells the listener the item's index and closes the dialog. */
        public Builder setItems(CharSequence[] items, OnClickListener listener) {
            return then(d -> {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener((parent, view, position, id) -> {
                    listener.onClick(d, position);
                    d.dismiss();
                });
                // Because the list goes in as a custom view, the dialog's getListView() gives null
                // here, unlike AndroidX, where it returns the item list.
                d.setView(list);
            });
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            for (Consumer<AlertDialog> step : steps) step.accept(dialog);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
