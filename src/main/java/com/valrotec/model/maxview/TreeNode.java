/*
 * Base node for the storage tree that holds the label, icon path and three view flags the
 * subclasses pass up through the constructor. Label, icon and active flag are fixed once built,
 * while expanded and selected can be toggled later. The unique ID is not a constructor argument,
 * so it stays null until setUniqueId is called.
 */
package com.valrotec.model.maxview;

/**
 * What every node of the storage tree shows. Children are declared by the subclasses, each with
 * its own element type.
 */
public class TreeNode {
    private String displayName;
    private String iconPath;
    private boolean expanded;
    private boolean selected;
    private boolean active;
    /**
     * Null after construction; any lookup by ID must happen after setUniqueId has run on the node.
     */
    private String uniqueId;

    public TreeNode(String displayName, String iconPath, boolean expanded, boolean selected, boolean active) {
        this.displayName = displayName;
        this.iconPath = iconPath;
        this.expanded = expanded;
        this.selected = selected;
        this.active = active;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isActive() {
        return active;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
