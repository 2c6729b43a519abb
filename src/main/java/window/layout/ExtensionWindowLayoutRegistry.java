/*
 * Adds nothing to WindowLayoutRegistry; it passes the component and error handler to the parent
 * constructor.
 */
package window.layout;

import androidx.window.extensions.layout.WindowLayoutComponent;

import errors.ErrorHandler;

public final class ExtensionWindowLayoutRegistry extends WindowLayoutRegistry {

    public ExtensionWindowLayoutRegistry(WindowLayoutComponent component, ErrorHandler errorHandler) {
        super(component, errorHandler);
    }
}
