// Stand-in for SpringView's container.DefaultFooter (not served): the text shown below the content while pulling up.
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends DefaultHeader {
    public DefaultFooter(Context context) {
        super(context, new String[]{"上拉加载", "释放加载", "正在加载"});
    }
}
