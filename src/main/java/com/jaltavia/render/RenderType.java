package com.jaltavia.render;

/**
 * The kind of control a RenderBinding field is shown with; auto picks it from the field's type.
 */
public enum RenderType {
    auto
}
