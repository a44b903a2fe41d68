package noval.reader.lfive.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView whose image level can be read back (Kotlin's imageLevel property). */
public class LevelImageView extends AppCompatImageView {
    private int imageLevel;

    public LevelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getImageLevel() {
        return imageLevel;
    }

    @Override
    public void setImageLevel(int level) {
        imageLevel = level;
        super.setImageLevel(level);
    }
}
