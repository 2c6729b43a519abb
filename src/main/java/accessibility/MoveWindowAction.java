package accessibility;

import commands.AccessibilityViewCommand;

/** The action argument specifying the position to move a window. */
public abstract class MoveWindowAction extends AccessibilityViewCommand {}
