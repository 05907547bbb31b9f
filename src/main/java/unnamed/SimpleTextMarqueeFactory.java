// Stand-in for the marquee library's (com.gongwen marqueelibrary, not served on Maven) plain text
// factory: one single-line TextView per data item, showing the item's text.
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleTextMarqueeFactory<E> extends MarqueeDataFactory<TextView, E> {

    public SimpleTextMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    public TextView generateMarqueeItemView(E data) {
        TextView textView = new TextView(mContext);
        // One line with an end ellipsis, so a long item is cut short instead of wrapping and
        // growing the marquee row.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // String.valueOf turns the item into text through toString, and a null item into the text
        // "null" rather than an exception.
        textView.setText(String.valueOf(data));
        return textView;
    }
}
