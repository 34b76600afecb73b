/*
 * Callback interface for a security-check click on a view.
 */
package com.valmedex.zhengzhou.newversion.widght.blur;

import android.view.View;

public interface SecurityCheckOnClickListener {
     void onSecurityCheckClick(View view);
}
