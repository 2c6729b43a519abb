package accessibility;

import commands.AccessibilityViewCommand;

/** The action argument for setting the selection */
public abstract class SetSelectionAction extends AccessibilityViewCommand {}
