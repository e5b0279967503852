// Stand-in for ImagePicker's CropImageView (not served): only the crop-frame shape is used.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
