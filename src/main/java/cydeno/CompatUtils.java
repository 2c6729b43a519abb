/*
 * Static wrappers that each call one Android text, input or Bundle API with some arguments fixed.
 */
package cydeno;

import android.accessibilityservice.InputMethod;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class CompatUtils {
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics measureBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // true selects fallback line spacing, and null asks for new metrics; the result is null
        // when the text is not boring.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        // Spacing multiplier 1.0 and extra spacing 0 keep the font's line height; the final true
        // turns on fallback line spacing, matching measureBoring.
        return new BoringLayout(charSequence, textPaint, width, alignment, 1.0f, 0.0f, metrics, includePad, truncateAt, ellipsizedWidth, true);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Object getProfilePictureUri(Bundle bundle) {
        // The typed getParcelable returns null when the key is absent or the value is not a Uri.
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }

    public static void commitAccessibilityText(InputMethod.AccessibilityInputConnection accessibilityInputConnection, String str) {
        // Cursor position 1 puts the cursor just after the committed text; null passes no text
        // attribute.
        accessibilityInputConnection.commitText(str, 1, null);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
