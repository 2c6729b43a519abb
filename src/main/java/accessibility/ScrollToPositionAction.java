package accessibility;

import commands.AccessibilityViewCommand;

/** The action argument for scrolling to a specified position */
public abstract class ScrollToPositionAction extends AccessibilityViewCommand {}
