package noval.reader.lfive.util;

import java.util.ArrayList;
import java.util.List;

public class Util {
    private static final String[] HIDDEN_WORDS = {"色情", "赌博", "毒品", "枪支", "暴恐", "反动"};

    /** True when the text holds a sensitive word. */
    public static boolean isHidden(String text) {
        for (String word : HIDDEN_WORDS) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** Cat clips: names of assets voice/<name>.mp3. */
    public static List<String> getData() {
        return clips("cat_");
    }

    /** Dog clips: names of assets voice/<name>.mp3. */
    public static List<String> getgData() {
        return clips("dog_");
    }

    private static List<String> clips(String prefix) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 15; i++) {
            names.add(prefix + i);
        }
        return names;
    }
}
