/*
 * Runs a tile-swap puzzle. build cuts the bitmap into a shuffled grid of ImageView children,
 * onPiece swaps two children's places in the child list, and onMeasure and onLayout put child i in
 * grid cell i. Setting the bitmap or the level rebuilds everything and clears the selection and
 * the finished state.
 */
package noval.reader.lfive.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picture puzzle: the bitmap cut into level x level pieces, shown shuffled. Tap a piece, then
 * another, and the two change places. Child i is the piece at cell i (row-major); its tag is the
 * cell it belongs in. When every piece is home the listener hears it once and the pieces lock.
 */
public class GameView extends ViewGroup {
    private Bitmap mBitmap;
    private int level = 3;
    private View selected;
    private boolean finished;
    private OnFinishListener onFinishListener;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        build();
    }

    public void setLevel(int level) {
        this.level = level;
        build();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    private void build() {
        removeAllViews();
        selected = null;
        finished = false;
        if (mBitmap == null || level < 1) {
            return;
        }
        // Integer division drops the remainder: a 301 by 200 bitmap at level 3 gives 100 by 66
        // pieces, leaving one column and two rows of pixels out.
        int w = mBitmap.getWidth() / level, h = mBitmap.getHeight() / level;
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < level * level; i++) {
            order.add(i);
        }
        // Any order is reachable by swaps; only the solved one is skipped.
        while (order.size() > 1 && isHome(order)) {
            Collections.shuffle(order);
        }
        for (int home : order) {
            ImageView piece = new ImageView(getContext());
            piece.setScaleType(ImageView.ScaleType.FIT_XY);
            // Crops the piece's home cell: at level 3, home 5 is column 5 % 3 = 2 and row 5 / 3 =
            // 1, so the crop starts at (2w, h).
            piece.setImageBitmap(Bitmap.createBitmap(mBitmap, home % level * w, home / level * h, w, h));
            // The tag keeps the home cell so the solved check can compare it with the child's
            // current index.
            piece.setTag(home);
            piece.setOnClickListener(this::onPiece);
            addView(piece);
        }
    }

    private static boolean isHome(List<Integer> order) {
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i) != i) {
                return false;
            }
        }
        return true;
    }

    private void onPiece(View piece) {
        if (finished) {
            return;
        }
        // A first tap selects and dims a piece and a second tap on the same piece deselects it;
        // only a tap on another piece goes on to the swap.
        if (selected == null || selected == piece) {
            selected = selected == null ? piece : null;
            piece.setAlpha(selected == null ? 1f : 0.5f);
            return;
        }
        selected.setAlpha(1f);
        int a = Math.min(indexOfChild(selected), indexOfChild(piece));
        int b = Math.max(indexOfChild(selected), indexOfChild(piece));
        selected = null;
        View va = getChildAt(a), vb = getChildAt(b);
        // The higher index is detached first so the lower index still points at the same child;
        // attaching vb at a then restores the count, so b is valid again for va.
        detachViewFromParent(b);
        detachViewFromParent(a);
        attachViewToParent(vb, a, vb.getLayoutParams());
        attachViewToParent(va, b, va.getLayoutParams());
        // onLayout places children by index, so the swap only shows after a new layout pass.
        requestLayout();
        invalidate();
        for (int i = 0; i < getChildCount(); i++) {
            if ((int) getChildAt(i).getTag() != i) {
                return;
            }
        }
        // Set before notifying so later taps are ignored and the listener fires only once per
        // build.
        finished = true;
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the bitmap's aspect ratio: a 300 by 200 bitmap at a width of 900 asks for
        // 600, and if only 500 is allowed the width drops to 750.
        int height = mBitmap == null ? 0 : width * mBitmap.getHeight() / mBitmap.getWidth();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > MeasureSpec.getSize(heightMeasureSpec)) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            width = height * mBitmap.getWidth() / mBitmap.getHeight();
        }
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / level, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / level, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Cell i sits at column i % level and row i / level, in the parent's own coordinates.
            int x = i % level * child.getMeasuredWidth(), y = i / level * child.getMeasuredHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
