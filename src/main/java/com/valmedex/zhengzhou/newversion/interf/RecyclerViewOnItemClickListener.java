/*
 * Click callback giving the item and then its position; TimeoutAdapter reports row clicks this
 * way.
 */
package com.valmedex.zhengzhou.newversion.interf;

public interface RecyclerViewOnItemClickListener<T> {
   public void onItemClick( T model,int positon);
}
