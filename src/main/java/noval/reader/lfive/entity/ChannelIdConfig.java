package noval.reader.lfive.entity;

import noval.reader.lfive.App;
import noval.reader.lfive.R;

/** The market channel the app is shipped on, sent to the config server. */
public class ChannelIdConfig {
    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
