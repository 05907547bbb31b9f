// Stand-in for the marquee library's (com.gongwen marqueelibrary, not served on Maven) item factory:
// turns each data item into the view that com.gongwen.marqueen.SimpleMarqueeView flips through.
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses turn each data item E into a view T. setData rebuilds the whole view list, and
 * getMarqueeViews returns it.
 */
public abstract class MarqueeDataFactory<T extends View, E> {

    public final Context mContext;
    public List<T> mViews = new ArrayList<>();

    public MarqueeDataFactory(Context context) {
        this.mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        // A fresh list every time, so a list taken earlier from getMarqueeViews keeps the old
        // views; a null datas throws.
        mViews = new ArrayList<>();
        for (E data : datas) {
            mViews.add(generateMarqueeItemView(data));
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }
}
