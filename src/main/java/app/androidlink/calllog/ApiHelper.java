/*
 * Wraps single calls to newer Android platform APIs in static methods marked DoNotInline, so that
 * each such call stays inside its own method body rather than being merged into callers by the
 * build's optimizer. The methods are independent of one another except that the translation
 * helpers share the ID_TEXT key and getFontOf reads the one-glyph run that shapeSpace produces.
 */
package app.androidlink.calllog;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.net.NetworkRequest;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.autofill.AutofillId;
import android.view.textclassifier.TextSelection;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;

import i2.w_2;

public abstract class ApiHelper {
  
  @DoNotInline
  public static void noop() {
  }
  
  @DoNotInline
  public static ScrollCaptureTarget createScrollCaptureTarget(@NonNull w_2 view, @NonNull Rect localVisibleRect, @NonNull Point positionInWindow, @NonNull ScrollCaptureCallback callback) {
    // The w_2 argument is handed on as the target view, so it must extend View for this call to
    // compile.
    return new ScrollCaptureTarget(view, localVisibleRect, positionInWindow, callback);
  }
  
  @DoNotInline
  public static void enableOtherUidNetworks(@NonNull NetworkRequest.Builder builder) {
    builder.setIncludeOtherUidNetworks(true);
  }
  
  @DoNotInline
  public static Font.Builder newFontBuilder(Font font) {
    return new Font.Builder(font);
  }
  
  @DoNotInline
  public static Font getFontOf(PositionedGlyphs positionedGlyphs) {
    // Index 0 reads the font of the first glyph only, which is enough for the one-character run
    // that shapeSpace returns.
    return positionedGlyphs.getFont(0);
  }
  
  @DoNotInline
  public static PositionedGlyphs shapeSpace(Paint paint) {
    // Shapes a single space: text start 0 and length 1, context start 0 and length 1, origin at x
    // 0 and y 0, left to right, using the paint's font settings.
    return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
  }
  
  @DoNotInline
  public static void enableTextClassification(@NonNull TextSelection.Request.Builder builder) {
    builder.setIncludeTextClassification(true);
  }
  
  @DoNotInline
  public static void setTranslationText(@NonNull ViewTranslationRequest.Builder builder, @NonNull TranslationRequestValue value) {
    // The request stores the text under ID_TEXT, the same key getTranslatedText reads back from
    // the response.
    builder.setValue(ViewTranslationRequest.ID_TEXT, value);
  }
  
  @DoNotInline
  public static ViewTranslationRequest.Builder newTranslationRequestBuilder(@NonNull AutofillId viewId, long sourceId) {
    return new ViewTranslationRequest.Builder(viewId, sourceId);
  }
  
  @DoNotInline
  public static TranslationResponseValue getTranslatedText(@NonNull ViewTranslationResponse response) {
    return response.getValue(ViewTranslationRequest.ID_TEXT);
  }

}
