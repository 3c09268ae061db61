package com.valtetec.photoframe.navratriphotocut.view;

/**
 * A view on the editor canvas that can be put into and out of edit.
 */
public interface EditableView {
    void setInEdit(boolean inEdit);
}
