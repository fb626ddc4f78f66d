/*
 * Copies the text into a SpannableStringBuilder and swaps each URLSpan for a ClickableSpan over
 * the same range with the same flags. Which kind of link it is gets decided at click time from the
 * URL's scheme. countryCode becomes the opened article's language, and context must be an Activity
 * for the article case.
 */
package com.JalsaLix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.JalsaLix.R;
import com.JalsaLix.fragments.ArticleFragment;

/**
 * Replaces each link of a text with a clickable span. A link without a scheme names an article's
 * file name and opens that article in the container; any other link opens in the browser.
 */
public class MakeLinksClickable {

    public static CharSequence reformatText(CharSequence text, final Context context, final String countryCode) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            // URLSpan is itself a ClickableSpan, so leaving it in place would give the range a
            // second click action.
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (Uri.parse(url).getScheme() == null) {
                        ((Activity) context).getFragmentManager().beginTransaction()
                                .replace(R.id.container, ArticleFragment.newInstance(url, countryCode))
                                .addToBackStack(null)
                                .commit();
                    } else {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            }, start, end, flags);
        }
        return builder;
    }
}
