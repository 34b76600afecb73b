/*
 * Server reply that has only the common BaseResultBean fields and no data.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

public class CallBeanResult extends BaseResultBean {

}
