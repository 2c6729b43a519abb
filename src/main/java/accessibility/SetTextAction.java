package accessibility;

import commands.AccessibilityViewCommand;

/** The action argument for setting the text content of an element. */
public abstract class SetTextAction extends AccessibilityViewCommand {}
