// Stand-in for ImagePicker's bean.ImageItem (not served): one picked picture.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * With no equals here, items match only by identity, while the library's ImageItem compares path
 * and addTime.
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
}
