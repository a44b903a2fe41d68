/*
 * Lists DocumentModel entries in item_local rows, choosing a file-kind icon from the item's
 * numeric type and showing its title beside it; no list is passed at construction.
 */
package noval.reader.lfive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DocumentModel;

public class LocalAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {
    public LocalAdapter() {
        super(R.layout.item_local);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentModel item) {
        int img = R.mipmap.cell_doc;
        // Type codes map as 0 doc, 1 ppt, 2 xls, 3 txt, 4 pdf and 5 exe. Any other value keeps the
        // cell_doc default set above, so type 7 shows the doc icon.
        switch (item.getType()) {
            case 0:
                img = R.mipmap.cell_doc;
                break;
            case 1:
                img = R.mipmap.cell_ppt;
                break;
            case 2:
                img = R.mipmap.cell_xls;
                break;
            case 3:
                img = R.mipmap.cell_txt;
                break;
            case 4:
                img = R.mipmap.cell_pdf;
                break;
            case 5:
                img = R.mipmap.cell_exe;
                break;
        }
        helper.setImageResource(R.id.img, img);
        helper.setText(R.id.title, item.getTitle());
    }
}
