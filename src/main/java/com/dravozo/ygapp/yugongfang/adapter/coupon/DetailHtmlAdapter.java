/*
 * Shows a product's HTML detail fragments, one WebView per list entry. Each fragment is wrapped in
 * a full page with a mobile viewport and a style rule, then loaded from a string.
 */
package com.dravozo.ygapp.yugongfang.adapter.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

public class DetailHtmlAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<String> htmls;

    public DetailHtmlAdapter(Context context, List<String> htmls)
    {
        this.context = context;
        this.htmls = htmls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Each WebView is built in code at full width and wrap-content height, so the row grows to
        // the height of its content.
        WebView webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new WebViewHolder(webView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((WebView)holder.itemView).loadDataWithBaseURL(null, wrapHtml(htmls.get(position)), "text/html", "utf-8", null);
    }

    @Override
    public int getItemCount()
    {
        return htmls.size();
    }

    // Wraps the fragment in a page whose images scale down to the screen width
    private String wrapHtml(String html)
    {
        // The fragment is inserted unescaped into the body. The viewport sets the page width to
        // the device width and turns off user zooming.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head><body>" +html+"</body></html>";
    }

    /**
     * Holds no fields; binding casts itemView back to the WebView created in onCreateViewHolder.
     */
    class WebViewHolder extends RecyclerView.ViewHolder
    {
        public WebViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
