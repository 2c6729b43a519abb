package accessibility;

import commands.AccessibilityViewCommand;

/** The action argument specifying the progress value to set. */
public abstract class SetProgressAction extends AccessibilityViewCommand {}
