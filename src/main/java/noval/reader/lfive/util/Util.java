package noval.reader.lfive.util;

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
}
