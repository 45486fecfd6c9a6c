package com.veltarel.setting.model;

/**
 * 设置菜单项：图标字体的普通/选中文字、标题与选中状态
 */
public class MenuItem {
    private String normalText;
    private String selectedText;
    private String title;
    private boolean selected;
    /**
     * In pixels; 0 means the row keeps the size of its layout.
     */
    private float textSize;

    public MenuItem(String normalText, String selectedText, String title, boolean selected) {
        this.normalText = normalText;
        this.selectedText = selectedText;
        this.title = title;
        this.selected = selected;
    }

    public String getNormalText() {
        return normalText;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Takes the scaled size the adapter computed for small screens.
     */
    public void scaleText(float size) {
        this.textSize = size;
    }
}
