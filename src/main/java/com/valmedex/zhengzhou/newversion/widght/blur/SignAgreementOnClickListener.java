/*
 * Callback interface for a sign-agreement click on a view.
 */
package com.valmedex.zhengzhou.newversion.widght.blur;

import android.view.View;

public interface SignAgreementOnClickListener {
     void signAgreement(View view);
}
