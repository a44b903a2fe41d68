/*
 * Opens a text file in a paged NurReaderView, with the Intent's title in the top bar and two
 * banner ads. startActivity() puts the path and title extras, and init() reads them and builds a
 * ReaderBuilder whose getData() reads the whole file as text. The activity registers itself as the
 * page-change listener, so onChange() runs on each page change.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.nurmemet.readbook.buidler.ReaderBuilder;
import com.nurmemet.readbook.myInreface.OnChangeListener;
import com.nurmemet.readbook.utils.FileUtils;
import com.nurmemet.readbook.utils.NurReaderController;
import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;

public class TurnBookActivity extends AdActivity implements OnChangeListener {

  @BindView(R.id.nurReaderView)
  NurReaderView nurReaderView;
  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;
  @BindView(com.uinyu.eahlh.ze.R.id.bannerView)
  ViewGroup bannerView;

  public static void startActivity(Context context, String title, String path) {
    context.startActivity(new Intent(context, TurnBookActivity.class)
        .putExtra("path", path).putExtra("title", title));
  }

  @Override
  protected void init() {
    String title = getIntent().getStringExtra("title");
    topbar.setTitle(title);
    topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Declared final so that the anonymous builder below can capture it.
    final String path = getIntent().getStringExtra("path");
    // The anonymous subclass supplies the content: the text comes from the file at path, and the
    // title inside the reader is empty.
    ReaderBuilder builder = new ReaderBuilder(TurnBookActivity.this) {
      @Override
      public String getData() {
        return FileUtils.readTxt(path);
      }

      @Override
      public String getTitle() {
        return "";
      }
    };
    builder.setController(new NurReaderController(TurnBookActivity.this));
    builder.setStackFromEnd(false);
    nurReaderView.init(builder);
    nurReaderView.setmPageChangeListeners(this);

    showSecondPageAd_TwoBanner(bannerView, findViewById(com.uinyu.eahlh.ze.R.id.bannerView2));
  }

  @Override
  public void onChange(int currentPage, int totalPage, float progress) {
    // Logs the new page number on each page change.
    Log.i("8899", "onChange: " + currentPage);
    getIntent().getLongExtra("id", 0L);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_turn_book;
  }
}
