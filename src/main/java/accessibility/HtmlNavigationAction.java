package accessibility;

import commands.AccessibilityViewCommand;

/** The action argument for traversing the text of a node by html element */
public abstract class HtmlNavigationAction extends AccessibilityViewCommand {}
