package accessibility;

import commands.AccessibilityViewCommand;

/** The action argument for traversing the text of a node by granularity. */
public abstract class MovementGranularityAction extends AccessibilityViewCommand {}
