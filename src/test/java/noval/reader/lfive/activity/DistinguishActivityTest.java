/*
 * Checks the recognition screen end to end. A picture with known words is drawn and saved to a
 * temporary PNG, a local OCR server is started and its properties are set, and then the activity
 * is opened on the file's path. The test waits for the text field to fill and expects exactly the
 * drawn words.
 */
package noval.reader.lfive.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import server.BaiduOcrServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DistinguishActivityTest {
    @Test
    public void showsTheTextRecognisedInThePicture() throws Exception {
        TestSupport.resetAds();
        // NATIVE graphics mode makes the canvas really paint pixels, so the saved PNG holds the
        // words rather than a blank image.
        Bitmap page = Bitmap.createBitmap(900, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(90);
        canvas.drawText("OPEN BOOK", 40, 150, paint);
        File file = File.createTempFile("page", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaiduOcrServer server = new BaiduOcrServer();
        server.setProperties();
        // The server is stopped in finally, so a failed assertion or a timeout in idleUntil does
        // not leave it running for later tests.
        try {
            DistinguishActivity activity = Robolectric.buildActivity(DistinguishActivity.class,
                    new Intent().putExtra("PicturePath", file.getPath())).setup().get();
            EditText text = activity.findViewById(R.id.et_distinguish);
            // Waiting for any text first means the exact comparison below runs only once
            // recognition has written to the field.
            TestSupport.idleUntil(() -> text.length() > 0);
            assertEquals("OPEN BOOK", text.getText().toString());
        } finally {
            server.stop();
        }
    }
}
