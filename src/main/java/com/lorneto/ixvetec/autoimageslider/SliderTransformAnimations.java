package com.lorneto.ixvetec.autoimageslider;

/**
 * Page transition of the slider. SIMPLETRANSFORMATION is the plain slide.
 */
public enum SliderTransformAnimations {
    SIMPLETRANSFORMATION
}
