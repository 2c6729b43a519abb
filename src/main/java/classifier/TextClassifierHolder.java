package classifier;

import android.content.Context;
import android.view.textclassifier.TextClassifier;

/** A text widget's classification session (SuspendTask kind 11 creates it for the widget type). */
public final class TextClassifierHolder {
    public final Context context;
    public final WidgetType widgetType;
    public TextClassifier session;

    public TextClassifierHolder(Context context, WidgetType widgetType) {
        this.context = context;
        this.widgetType = widgetType;
    }
}
