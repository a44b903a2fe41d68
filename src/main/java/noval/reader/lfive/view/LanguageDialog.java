/*
 * Shows language names in a plain list dialog and reports the index of the tapped row.
 */
package noval.reader.lfive.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import noval.reader.lfive.util.ThisUtils;

/** A list of languages; a tap hands the index to the listener, which dismisses the dialog itself. */
public class LanguageDialog extends Dialog {
    public LanguageDialog(Activity activity) {
        super(activity);
        setTitle("选择语言");
    }

    /**
     * Each call replaces the content with a new list, and a row's position is its index in items,
     * so callers look the code up there; position 0 of getModel1 is auto.
     */
    public LanguageDialog addItems(List<ThisUtils.LanguageModel> items, DialogInterface.OnClickListener listener) {
        List<String> titles = new ArrayList<>();
        for (ThisUtils.LanguageModel item : items) {
            titles.add(item.title);
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        // Nothing here dismisses the dialog; the listener must do that.
        list.setOnItemClickListener((parent, view, position, id) -> listener.onClick(this, position));
        setContentView(list);
        return this;
    }
}
