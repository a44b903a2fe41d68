/*
 * Mirrors the JSON reply: code is the reply's status number and obj.pageUrl the policy page's
 * address.
 */
package noval.reader.lfive.entity;

/** The config server's answer to api/getPolicyInfo. */
public class PolicyInfoModel {
    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
