/*
 * Small helpers: an English date string, and the translation languages on offer, built from one
 * flat table of code and name pairs.
 */
package noval.reader.lfive.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ThisUtils {
    /** The day in English, e.g. "Mar 05, 2024". */
    public static String changePerfiYMDtoEn(Date date) {
        // Locale.ENGLISH keeps the month abbreviation in English whatever the device language is;
        // a new formatter is made on each call.
        return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(date);
    }

    /** A language of Baidu's translate API: its code and the name shown. */
    public static class LanguageModel {
        public final String code;
        public final String title;

        public LanguageModel(String code, String title) {
            this.code = code;
            this.title = title;
        }
    }

    /**
     * Entries alternate code and display name, so the length must stay even; the 32 entries give
     * 16 languages.
     */
    private static final String[] LANGUAGES = {"zh", "中文", "en", "英语", "jp", "日语", "kor", "韩语",
            "fra", "法语", "spa", "西班牙语", "de", "德语", "ru", "俄语", "pt", "葡萄牙语", "it", "意大利语",
            "th", "泰语", "ara", "阿拉伯语", "vie", "越南语", "cht", "繁体中文", "yue", "粤语", "wyw", "文言文"};

    /** Source languages: automatic detection first. */
    public static List<LanguageModel> getModel1() {
        List<LanguageModel> list = new ArrayList<>();
        // Putting auto first shifts every index by one: position i here is position i - 1 in
        // getModel2.
        list.add(new LanguageModel("auto", "自动检测"));
        list.addAll(getModel2());
        return list;
    }

    /** Target languages. */
    public static List<LanguageModel> getModel2() {
        List<LanguageModel> list = new ArrayList<>();
        for (int i = 0; i < LANGUAGES.length; i += 2) {
            list.add(new LanguageModel(LANGUAGES[i], LANGUAGES[i + 1]));
        }
        return list;
    }
}
