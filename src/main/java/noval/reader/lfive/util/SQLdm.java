/*
 * Serves rows of the bundled book database as DataModel lists. Each query opens the database,
 * reads every matching row into memory and closes it again. When no copy exists yet, open first
 * copies assets/book.db into the app's database folder; later calls reuse that copy.
 */
package noval.reader.lfive.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import noval.reader.lfive.App;
import noval.reader.lfive.entity.DataModel;

/** The book data shipped in assets/book.db, copied to the app's database folder on first use. */
public class SQLdm {
    private static final String NAME = "book.db";

    public static List<DataModel> queryBookData() {
        return query("select * from book order by id", null);
    }

    public static List<DataModel> queryBookType(String type1, String type2) {
        // The values are bound arguments, so quotes in a key still match literally; the pairs come
        // from BtnModel.getNovelType, such as 男生 with 玄幻.
        return query("select * from book where type1 = ? and type2 = ? order by id", new String[]{type1, type2});
    }

    private static List<DataModel> query(String sql, String[] args) {
        List<DataModel> list = new ArrayList<>();
        // Both the cursor and the database close when the block ends, so each row's strings are
        // copied into a DataModel before that; a missing column makes getColumnIndexOrThrow throw.
        try (SQLiteDatabase db = open(); Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(new DataModel(c.getString(c.getColumnIndexOrThrow("title")), c.getString(c.getColumnIndexOrThrow("img")),
                        c.getString(c.getColumnIndexOrThrow("author")), c.getString(c.getColumnIndexOrThrow("type1")),
                        c.getString(c.getColumnIndexOrThrow("type2")), c.getString(c.getColumnIndexOrThrow("intro")),
                        c.getString(c.getColumnIndexOrThrow("content"))));
            }
        }
        return list;
    }

    /**
     * synchronized so two first queries cannot copy the asset into the same file at once.
     */
    private static synchronized SQLiteDatabase open() {
        Context context = App.getContext();
        File file = context.getDatabasePath(NAME);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(NAME); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // Removes a half-written copy, which would otherwise exist, skip the copy next
                // time and be opened as a broken database.
                file.delete();
                throw new IllegalStateException("book data not copied", e);
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
