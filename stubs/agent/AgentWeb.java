// Stands in for AgentWeb (com.just.agentweb), which the registry does not serve; the app names it
// under the package "agent". It hands on to Android's WebView: a frame holding the WebView, a
// progress line and an error view shown when the main page fails to load.
package agent;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.json.JSONObject;

/** One web page hosted in a parent view, with its JavaScript bridge. */
public class AgentWeb {
    private final WebCreator webCreator;
    private final ProgressBar progress;

    private AgentWeb(WebCreator webCreator, ProgressBar progress) {
        this.webCreator = webCreator;
        this.progress = progress;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public IUrlLoader getUrlLoader() {
        return url -> webCreator.webView.loadUrl(url);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return (name, object) -> webCreator.webView.addJavascriptInterface(object, name);
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace() {
            @Override
            public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
                StringBuilder js = new StringBuilder(method).append('(');
                for (int i = 0; i < params.length; i++) {
                    js.append(i > 0 ? "," : "").append(params[i] == null ? "null" : JSONObject.quote(params[i]));
                }
                webCreator.webView.evaluateJavascript(js.append(')').toString(), callback);
            }

            @Override
            public void callJs(String js) {
                webCreator.webView.evaluateJavascript(js, null);
            }
        };
    }

    /** The loading line over the page (shown with useDefaultIndicator). */
    public IndicatorController getIndicatorController() {
        return newProgress -> {
            if (progress != null) {
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webCreator);
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (webCreator.webView.canGoBack()) {
            webCreator.webView.goBack();
            return true;
        }
        return false;
    }

    public interface IUrlLoader {
        void loadUrl(String url);
    }

    public interface JsInterfaceHolder {
        /** Makes object reachable from the page's JavaScript as window.name. */
        void addJavaObject(String name, Object object);
    }

    public interface JsAccessEntrace {
        /** Calls the page's function method with the given string arguments. */
        void quickCallJs(String method, ValueCallback<String> callback, String... params);

        /** Runs the script in the page. */
        void callJs(String js);
    }

    public interface IndicatorController {
        void setProgress(int newProgress);
    }

    /** Asked before the page gets a permission; true refuses it. */
    public interface PermissionInterceptor {
        boolean intercept(String url, String[] permissions, String action);
    }

    /** The WebView and the frame that holds it in the parent. */
    public static class WebCreator {
        final WebView webView;
        final FrameLayout webParentLayout;

        WebCreator(WebView webView, FrameLayout webParentLayout) {
            this.webView = webView;
            this.webParentLayout = webParentLayout;
        }

        public WebView getWebView() {
            return webView;
        }

        public FrameLayout getWebParentLayout() {
            return webParentLayout;
        }
    }

    /** Passes the host's lifecycle on to the WebView. */
    public static class WebLifeCycle {
        private final WebCreator webCreator;

        WebLifeCycle(WebCreator webCreator) {
            this.webCreator = webCreator;
        }

        public void onResume() {
            webCreator.webView.onResume();
        }

        public void onPause() {
            webCreator.webView.onPause();
        }

        /** Takes the page out of its parent and frees the WebView. */
        public void onDestroy() {
            ViewGroup parent = (ViewGroup) webCreator.webParentLayout.getParent();
            if (parent != null) {
                parent.removeView(webCreator.webParentLayout);
            }
            webCreator.webView.destroy();
        }
    }

    /** Collects the parent, the indicator colour, the WebView and the error view of a page. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private int index = -1;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private boolean indicator;
        private WebView webView;
        private View errorView;
        private MiddlewareWebClientBase webClient;
        private MiddlewareWebChromeBase webChrome;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private PermissionInterceptor permissionInterceptor;
        private AgentWeb agentWeb;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return setAgentWebParent(parent, -1, layoutParams);
        }

        public Builder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** Shows loading progress as a line over the page, in the theme's accent colour. */
        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public Builder useDefaultIndicator(int color) {
            indicatorColor = color;
            return useDefaultIndicator();
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setMainFrameErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }

        /** The page's own client, told each page event after the frame's handling. */
        public Builder useMiddlewareWebClient(MiddlewareWebClientBase webClient) {
            this.webClient = webClient;
            return this;
        }

        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase webChrome) {
            this.webChrome = webChrome;
            return this;
        }

        /** Whether links to other apps open: DISALLOW keeps them in nothing but the page. */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        /** Builds the frame with its WebView and puts it into the parent. */
        public Builder createAgentWeb() {
            WebView view = webView != null ? webView : new WebView(activity);
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setDomStorageEnabled(true);
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ProgressBar progress = indicator ? new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal) : null;
            if (progress != null) {
                progress.setMax(100);
                if (indicatorColor != null) {
                    progress.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                }
                frame.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (3 * activity.getResources().getDisplayMetrics().density)));
            }
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
                frame.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            view.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    if (progress != null) {
                        progress.setProgress(newProgress);
                        progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                    }
                    if (webChrome != null) {
                        webChrome.onProgressChanged(webView, newProgress);
                    }
                }

                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    if (permissionInterceptor != null && permissionInterceptor.intercept(view.getUrl(), request.getResources(), "onPermissionRequest")) {
                        request.deny();
                    } else if (webChrome != null) {
                        webChrome.onPermissionRequest(request);
                    } else {
                        request.deny();
                    }
                }
            });
            view.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    if (webClient != null) {
                        webClient.onPageStarted(webView, url, favicon);
                    }
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    if (webClient != null) {
                        webClient.onPageFinished(webView, url);
                    }
                }

                @Override
                @SuppressWarnings("deprecation")
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    if (webClient != null && webClient.shouldOverrideUrlLoading(webView, url)) {
                        return true;
                    }
                    // Pages of other apps (not http) are not opened when DISALLOW is set.
                    return openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW && url != null && !url.startsWith("http");
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                    if (errorView != null && request.isForMainFrame()) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    if (webClient != null) {
                        webClient.onReceivedError(webView, request, error);
                    }
                }
            });
            if (layoutParams != null) {
                parent.addView(frame, index, layoutParams);
            } else {
                parent.addView(frame, index);
            }
            agentWeb = new AgentWeb(new WebCreator(view, frame), progress);
            return this;
        }

        /** The settings are applied in createAgentWeb(); the page is ready for go(). */
        public Builder ready() {
            if (agentWeb == null) {
                createAgentWeb();
            }
            return this;
        }

        /** Loads url (when there is one) and answers the page. */
        public AgentWeb go(String url) {
            ready();
            if (url != null && !url.isEmpty()) {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            return agentWeb;
        }
    }
}
