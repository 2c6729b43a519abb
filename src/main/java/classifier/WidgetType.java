package classifier;

/** The kind of text widget a classification session is made for: an edit field or a text view. */
public enum WidgetType {
    EDIT_TEXT,
    TEXT_VIEW
}
