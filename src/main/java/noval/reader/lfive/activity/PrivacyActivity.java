/*
 * Shows either the privacy policy or the user agreement in a WebView. init reads the "type" extra,
 * enables JavaScript and installs a WebViewClient. After each page finishes loading, that client
 * calls the page's setCompany and textModify functions with string resources. The matching getter
 * then posts to api/getPolicyInfo: a response with code 200 loads the server page under
 * App.baseUrl, while any other code or an error loads the bundled asset for that document. A
 * loading indicator is shown before each request and hidden on error or completion.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import noval.reader.lfive.App;
import noval.reader.lfive.R;
import noval.reader.lfive.base.BaseActivity;
import noval.reader.lfive.entity.ChannelIdConfig;
import noval.reader.lfive.entity.PolicyInfoModel;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Pass ShowPolicy or ShowUserAgreement as type; init treats every value other than ShowPolicy
     * as the user agreement.
     */
    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public final static int ShowPolicy = 0;
    public final static int ShowUserAgreement = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra("type", ShowPolicy);
        // JavaScript must be enabled for the evaluateJavascript calls below to run the page's
        // functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, the local fallback pages included. The string
                // resource is inserted between single quotes in the script, and the returned value
                // is ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });


        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicyInfo();
        } else {
            topBar.setTitle("用户协议");
            getUserRule();
        }

        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
    }

    private void getUserRule() {
        showLoading("加载中...");
        // Uses the same request as getPolicyInfo; it differs only in the umengid value and in the
        // asset loaded as a fallback.
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.uinyu.eahlh.ze.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);

                        // Code 200 means the response carries a page path, which is appended to
                        // App.baseUrl after "m/". For example, a pageUrl of "a.html" loads
                        // App.baseUrl + "m/a.html".
                        if (policyInfoModel.getCode() == 200) {
                            webView.loadUrl(App.baseUrl + "m/" + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        hideLoading();

                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    private void getPolicyInfo() {

        showLoading("加载中...");
        // RxLife.toMain delivers these callbacks on the main thread, which the WebView calls need,
        // and ties the request to this activity's lifecycle.
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.uinyu.eahlh.ze")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);

                        if (policyInfoModel.getCode() == 200) {
                            webView.loadUrl(App.baseUrl + "m/" + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        // Hidden here because onComplete will not follow an error.
                        hideLoading();

                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }
}
